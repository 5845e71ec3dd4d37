package ru.x5.media.di

import android.content.Context

/**
 * Простой ServiceLocator для управления зависимостями SDK
 */
internal object ServiceLocatorProvider {

    /**
     * Volatile makes an instance written inside the lock visible to the unlocked read.
     */
    @Volatile
    private var instance: InternalServiceLocator? = null

    /**
     * Получить экземпляр ServiceLocator (Singleton)
     */
    fun get(context: Context): InternalServiceLocator {
        return instance ?: synchronized(this) {
            // Only the first caller's context is used; the application context is stored so no
            // Activity is held.
            instance ?: ServiceLocatorImpl(
                context = context.applicationContext,
            ).also { instance = it }
        }
    }

    /**
     * Получить ServiceLocator или null, если не инициализирован
     */
    fun getOrNull(): InternalServiceLocator? = instance
}

package app.di

import org.koin.java.KoinJavaComponent

/**
 * Looks a dependency up in the global Koin container by its class, for code that is not built by
 * Koin itself (DefaultFeedEventHandler, ArticlesStore).
 */
object Injector {
    fun <T : Any> get(clazz: Class<T>): T = KoinJavaComponent.get(clazz)
}

package ru.x5.media.config

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import ru.x5.media.X5MediaEnvironment

/**
 * Основной интерфейс библиотеки. Реализация данного интерфейса позволяет получать данные о конфигурации
 *
 * Класс является readonly с точки зрения самой конфигурации, но позволяет вызвать некоторые api библиотеки,
 * меняющие внутреннее состояние
 */
interface RemoteConfigStore<T> {

    /**
     * Позволяет подписаться на получение конфигурации
     */
    val config: Flow<T>

    /**
     * Объявление идентификатора пользователя.
     *
     * @param userProfileId идентификатор пользователя
     */
    fun setUserProfileId(userProfileId: String?)

    /**
     * Закрывает хранилище и освобождает связанные с ним ресурсы
     */
    fun close()

    companion object {

        /**
         * Фабричный метод
         *
         * @param context из приложения
         * @param value дефолтный конфиг приложения
         * @param module модуль, к которому относится конфигурация
         * @param serializer сериализатор, задающий алгоритм преобразования объекта в строку и обратно
         * @param options настройки клиента библиотеки
         * @param environment окружение
         */
        @JvmStatic
        @JvmOverloads
        fun <T> create(
            context: Context,
            value: T,
            module: RemoteConfigModule,
            serializer: KSerializer<T>,
            options: RemoteConfigOptions = RemoteConfigOptions(),
            environment: X5MediaEnvironment = X5MediaEnvironment.PROD
        ): RemoteConfigStore<T> =
            RemoteConfigStoreImpl.create(context, module, value, serializer, options, environment)

        /**
         * Фабричный метод, получающий сериализатор для типа [T]
         *
         * @param context из приложения
         * @param value дефолтный конфиг приложения
         * @param module модуль, к которому относится конфигурация
         * @param options настройки клиента библиотеки
         * @param environment окружение
         */
        inline fun <reified T> create(
            context: Context,
            value: T,
            module: RemoteConfigModule,
            options: RemoteConfigOptions = RemoteConfigOptions(),
            environment: X5MediaEnvironment = X5MediaEnvironment.PROD
        ): RemoteConfigStore<T> =
            create(context, value, module, serializer<T>(), options, environment)

        /**
         * Фабричный метод
         *
         * @param context из приложения
         * @param value дефолтный конфиг приложения
         * @param module модуль, к которому относится конфигурация
         * @param serializer сериализатор, задающий алгоритм преобразования объекта в строку и обратно
         * @param options настройки клиента библиотеки
         * @param environment окружение
         */
        @JvmStatic
        @JvmOverloads
        fun <T> create(
            context: Context,
            value: T,
            module: RemoteConfigModule,
            serializer: RemoteConfigSerializer<T>,
            options: RemoteConfigOptions = RemoteConfigOptions(),
            environment: X5MediaEnvironment = X5MediaEnvironment.PROD
        ): RemoteConfigStore<T> {
            // The impl factory takes module before value, the reverse of this public signature, so
            // keep the argument order straight when editing either side.
            return RemoteConfigStoreImpl.create(context, module, value, serializer, options, environment)
        }
    }
}

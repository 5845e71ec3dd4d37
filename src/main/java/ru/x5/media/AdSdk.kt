package ru.x5.media

import android.content.Context
import ru.x5.media.analytics.X5MediaAnalytics
import ru.x5.media.data.network.NetworkConfig
import ru.x5.media.di.ServiceLocatorProvider
import ru.x5.media.domain.targetcontext.TargetContextStore
import ru.x5.media.analytics.utils.Logger
import java.util.concurrent.atomic.AtomicBoolean

object AdSdk {

    private val initialized = AtomicBoolean(false)

    /**
     * Инициализация SDK
     *
     * Вызовите этот метод один раз при старте приложения (например, в [Application.onCreate]).
     *
     * @param context Контекст приложения (Application context)
     * @param loggingEnabled Включить/выключить логи SDK. По умолчанию выключены (false)
     * @param environment Окружение API. По умолчанию PROD
     */
    @JvmOverloads
    fun init(
        context: Context,
        loggingEnabled: Boolean = false,
        environment: ApiEnvironment = ApiEnvironment.PROD,
    ) {
        // compareAndSet lets only the first caller, even among concurrent ones, run setup; every
        // later call logs a warning and returns.
        if (!initialized.compareAndSet(false, true)) {
            Logger.w(message = "Повторный вызов AdSdk.init проигнорирован")
            return
        }
        Logger.apply { isEnabled = loggingEnabled }
        Logger.i(message = "Инициализация AdSDK: logging=$loggingEnabled, env=$environment")
        try {
            NetworkConfig.setEnvironment(environment)
            // Инициализируем аналитику X5Media после NetworkConfig
            val mediaEnvironment = when (environment) {
                // This when has no else branch, so adding an ApiEnvironment value fails
                // compilation until it is mapped here.
                ApiEnvironment.PROD -> X5MediaEnvironment.PROD
                ApiEnvironment.STAGE -> X5MediaEnvironment.STAGE
            }
            // Only the application context is passed on, so no Activity is retained by the
            // singletons.
            X5MediaAnalytics.init(context.applicationContext, mediaEnvironment, loggingEnabled)
            TargetContextStore.initialize(context.applicationContext)
            ServiceLocatorProvider.get(context.applicationContext).preInitializeAll()
            Logger.i(message = "AdSDK успешно инициализирован")
        } catch (t: Throwable) {
            Logger.e("AdSdk", "Ошибка инициализации AdSDK", t)
            // On any failure the flag is cleared so a later init can retry, and the error still
            // reaches the caller.
            initialized.set(false)
            throw t
        }
    }

    /**
     * Проверяет, что SDK инициализирован.
     *
     * @return true если SDK инициализирован, false иначе
     */
    internal fun checkInitialized(): Boolean {
        val result = initialized.get()

        if (!result) {
            Logger.w("AdSdk", "AdSdk не инициализирован. Вызовите AdSdk.init() перед использованием SDK")
        }

        return result
    }

    /**
     * Проверяет, что SDK инициализирован. Если нет – логирует предупреждение.
     * Если да – выполняет переданный блок.
     *
     * @param block Блок кода для выполнения при успешной инициализации
     */
    internal inline fun runIfInitialized(block: () -> Unit) {
        // Before init the block is dropped, not queued; the caller only gets the logged warning.
        if (checkInitialized()) {
            block()
        }
    }

    /**
     * Установка дополнительных параметров таргетирования
     *
     * @param additionalParams Дополнительные параметры таргетирования
     */
    @JvmStatic
    fun setAdditionalParams(additionalParams: Map<String, String>) {
        runIfInitialized {
            TargetContextStore.setAdditionalParams(additionalParams)
        }
    }

    /**
     * Установка идентификатора пользователя
     *
     * Идентификатор используется для аналитики и прокидывается в конфиг.
     *
     * @param userProfileId Идентификатор профиля пользователя
     */
    @JvmStatic
    fun setUserProfileId(userProfileId: String) {
        runIfInitialized {
            TargetContextStore.setUserProfileId(userProfileId)
            X5MediaAnalytics.setUserProfileId(userProfileId)
            // When getOrNull returns null, the remote config update is skipped while the other two
            // stores still get the id.
            ServiceLocatorProvider.getOrNull()?.adSdkRemoteConfigRepository?.setUserProfileId(userProfileId)
        }
    }

    /**
     * Проверяет, инициализирован ли SDK.
     *
     * @return true, если SDK инициализирован, иначе false
     */
    internal fun isInitialized(): Boolean = initialized.get()

    /**
     * Сброс SDK к неинициализированному состоянию.
     */
    internal fun reset() {
        // Clearing the flag lets init run again; logging stays off until that init sets it.
        initialized.set(false)
        TargetContextStore.reset()
        Logger.isEnabled = false
    }

}

/*
 * SDK facade that must be initialised once through init. init builds a ServiceLocator, hands it to
 * ImpressionTrackerInternal and keeps the resulting analytics instance. send, sendAll,
 * setUserProfileId and isActive then forward to that instance. Before init they only log a
 * warning, and isActive yields false. The impression scope exists from the start, independent of
 * init.
 */
package ru.x5.media.analytics

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import ru.x5.media.InternalX5MediaApi
import ru.x5.media.X5MediaEnvironment
import ru.x5.media.analytics.di.ServiceLocator
import ru.x5.media.analytics.impression.internal.ImpressionTrackerInternal
import ru.x5.media.analytics.model.AnalyticsEvent
import ru.x5.media.analytics.utils.Logger

/**
 * SDK для отправки аналитических событий.
 */
object X5MediaAnalytics {
    private const val TAG = "X5MediaAnalytics"

    /** Внутренний экземпляр SDK */
    @Volatile
    internal var internalInstance: X5MediaAnalyticsInternal? = null
        private set

    @JvmStatic
    val impression: ImpressionScope = ImpressionScope()

    /**
     * Создает экземпляр X5MediaAnalyticsInternal через ServiceLocator
     */
    private fun createInternal(
        context: Context,
        environment: X5MediaEnvironment,
        enableLogging: Boolean
    ): X5MediaAnalyticsInternal {
        // The flag is set first so that the init messages below follow the requested logging
        // setting.
        Logger.isEnabled = enableLogging
        Logger.i(message = "Инициализация X5MediaAnalytics: logging=$enableLogging, env=$environment")

        val serviceLocator = ServiceLocator(context, environment, enableLogging)
        // The tracker gets the same locator before the analytics instance is returned, so both
        // share one set of dependencies.
        ImpressionTrackerInternal.initialize(serviceLocator)
        val internal = serviceLocator.analytics

        Logger.i(message = "X5MediaAnalytics успешно инициализирован")
        return internal
    }

    @JvmStatic
    @JvmOverloads
    fun init(
        context: Context,
        environment: X5MediaEnvironment = X5MediaEnvironment.PROD,
        loggingEnabled: Boolean = false
    ) {
        // Any later call returns here, even with a different environment or logging flag.
        if (internalInstance != null) {
            Logger.w(TAG, "Повторный вызов X5MediaAnalytics.init проигнорирован")
            return
        }

        internalInstance = createInternal(context, environment, loggingEnabled)
    }

    /**
     * Отправляет аналитическое событие (включая события рекламных действий)
     *
     * @param event Событие для отправки
     */
    @JvmStatic
    fun send(event: AnalyticsEvent) {
        val internal = internalInstance
        if (internal == null) {
            Logger.w(
                TAG,
                "X5MediaAnalytics не инициализирован. " +
                        "Вызовите X5MediaAnalytics.init() перед использованием SDK",
            )
            return
        }
        // Returns at once; the event is processed asynchronously by the internal instance.
        internal.send(event)
    }

    /**
     * Отправляет набор аналитических событий.
     *
     * @param events Список событий для отправки.
     */
    @JvmStatic
    fun sendAll(events: List<AnalyticsEvent>) {
        val internal = internalInstance
        if (internal == null) {
            Logger.w(
                TAG,
                "X5MediaAnalytics не инициализирован. " +
                        "Вызовите X5MediaAnalytics.init() перед использованием SDK",
            )
            return
        }
        // An empty list is forwarded as is.
        internal.sendAll(events)
    }

    /**
     * Устанавливает идентификатор профиля пользователя
     *
     * @param userProfileId Идентификатор профиля пользователя или null
     */
    @JvmStatic
    fun setUserProfileId(userProfileId: String?) {
        val internal = internalInstance
        if (internal == null) {
            Logger.w(
                TAG,
                "X5MediaAnalytics не инициализирован. " +
                        "Вызовите X5MediaAnalytics.init() перед использованием SDK",
            )
            return
        }
        // A null value is passed through to the internal instance.
        internal.setUserProfileId(userProfileId)
    }

    /**
     * Возвращает состояние активности отправки телеметрии;
     * false, если SDK не инициализирован.
     */
    @InternalX5MediaApi
    val isActive: Flow<Boolean>
        get() {
            val internal = internalInstance
            val active = if (internal == null) {
                Logger.w(
                    TAG,
                    "X5MediaAnalytics не инициализирован. " +
                            "Вызовите X5MediaAnalytics.init() перед использованием SDK",
                )
                null
            } else {
                internal.isActive()
            }
            // Each read of the getter resolves the flow again, so a collector that started before
            // init keeps the constant false flow.
            return active ?: flowOf(false)
        }
}

package ru.x5.media.ad

/**
 * Конфигурация для запроса рекламы.
 *
 * Содержит все параметры, необходимые для выполнения запроса рекламы к серверу.
 * Конфигурация создается через билдер.
 *
 * @property slotId Идентификатор рекламного места
 * @property screenName Название экрана, на котором размещается реклама.
 * @property forceRequest Принудительное выполнение запроса рекламы
 * @property targetContext Опциональный набор метаданных о контексте просмотра.
 *                      Преобразуется в метаданные запроса через [AdTargetContext.toMetaParams].
 *
 */
public class AdRequestConfiguration internal constructor(
    internal val slotId: String,
    internal val screenName: String,
    internal val targetContext: AdTargetContext?,
    internal val forceRequest: Boolean = false,
) {

    /**
     * Only slotId is required. Without setters the result has an empty screenName, forceRequest
     * false and no targetContext.
     */
    public class Builder(private val slotId: String) {

        private var screenName: String = ""
        private var forceRequest: Boolean = false
        private var targetContext: AdTargetContext? = null

        /**
         * Устанавливает название экрана, на котором размещается реклама.
         *
         * @param screenName Название экрана
         *
         * @return Builder для цепочки вызовов
         */
        public fun setScreenName(screenName: String): Builder {
            // No validation. An empty or blank name is accepted as is.
            this.screenName = screenName
            return this
        }

        /**
         * Устанавливает принудительное выполнение запроса рекламы.
         */
        public fun setForceRequest(forceRequest: Boolean): Builder {
            this.forceRequest = forceRequest
            return this
        }

        /**
         * Устанавливает внешний набор метаданных о контексте показа.
         *
         * @param targetContext Контекст показа (рубрика и дополнительные данные)
         * @return Builder для цепочки вызовов
         */
        public fun setTargetContext(targetContext: AdTargetContext): Builder {
            // Once set, the context cannot be reset to null on this builder. The object is stored
            // by reference, not copied.
            this.targetContext = targetContext
            return this
        }

        /**
         * Создает конфигурацию с заданными параметрами.
         *
         * @return Готовая конфигурация для запроса рекламы
         */
        public fun build(): AdRequestConfiguration {
            // Each call builds a new configuration from the current builder state. Later setter
            // calls do not change configurations already built.
            return AdRequestConfiguration(
                slotId = slotId,
                screenName = screenName,
                targetContext = targetContext,
                forceRequest = forceRequest,
            )
        }
    }
}

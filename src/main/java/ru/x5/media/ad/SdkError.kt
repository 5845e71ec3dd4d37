package ru.x5.media.ad

import ru.x5.media.analytics.utils.Logger

/**
 * Информация об ошибке SDK при работе с рекламой.
 *
 * Содержит код ошибки, описание и HTTP-код для серверных ошибок.
 * Используется для передачи информации об ошибках в слушатель [CarouselAdLoaderListener].
 *
 * @property code Тип ошибки
 * @property message Текстовое описание ошибки
 * @property actualCode Фактический HTTP-код или числовой код ошибки
 *
 * @see SdkErrorCode
 */
public class SdkError(
    public val code: SdkErrorCode,
    public val message: String = code.description,
    public val actualCode: Int = code.code
    ) {

    /**
     * Проверяет, является ли это HTTP-ошибкой 4xx.
     *
     * @return true если это серверная ошибка с HTTP кодом 4xx
     */
    public fun isHttp4xxError(): Boolean {
        // Example: SERVER_ERROR with 404 gives true, with 500 false. Any other code with
        // actualCode 404 gives false.
        return code == SdkErrorCode.SERVER_ERROR && actualCode in 400..499
    }

    override fun toString(): String {
        // message defaults to code.description and actualCode to code.code unless a factory
        // overrides them.
        return "AdSdkError: $code ($actualCode) message='$message'"
    }

    public companion object {
        /** Фабрика для ошибки парсинга ответа сервера. */
        internal fun parseError(cause: Throwable? = null): SdkError =
            SdkError(code = SdkErrorCode.PARSE_ERROR).also {
                // Factories log on creation, so each call logs once even if the error is never
                // delivered.
                Logger.e(message = "Ошибка парсинга: ${it.message}", throwable = cause)
            }
        /** Фабрика для ошибки таймаута при запросе к серверу. */
        internal fun timeoutError(cause: Throwable? = null): SdkError =
            SdkError(code = SdkErrorCode.NETWORK_TIMEOUT_ERROR).also {
                Logger.e(message = "Ошибка тайм-аута: ${it.message}", throwable = cause)

            }
        /** Фабрика для ошибки соединения. */
        internal fun connectionError(cause: Throwable? = null): SdkError =
            SdkError(code = SdkErrorCode.NETWORK_CONNECTION_ERROR).also {
                Logger.e(message = "Ошибка соединения: ${it.message}", throwable = cause)
            }

        /** Фабрика для отсутствия рекламных креативов в ответе. */
        internal fun noCreatives(): SdkError = SdkError(code = SdkErrorCode.RESPONSE_NO_CREATIVES).also {
            // An empty response is logged as a warning without a throwable, not as an error.
            Logger.w(message = "Отсутствуют креативы: ${it.message}")
        }

        /** Фабрика для неизвестной ошибки.  */
        internal fun unknownError(message: String? = null, cause: Throwable? = null): SdkError =
            SdkError(
                code= SdkErrorCode.UNKNOWN_ERROR,
                message = message ?: SdkErrorCode.UNKNOWN_ERROR.description,

            ).also {
                // actualCode stays at UNKNOWN_ERROR's code. cause is only logged, because SdkError
                // has no field for it.
                Logger.e(message = "Неизвестная ошибка: ${it.message}", throwable = cause)
            }
        /** Фабрика для серверной ошибки с HTTP-кодом и сообщением. */
        internal fun networkError(
            code: Int,
            message: String,
            cause: Throwable? = null
        ): SdkError =
            SdkError(
                code = SdkErrorCode.SERVER_ERROR,
                message = message.ifBlank { "Server Error" },
                actualCode = code
            ).also {
                // A blank message is replaced with "Server Error", so "" or "  " never reaches the
                // listener.
                Logger.e(message = "Серверная ошибка: ${it.message}", throwable = cause)
            }
    }
}

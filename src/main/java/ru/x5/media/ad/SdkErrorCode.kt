package ru.x5.media.ad

/**
 * Kind of an SdkError, with its numeric code and default description.
 * The numbers are the SDK's own; SERVER_ERROR is not an HTTP code, so an error built from it
 * without an HTTP status is no 4xx error.
 */
public enum class SdkErrorCode(public val code: Int, public val description: String) {
    PARSE_ERROR(1, "Ошибка парсинга ответа сервера"),
    NETWORK_TIMEOUT_ERROR(2, "Ошибка тайм-аута"),
    NETWORK_CONNECTION_ERROR(3, "Ошибка соединения"),
    RESPONSE_NO_CREATIVES(4, "Отсутствуют креативы"),
    SERVER_ERROR(5, "Серверная ошибка"),
    UNKNOWN_ERROR(6, "Неизвестная ошибка"),
}

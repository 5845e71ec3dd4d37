package advertisement.model

/**
 * What an ad's action does: DtoMapper maps "external_link", "deeplink", "webview" and "copy".
 */
enum class ActionType {
    LINK,
    APP,
    WEB,
    COPY
}

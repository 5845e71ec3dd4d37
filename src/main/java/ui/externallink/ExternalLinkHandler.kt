package ui.externallink

/** Opens links that lead out of the app. */
interface ExternalLinkHandler {

    /** Opens [uri] in the browser, adding "http://" when it has no scheme. */
    fun openLink(uri: String)

    /** Opens [url] in a Custom Tab. */
    fun openCustomTab(url: String)
}

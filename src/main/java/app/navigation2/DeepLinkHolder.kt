package app.navigation2

/**
 * Simple holder for pending deep link URL.
 */
object DeepLinkHolder {
    private var pendingUrl: String = ""
    
    /**
     * Resets to empty, so a set URL is returned by only one take.
     */
    fun takePendingUrl(): String {
        val url = pendingUrl
        pendingUrl = ""
        return url
    }

    fun setPendingUrl( url: String) {
        pendingUrl = url
    }
}

package app.ads.banner

/**
 * Loading progress runs 0..1; Finished is left only when a new page start sets Loading(0f).
 */
sealed class LoadState {
    /**
     * The [WebView] is idle.
     */
    object Idle : LoadState()

    /**
     * The [WebView] is currently loading.
     */
    data class Loading(
        val progress: Float,
    ) : LoadState()

    /**
     * The [WebView] has finished loading.
     */
    object Finished : LoadState()
}

/*
 * Copies page progress, title and favicon from the WebView's chrome callbacks into the shared
 * WebViewState, whose state field must be assigned before the first callback.
 */
package app.ads.banner

import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebView

open class WebChromeState : WebChromeClient() {

    open lateinit var state: WebViewState

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Progress events that arrive after a finish are ignored, and progress 0–100 is scaled, so
        // 40 becomes 0.4f.
        if (state.loadState is LoadState.Finished) {
            return
        }
        state.loadState = LoadState.Loading(newProgress / 100f)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        state.title = title
    }

    override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
        super.onReceivedIcon(view, icon)
        state.icon = icon
    }
}

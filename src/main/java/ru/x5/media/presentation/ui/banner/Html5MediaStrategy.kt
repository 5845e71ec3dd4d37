/*
 * Shows an ad's html5Url in a WebView that is created on first use, fills the MediaView and lives
 * as long as the strategy. load attaches the WebView once, then either blanks it when the ad has
 * no URL or starts loading the URL inside a main-thread coroutine that also drives the shimmer.
 * clear and destroy reset the same shared state: the job, currentUrl and the page. destroy also
 * detaches and destroys the WebView and cancels the scope, after which load, cancel, clear and
 * setCornerRadius fail their check. The corner radius is stored in pixels and applied whenever a
 * WebView exists.
 */
package ru.x5.media.presentation.ui.banner

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import ru.x5.media.ad.AdModel
import ru.x5.media.analytics.utils.Logger

import app.ad.Html5WebViewClient

internal class Html5MediaStrategy : MediaStrategy {
    private var webView: WebView? = null
    /**
     * The Main dispatcher makes each launched body touch the WebView and the shimmer on the UI
     * thread, and SupervisorJob stops one failed child from cancelling the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var job: Job? = null
    private var currentUrl: String? = null
    private var destroyed = false
    /**
     * Held in pixels and null until setCornerRadius is first called, so no clipping is applied
     * before then.
     */
    private var cornerRadius: Float? = null

    override fun load(parent: MediaView, ad: AdModel, shimmerController: ShimmerController) {
        check(!destroyed) { "Текущая стратегия уже уничтожена и не может больше использоваться" }
        // Built only on the first load and reused by later ones, and any radius set earlier is
        // applied before the view is attached.
        val wv = webView ?: WebView(parent.context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                allowFileAccess = false
                allowContentAccess = false
            }
            webViewClient = Html5WebViewClient()
            webChromeClient = WebChromeClient()
            webView = this
            applyCornerRadiusIfNeeded(this)
            parent.addView(this)
        }
        val html5Url = ad.html5Url
        // With no URL, the pending job is dropped and the page blanked, so the previous ad's page
        // does not stay on screen.
        if (html5Url.isNullOrEmpty()) {
            Logger.d("Html5MediaStrategy", "Для объявления нет html5Url")
            job?.cancel()
            job = null
            currentUrl = null
            wv.apply {
                stopLoading()
                loadUrl("about:blank")
            }
            shimmerController.hide()
            return
        }
        // currentUrl holds the newest request, so a job launched for an older URL sees a mismatch
        // and leaves the shimmer alone.
        currentUrl = html5Url
        job?.cancel()
        job = scope.launch {
            shimmerController.show()
            // loadUrl only starts the load and returns, so the shimmer is hidden as soon as the
            // request is issued.
            wv.loadUrl(html5Url)
            if (currentUrl == html5Url) {
                shimmerController.hide()
            }
        }
    }

    override fun cancel() {
        check(!destroyed) { "Текущая стратегия уже уничтожена и не может больше использоваться" }
        webView?.stopLoading()
    }

    override fun clear() {
        check(!destroyed) { "Текущая стратегия уже уничтожена и не может больше использоваться" }
        job?.cancel()
        job = null
        currentUrl = null
        webView?.apply {
            stopLoading()
            loadUrl("about:blank")
        }
    }

    override fun destroy(parent: MediaView) {
        // A second call returns at once. The page is blanked and its history cleared before the
        // WebView is removed and destroyed, and the scope is then cancelled so no further job can
        // start.
        if (destroyed) return
        job?.cancel()
        job = null
        currentUrl = null
        webView?.apply {
            stopLoading()
            loadUrl("about:blank")
            clearHistory()
            parent.removeView(this)
            destroy()
        }
        webView = null
        destroyed = true
        scope.cancel()
    }

    override fun setCornerRadius(radius: Float, density: Float) {
        check(!destroyed) { "Текущая стратегия уже уничтожена и не может больше использоваться" }
        cornerRadius = radius * density
        webView?.let { applyCornerRadiusIfNeeded(it) }
    }

    override fun isAttached(): Boolean = webView != null

    private fun applyCornerRadiusIfNeeded(view: WebView) {
        cornerRadius?.let { radius ->
            view.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, radius)
                }
            }
            view.clipToOutline = true
            // A zero size means the view has not been laid out yet, so posting puts off the
            // outline refresh until after layout.
            if (view.width != 0 && view.height != 0) {
                view.invalidateOutline()
            } else {
                view.post { view.invalidateOutline() }
            }
        }
    }

    companion object
}

package app.ads.banner

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.net.toUri
import app.navigation2.LinkOrigin
import app.navigation2.LinkProcessor

open class WebNavigationClient : WebViewClient() {
    /**
     * An instance of [WebNavigator] to be used to perform navigational operations on the [WebView].
     */
    open lateinit var navigator: WebNavigator

    open lateinit var state: WebViewState

    /**
     * When this is null, content links go straight to the own-package intent.
     */
    open var deepLinkHandler: LinkProcessor? = null

    override fun onPageStarted(
        view: WebView?,
        url: String?,
        favicon: Bitmap?,
    ) {
        super.onPageStarted(view, url, favicon)
        // Starting a page drops the previous page's errors, title and icon, and Loading(0f) lifts
        // the Finished guard in WebChromeState.
        state.loadState = LoadState.Loading(0f)
        state.errors.clear()
        state.title = null
        state.icon = null
    }

    override fun onPageFinished(
        view: WebView?,
        url: String?,
    ) {
        super.onPageFinished(view, url)
        state.loadState = LoadState.Finished
        // Back/forward availability is refreshed only here; a null view reports false for both.
        navigator.canGoBack = view?.canGoBack() ?: false
        navigator.canGoForward = view?.canGoForward() ?: false
    }


    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        super.onReceivedError(view, request, error)
        // A null error records nothing, while a null request is still stored with the error.
        error?.let { state.errors += LoadError(request, it) }
    }

    /**
     * Called every time the URL changes. Stops loading when a content link
     * was opened in the app and keeps the current URL in [WebViewState].
     */
    override fun doUpdateVisitedHistory(
        view: WebView?,
        url: String?,
        isReload: Boolean,
    ) {
        super.doUpdateVisitedHistory(view, url, isReload)
        // Reloads, data:text/html pages and null URLs or contexts are skipped entirely, so the
        // stored request is not updated for them.
        if (isBlankPage(url, isReload) || view?.context == null || url == null) return
        val uri = parseUriOrNull(url) ?: return
        // A content link opened in the app stops the WebView, but the URL is still synced below
        // either way.
        if (isContentPath(uri)) {
            val ctx = view.context ?: return
            stopIfHandled(ctx, uri, view)
        }
        syncCurrentUrl(url)
    }

    // -- Intercept deep links / external app launches --

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        // Returning false lets the WebView load the URL itself, including when the request has no
        // URL.
        val url = request?.url?.toString() ?: return false
        return shouldHandleUrl(view, url)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        url: String?,
    ): Boolean {
        if (url == null) return false
        return shouldHandleUrl(view, url)
    }

    private fun shouldHandleUrl(
        view: WebView?,
        url: String,
    ): Boolean {
        val ctx = view?.context ?: return true
        val uri = parseUriOrNull(url) ?: return true

        return when {
            isHttpScheme(uri) -> tryOpenInApp(ctx, uri)
            url.startsWith("intent://") -> handleIntentUrl(ctx, url, view)
            else -> openViewIntent(ctx, url)
        }
    }

    private fun isHttpScheme(uri: Uri): Boolean =
        uri.scheme == "http" || uri.scheme == "https"

    /**
     * Only the two listed hosts match exactly, and the path needs one of four prefixes; /recipes
     * without the trailing slash does not match.
     */
    private fun isContentPath(uri: Uri): Boolean {
        val h = uri.host
        if (h != "cookbook.example" && h != "www.cookbook.example") return false
        val path = uri.path ?: ""
        return path.startsWith("/recipes/") ||
            path.startsWith("/articles/") ||
            path.startsWith("/news/") ||
            path.startsWith("/products/")
    }

    /** Opens content links in the app: link processor first, then own package. */
    private fun tryOpenInApp(
        ctx: Context,
        uri: Uri,
    ): Boolean {
        // Non-content http(s) links return false and load in the WebView; the link processor is
        // tried before the own-package intent.
        if (!isContentPath(uri)) return false
        return tryOpenAppLink(ctx, uri) || openOwnPackage(ctx, uri)
    }

    private fun handleIntentUrl(
        ctx: Context,
        url: String,
        view: WebView?,
    ): Boolean =
        try {
            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            // Limits the parsed intent to browsable activities; clearing component and selector
            // makes it resolve by action, data and category alone.
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            intent.selector = null
            // ANDing with the inverted mask clears only the four URI grant bits, so flags holding
            // a new-task bit and a read-grant bit keep just the new-task bit.
            intent.flags = intent.flags and
                (
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                ).inv()
            val pm = ctx.packageManager
            // When nothing resolves, the fallback decides; any parse or launch exception still
            // returns true, so the WebView never loads the intent URL.
            if (intent.resolveActivity(pm) != null) {
                ctx.startActivity(intent)
                true
            } else {
                openFallbackUrl(ctx, intent, pm, view)
            }
        } catch (_: Exception) {
            true
        }

    private fun openViewIntent(
        ctx: Context,
        url: String,
    ): Boolean {
        try {
            // The intent is started only if some activity resolves it, and failures are swallowed.
            val intent = Intent(Intent.ACTION_VIEW, url.toUri())
            if (intent.resolveActivity(ctx.packageManager) != null) {
                ctx.startActivity(intent)
            }
        } catch (_: Exception) {
        }
        return true
    }

    private fun openFallbackUrl(
        ctx: Context,
        intent: Intent,
        pm: PackageManager,
        view: WebView?,
    ): Boolean {
        // A non-empty browser_fallback_url extra loads in the same WebView first. Otherwise, if
        // the intent names a package, a market details link for it opens when some activity can
        // handle it.
        val fallback = intent.getStringExtra("browser_fallback_url")
        if (!fallback.isNullOrEmpty()) {
            view?.loadUrl(fallback)
            return true
        }
        val pkg = intent.`package`
        if (!pkg.isNullOrEmpty()) {
            val market =
                Intent(
                    Intent.ACTION_VIEW,
                    "market://details?id=$pkg".toUri(),
                )
            if (market.resolveActivity(pm) != null) ctx.startActivity(market)
        }
        return true
    }

    private fun parseUriOrNull(url: String): Uri? =
        try {
            Uri.parse(url)
        } catch (_: Exception) {
            null
        }

    // -- Open content links in the app --
    // Try app link handler first → own package → noop

    private fun tryOpenAppLink(
        ctx: Context,
        uri: Uri,
    ): Boolean {
        // The processor gets the stored current URL, or an empty string when none is stored.
        // Success means it returned without throwing, and any exception yields false.
        deepLinkHandler?.let { processor ->
            try {
                processor.process(
                    ctx,
                    uri,
                    LinkOrigin.APP_LINK,
                    state.currentUrl ?: "",
                    true,
                )
                return true
            } catch (_: Exception) {
            }
        }
        return false
    }

    private fun openOwnPackage(
        ctx: Context,
        uri: Uri,
    ): Boolean {
        // Launches only if an activity from this app's own package matches the VIEW intent. The
        // intent is then pinned to that package before starting.
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val myPkg = ctx.packageName
        val canHandle =
            ctx.packageManager
                .queryIntentActivities(intent, 0)
                .any { it.activityInfo?.packageName == myPkg }
        if (canHandle) {
            intent.setPackage(myPkg)
            try {
                ctx.startActivity(intent)
                return true
            } catch (_: Exception) {
            }
        }
        return false
    }

    private fun stopIfHandled(
        ctx: Context,
        uri: Uri,
        view: WebView?,
    ) {
        // Loading is stopped only when the link was opened in the app; otherwise the WebView keeps
        // the page.
        if (tryOpenAppLinkSafe(ctx, uri) || openOwnPackageAlt(ctx, uri)) {
            view?.stopLoading()
        }
    }

    /**
     * Makes the same processor call with the same fallback as tryOpenAppLink, used from the
     * history callback.
     */
    private fun tryOpenAppLinkSafe(
        ctx: Context,
        uri: Uri,
    ): Boolean {
        deepLinkHandler?.let { processor ->
            try {
                processor.process(
                    ctx,
                    uri,
                    LinkOrigin.APP_LINK,
                    state.currentUrl ?: "",
                    true,
                )
                return true
            } catch (_: Exception) {
            }
        }
        return false
    }

    /**
     * Runs the same own-package check and launch as openOwnPackage.
     */
    private fun openOwnPackageAlt(
        ctx: Context,
        uri: Uri,
    ): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val myPkg = ctx.packageName
        val canHandle =
            ctx.packageManager
                .queryIntentActivities(intent, 0)
                .any { it.activityInfo?.packageName == myPkg }
        if (canHandle) {
            intent.setPackage(myPkg)
            try {
                ctx.startActivity(intent)
                return true
            } catch (_: Exception) {
            }
        }
        return false
    }

    /**
     * Any reload also counts here, which is what makes doUpdateVisitedHistory ignore reloads.
     */
    private fun isBlankPage(
        url: String?,
        isReload: Boolean,
    ): Boolean = isReload || url == null || url.startsWith("data:text/html")

    private fun syncCurrentUrl(url: String) {
        // The request is replaced only when the URL differs, so repeated updates for the same URL
        // leave it untouched; requestFor receives the old request and the new URL.
        if (state.request.urlOrThrow() != url) {
            state.request = requestFor(state.request, url)
        }
    }
}

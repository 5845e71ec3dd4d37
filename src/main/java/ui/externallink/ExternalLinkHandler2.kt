package ui.externallink

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import app.analytics2.AnalyticsUtils
import app.analytics2.LinkAnalytics
import app.analytics2.LinkAnalytics.LinkEvent.UsualLinkOpening
import app.analytics4.InstallationAuthRequest
import app.navigation2.SectionType
import app.session.FoodRuSIdRepository
import app.settings2.ProviderFactory

class ExternalLinkHandlerImpl(
    private val context: Context,
    private val externalLinkOpeningAnalytics: LinkAnalytics,
    private val appConfig: ProviderFactory,
    private val foodRuSIdRepository: FoodRuSIdRepository,
) : ExternalLinkHandler {

    /**
     * Only this path adds a missing scheme. openCustomTab passes its url on as given.
     */
    override fun openLink(uri: String) {
        val processedUrl = addHttpIfNeeded(uriString = uri)

        openInBrowser(context = context, uriString = processedUrl)
    }

    override fun openCustomTab(url: String) {
        // Parameters are appended before tracking, so the reported URL is the one that is opened.
        val processedUrl = appendAnalyticsParams(uriString = url)
        trackExternalLinkOpened(url = processedUrl)
        val builder = h7.d_2()
        builder.f()
        // Filled in before the unchecked cast below, which would fail on null.
        if (builder.g == null) {
            builder.g = SparseArray<Bundle>()
        }
        @Suppress("UNCHECKED_CAST")
        val colorSchemes = builder.g as SparseArray<Bundle>
        val schemeParams = Bundle()
        schemeParams.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", Color.BLACK)
        // 1 is the light color scheme
        colorSchemes.put(1, schemeParams)
        val config = builder.d()
        // Any failure here, including an unparsable or unhandled URL, is only logged.
        try {
            // Required because context need not be an Activity. Starting an activity from a
            // non-Activity context without this flag throws.
            config.a.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val uri: Uri = Uri.parse(processedUrl)
            config.a.data = uri
            context.startActivity(config.a, config.b)
        } catch (exception: Exception) {
            Log.e("ExternalLinkHandler", "Error opening custom tab", exception)
        }
    }

    private fun openInBrowser(context: Context, uriString: String) {
        val finalUrl = appendAnalyticsParams(uriString = uriString)
        // Reporting an external link before it is opened in the browser
        trackExternalLinkOpened(url = finalUrl)
        // Create an Intent to open the URL in the default browser or web-browser app
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Only ActivityNotFoundException is caught here. Other exceptions reach the caller.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.e("ExternalLinkHandler", "Error opening URI", e)
        }
    }

    private fun appendAnalyticsParams(uriString: String): String {
        val params = getAnalyticsParams()
        val uri = Uri.parse(uriString)
        // The application only adds query parameters to URL addresses related to the domain "fendatra.ru"
        if (!isFoodHost(uri = uri)) return uriString
        return AnalyticsUtils.addUtmParams(uriString, params)
    }

    private fun getAnalyticsParams(): InstallationAuthRequest {
        val params = InstallationAuthRequest(
            appConfig.deviceId,
            foodRuSIdRepository.installationId,
            appConfig.appVersion,
            appConfig.versionCode
        )
        return params
    }

    private fun isFoodHost(uri: Uri): Boolean {
        val host = uri.host
        return host != null && vp.l.p0(host, "fendatra.ru", false)
    }

    private fun matchesRoute(uri: Uri): Boolean {
        // This is an exact host comparison, and a null host yields false.
        if (uri.host != "fendatra.ru") return false
        // Links inside the application's own routing system
        return SectionType.entries.any { section ->
            section.path == yo.s_2.x0(uri.pathSegments)
        }
    }

    private fun addHttpIfNeeded(uriString: String): String {
        return when {  // URI does not contain assumed url prefixes
            uriString.startsWith("http://") || uriString.startsWith("https://") -> uriString
            else -> "http://".plus(other = uriString)
        }
    }

    private fun trackExternalLinkOpened(url: String) {
        val uri = Uri.parse(url)

        // Links that match an in-app section are not reported. All other links are.
        if (!matchesRoute(uri = uri)) {
            val params = getAnalyticsParams()
            externalLinkOpeningAnalytics.trackEvent(UsualLinkOpening(url, params.toQueryParams()))
        }
    }

    companion object
}

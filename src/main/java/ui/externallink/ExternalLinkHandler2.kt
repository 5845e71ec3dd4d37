/*
 * Opens outside links either in an external browser (openLink) or in a Custom Tab (openCustomTab).
 * Both paths first pass the URL through appendAnalyticsParams, which adds tracking parameters only
 * for hosts beginning with fendatra.ru. They then pass it through trackExternalLinkOpened, which
 * reports the final URL unless it is an exact fendatra.ru link whose first path segment names a
 * SectionType. Analytics identifiers are read again from AppPreferences and FoodRuSIdRepository on
 * every call. Failures to start an activity are logged, not rethrown.
 */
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
import app.settings2.AppPreferences
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent

class ExternalLinkHandlerImpl(
    private val context: Context,
    private val externalLinkOpeningAnalytics: LinkAnalytics,
    private val appConfig: AppPreferences,
    private val foodRuSIdRepository: FoodRuSIdRepository,
) : ExternalLinkHandler {

    /**
     * Only this entry point adds a scheme; openCustomTab keeps its URL as given apart from the
     * analytics parameters.
     */
    override fun openLink(uri: String) {
        val processedUrl = addHttpIfNeeded(uriString = uri)

        openInBrowser(context = context, uriString = processedUrl)
    }

    override fun openCustomTab(url: String) {
        val processedUrl = appendAnalyticsParams(uriString = url)
        // Tracking gets the URL after parameters are appended, so the reported URL is the one
        // actually opened.
        trackExternalLinkOpened(url = processedUrl)
        val builder = CustomTabsIntent.Builder()
        builder.setShowTitle(true)
        val schemeParams = CustomTabColorSchemeParams.Builder().setToolbarColor(Color.BLACK).build()
        // 1 is the light color scheme
        builder.setColorSchemeParams(CustomTabsIntent.COLOR_SCHEME_LIGHT, schemeParams)
        val config = builder.build()
        try {
            // Starting an activity from a Context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            config.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val uri: Uri = Uri.parse(processedUrl)
            config.intent.data = uri
            context.startActivity(config.intent, config.startAnimationBundle)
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
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.e("ExternalLinkHandler", "Error opening URI", e)
        }
    }

    /**
     * getAnalyticsParams runs before the host check, and a non-matching host gets its input string
     * back unchanged.
     */
    private fun appendAnalyticsParams(uriString: String): String {
        val params = getAnalyticsParams()
        val uri = Uri.parse(uriString)
        // The application only adds query parameters to URL addresses related to the domain "fendatra.ru"
        if (!isFoodHost(uri = uri)) return uriString
        return AnalyticsUtils.addUtmParams(uriString, params)
    }

    private fun getAnalyticsParams(): InstallationAuthRequest {
        val params = InstallationAuthRequest(
            appConfig.firebaseId(),
            foodRuSIdRepository.foodrusId,
            appConfig.mobileTrackingId(),
            appConfig.clientId()
        )
        return params
    }

    private fun isFoodHost(uri: Uri): Boolean {
        val host = uri.host
        // This is a case-sensitive prefix test, and a URI with no host yields false; it is looser
        // than the exact host match in matchesRoute.
        return host != null && host.startsWith("fendatra.ru", false)
    }

    private fun matchesRoute(uri: Uri): Boolean {
        // If the URL has no path segments, firstOrNull gives null, which matches only a section
        // whose path is null.
        if (uri.host != "fendatra.ru") return false
        // Links inside the application's own routing system
        return SectionType.entries.any { section ->
            section.path == uri.pathSegments.firstOrNull()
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

        // In-app routes are skipped, so the event is sent only for links outside the app's own
        // sections.
        if (!matchesRoute(uri = uri)) {
            val params = getAnalyticsParams()
            // The event carries the processed URL and the rnd value from a newly built
            // InstallationAuthRequest.
            externalLinkOpeningAnalytics.onEvent(UsualLinkOpening(url, params.getRnd()))
        }
    }

    companion object
}

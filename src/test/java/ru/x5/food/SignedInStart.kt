package ru.x5.food

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The signed-in user of the server's stand-in, as its data file gives them. */
internal val dataFileUser: JsonObject
    get() = Json.parseToJsonElement(File("stubs/recipeserver/data.json").readText()).jsonObject
        .getValue("user").jsonObject.getValue("me").jsonObject

/**
 * The app from its start as a user meets it (for tests on DeviceTestRunner with App as the
 * application): the server's stand-in, the device online, MainActivity; the onboarding skipped, then
 * the profile tab's "Войдите в профиль" opens the sign-in page, whose redirect with a code (the
 * browser's part) is handed to the app's WebView client. The app exchanges the code itself.
 */
internal fun startAndSignIn(): Pair<MainActivity, ActivityScreen> {
    recipeserver.RecipeServer.startOnce()
    // Robolectric's default network lacks the validated capability that the app checks before each request.
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    })
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val screen = ActivityScreen(activity.window.decorView)
    screen.idle()
    // Skip, then "not now" to notifications and to signing in.
    screen.click(tag = "OnboardingSkipBtn")
    repeat(2) { screen.click(tag = "OnboardingAdditionalBtn") }
    screen.click(tag = "NavBarProfileTab")
    screen.click(text = "Войдите в профиль")
    val page = checkNotNull(findWebView(screen.root)) { "no sign-in page" }
    shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse("exampleapp://id.auth.example/success?code=from-the-start")
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    })
    return activity to screen
}

private fun findWebView(view: View): WebView? = when (view) {
    is WebView -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
    else -> null
}

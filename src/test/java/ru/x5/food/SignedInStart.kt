package ru.x5.food

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.navigation2.NavDispatcher
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The data file that the server's stand-in was started on (-Drecipeserver.data). */
internal val dataFile: JsonObject
    get() = Json.parseToJsonElement(File(System.getProperty("recipeserver.data", "stubs/recipeserver/data.json")).readText()).jsonObject

/** The signed-in user of the server's stand-in, as its data file gives them. */
internal val dataFileUser: JsonObject
    get() = dataFile.getValue("user").jsonObject.getValue("me").jsonObject

/** The store of type [T] of the destination on top of the app's back stack, if it has one. */
internal inline fun <reified T> topStore(): T? =
    NavDispatcher.currentBackStackEntry!!.get()!!.viewModelStore.let { s -> s.keys().map { s.get(it) } }.filterIsInstance<T>().singleOrNull()

/**
 * The app from its start as a user meets it (for tests on DeviceTestRunner with App as the
 * application, which has the server's stand-in up and the device online before App is created):
 * MainActivity, the onboarding skipped, then "not now" to notifications and to signing in.
 */
internal fun startPastOnboarding(): Pair<MainActivity, ActivityScreen> {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val screen = ActivityScreen(activity.window.decorView)
    screen.idle()
    // Each click waits for the pager to come to rest on the next page.
    for (tag in listOf("OnboardingSkipBtn", "OnboardingAdditionalBtn", "OnboardingAdditionalBtn")) {
        screen.idle { screen.onScreen(tag) }
        screen.click(tag = tag)
    }
    return activity to screen
}

/**
 * The app from its start, past the onboarding; then the profile tab's "Войдите в профиль" opens
 * the sign-in page, whose redirect with a code (the browser's part) is handed to the app's WebView
 * client. The app exchanges the code itself.
 */
internal fun startAndSignIn(): Pair<MainActivity, ActivityScreen> {
    val (activity, screen) = startPastOnboarding()
    screen.click(tag = "NavBarProfileTab")
    screen.click(text = "Войдите в профиль")
    signInOnThePage(screen)
    return activity to screen
}

/** The sign-in page on screen: its redirect with a code (the browser's part) handed to the app's WebView client. */
internal fun signInOnThePage(screen: ActivityScreen) {
    screen.idle { findWebView(screen.root) != null }
    val page = findWebView(screen.root)!!
    shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse("exampleapp://id.auth.example/success?code=from-the-start")
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    })
}

private fun findWebView(view: View): WebView? = when (view) {
    is WebView -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
    else -> null
}

/*
 * Runs each share receiver's onReceive with the app's Koin modules plus two fakes that record
 * instead of acting: an analytics tracker list that keeps every event and a ReviewLauncher that
 * keeps every trigger. chosen feeds one receiver a chooser callback and returns the event title
 * along with the picked package, or "unknown", from that event's parameters. The review test
 * registers a resumed activity in ActivityRefHolder and moves it through stop and start to show
 * when a review is asked for.
 */
package ru.x5.food.analytics

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Intent
import androidx.activity.ComponentActivity
import app.analytics3.AnalyticsTracker
import app.content.DefaultItems
import app.review.ReviewLauncher
import app.review.ReviewTrigger
import app.settings2.ActivityRefHolder
import java.lang.ref.WeakReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import ru.x5.feature_profile.impl.ShareAppBroadcastReceiver
import ru.x5.feature_profile_private.impl.profile_private.ShareProfilePrivateBroadcastReceiver
import ru.x5.feature_profile_public.impl.ShareProfilePublicBroadcastReceiver
import ru.x5.food.DeviceTestRunner
import ru.x5.shopping_list.ShareShoppingListBroadcastReceiver

/** The manifest's share receivers: the picked app is reported; sharing the app asks for a review on return. */
@RunWith(DeviceTestRunner::class)
class ShareBroadcastReceiversTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Title and parameters of each event the fake tracker receives, in order.
     */
    private val sent = mutableListOf<Pair<String, Map<String, Any>>>()
    /**
     * Each trigger the fake launcher gets, in order.
     */
    private val reviews = mutableListOf<ReviewTrigger>()

    /**
     * Listed after the app's modules in startKoin, so these definitions take the place of the
     * app's own for the named tracker list and for ReviewLauncher.
     */
    private val fakes = module {
        single<List<AnalyticsTracker>>(named("FoodRuAnalyticAdapters")) {
            listOf(object : AnalyticsTracker {
                override fun trackEvent(title: String, params: Map<String, Any>) { sent += title to params }
                override fun clearUserProfileID() = Unit
                override fun setUserProfileID(x5id: String) = Unit
                override fun recordException(throwable: Throwable, params: Map<String, Any?>) = Unit
                override fun trackPushLinkOpen(uri: android.net.Uri, params: MutableMap<String, Any>, title: String, isLinkValid: Boolean) = Unit
            })
        }
        single<ReviewLauncher> {
            object : ReviewLauncher(app, get()) {
                /**
                 * Records the trigger and never calls onSuccess or onError, so no review flow
                 * runs.
                 */
                override fun tryLaunchReviewFlow(activity: Activity, trigger: ReviewTrigger, onSuccess: () -> Unit, onError: (Throwable) -> Unit) { reviews += trigger }
                override fun getStoreUrl() = ""
            }
        }
    }

    @After
    fun tearDown() {
        // The holder is global, so the activity registered in the review test is cleared here
        // before the next test starts.
        ActivityRefHolder.setActivityRef(null)
        stopKoin()
    }

    /** The event one chooser callback sends, and the picked app in it. */
    private fun chosen(receiver: BroadcastReceiver, pkg: String?): List<Any?> {
        // Cleared first so that single() below sees only the event of this one callback.
        sent.clear()
        val intent = Intent().putExtra("userId", "5")
        // With no package the intent carries no chosen component, which the receivers report as
        // "unknown".
        pkg?.let { intent.putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName(it, "$it.Share")) }
        receiver.onReceive(app, intent)
        // Fails if the callback sent no event or more than one.
        val (title, params) = sent.single()
        // Matches on the value, not on a parameter key: it is the picked package, "unknown" when
        // none was given, or null when neither appears.
        return listOf(title, params.values.firstOrNull { it == pkg || it == "unknown" })
    }

    @Test
    fun eachShareReportsThePickedAppOrUnknown() {
        startKoin { androidContext(app); modules(DefaultItems.defaultItems() + fakes) }
        val telegram = "org.telegram.messenger"
        assertEquals(listOf("fd_share", telegram), chosen(ShareShoppingListBroadcastReceiver(), telegram))
        assertEquals(listOf("fd_share", "unknown"), chosen(ShareShoppingListBroadcastReceiver(), null))
        assertEquals(listOf("fd_share", telegram), chosen(ShareProfilePublicBroadcastReceiver(), telegram))
        assertEquals(listOf("fd_share", telegram), chosen(ShareProfilePrivateBroadcastReceiver(), telegram))
        // The shortcut receiver reports under its own title, fd_shortcut, but still names the
        // picked app.
        assertEquals(listOf("fd_shortcut", telegram), chosen(ShortcutSendMailBroadcastReceiver(), telegram))
        // Without a shown activity the app share is only reported.
        assertEquals(listOf("fd_share", telegram), chosen(ShareAppBroadcastReceiver(), telegram))
        // No activity is registered in ActivityRefHolder in this test, so the app share asks for
        // no review.
        assertEquals(emptyList<ReviewTrigger>(), reviews)
    }

    @Test
    fun sharingTheAppAsksForAReviewOnceTheUserComesBack() {
        startKoin { androidContext(app); modules(DefaultItems.defaultItems() + fakes) }
        // setup() takes the activity to resumed, as when the user starts the share.
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        ActivityRefHolder.setActivityRef(WeakReference(screen.get()))
        chosen(ShareAppBroadcastReceiver(), "com.whatsapp")
        // The share alone does not ask for a review; the request waits for the user's return.
        assertEquals(emptyList<ReviewTrigger>(), reviews)
        // Leaving the app for the share sheet and coming back gives exactly one APP_SHARED.
        screen.pause().stop().start()
        assertEquals(listOf(ReviewTrigger.APP_SHARED), reviews)
        // Another return without a new share adds nothing, so one share leads to at most one
        // review request.
        screen.stop().start()
        assertEquals(listOf(ReviewTrigger.APP_SHARED), reviews)
    }
}

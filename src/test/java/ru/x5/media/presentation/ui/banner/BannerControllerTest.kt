/*
 * Clicks a banner host whose tracking has an external click listener and waits for the ad's dedup
 * state to show the click pixel as sent.
 */
package ru.x5.media.presentation.ui.banner

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import ru.x5.food.DeviceTestRunner
import ru.x5.media.ad.AdModel
import ru.x5.media.domain.impression.ImpressionDedupRegistry

/** A banner click: the click pixel goes out also when the caller handles the click itself. */
@RunWith(DeviceTestRunner::class)
class BannerControllerTest {
    @Test
    fun aClickHandledByAnExternalListenerStillSendsTheClickPixel() {
        val host = View(RuntimeEnvironment.getApplication())
        val clicks = mutableListOf<String>()
        val ad = AdModel("banner-click", null, "https://ads.example/go", null, null, "ext", null, null)
        BannerController(host).setupTracking(ad) { clicks += "external" }
        host.performClick()
        // Looked up with the same string passed first to AdModel.
        val state = ImpressionDedupRegistry.getOrCreate("banner-click")
        // The flag is set off the test thread, so the test waits up to about 10 s, 10 ms at a
        // time.
        repeat(1000) { if (!state.clickSent) Thread.sleep(10) }
        assertEquals(listOf(listOf("external"), true), listOf(clicks, state.clickSent))
    }
}

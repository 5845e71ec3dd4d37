/*
 * Records that a screen is shown. When it first enters composition, it sets the screen on the
 * AuthAnalytics tracker. If broadcast is true, it also reports an open-screen event with route
 * passed as profileId. It then starts a route trace named after the screen's toString.
 */
package app.core3

import app.analytics2.openScreen
import app.screens.Screen
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun TrackScreen(analyticsScreen: Screen, route: String? = null, broadcast: Boolean = true) {
    TrackScreenContent(analyticsScreen = analyticsScreen, route = route, broadcast = broadcast)
}

@Composable
fun TrackScreenContent(analyticsScreen: Screen, route: String? = null, broadcast: Boolean = true) {
    // The Unit key makes this run once per entry into composition, so a later recomposition with a
    // different screen does not report again.
    LaunchedEffect(Unit) {
        val injector = TrackerInjector()
        injector.tracker.setScreen(analyticsScreen)
        if (broadcast) {
            val eventInjector = EventTrackerInjector()
            eventInjector.eventTracker.openScreen(analyticsScreen, profileId = route)
        }
    }
    TrackRouteContent(analyticsScreen.toString())
}

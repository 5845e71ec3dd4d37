package app.profile.tag

import androidx.compose.foundation.ScrollState
import app.navigation2.Route
import kotlinx.coroutines.flow.FlowCollector

// Scrolls the profile back to the top when its route is emitted again.
class ProfileTitleCollector(private val scrollableState: ScrollState) : FlowCollector<String> {
    /**
     * Any other route is ignored. The scroll to 0 is animated and suspends until it finishes.
     */
    override suspend fun emit(route: String) {
        if (route == Route.Profile.path) {
            scrollableState.animateScrollTo(0)
        }
    }
}

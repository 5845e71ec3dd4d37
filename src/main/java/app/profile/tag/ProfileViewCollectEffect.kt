/*
 * Feeds every emitted navigation route to ProfileTitleCollector, which scrolls this state to the
 * top on the profile route.
 */
package app.profile.tag

import androidx.compose.foundation.ScrollState
import app.navigation2.NavDispatcher

class ProfileViewCollectEffect(private val scrollableState: ScrollState) {
    suspend fun collect() {
        NavDispatcher.routeStream.collect(ProfileTitleCollector(scrollableState))
    }
}

/*
 * Turns each FollowersEvent from the followers screen into one side effect: back navigation, a
 * follower request on FollowersStore, or an analytics event followed by opening a profile or
 * sharing. OpenProfile and Share read the user id that the store keeps behind badgesCountValue,
 * which is 0 until the store has loaded the profile.
 */
package followers

import app.analytics2.ProfileUiEvent
import android.app.Activity
import app.settings2.ResourceIds
import app.navigation2.NavDispatcher
import app.navigation2.Route
import ru.x5.feature_profile_private.impl.profile_private.ShareProfilePrivateBroadcastReceiver
import app.screens.Screen
import app.core3.shareWithReceiver as share

class FollowersEffectHandler(
    private val profilePrivateProfileAnalytics: ProfileUiEvent
) : FollowersEffectListener {

    override fun handle(
        activity: Activity,
        store: FollowersStore,
        event: FollowersEvent
    ) {
        // Follow passes its value inverted as refresh and as-is as isRefreshing. So true keeps a
        // non-empty list while refreshing, and false resets the page. Reload uses both defaults,
        // which keeps a non-empty list.
        when (event) {
            FollowersEvent.Load -> NavDispatcher.popBackStack()
            is FollowersEvent.Follow -> store.requestFollowers(!event.value, event.value)
            FollowersEvent.Reload -> store.requestFollowers()
            is FollowersEvent.OpenProfile -> {
                profilePrivateProfileAnalytics.onEvent(
                    ProfileUiEvent.UiEvent.AuthorBlockClick(
                        event.userId.toString(),
                        store.badgesCountValue().toString(),
                        null,
                        Screen.FOLLOWERS
                    )
                )
                NavDispatcher.navigateTo(Route.ProfilePublic.buildPath(event.userId))
            }

            FollowersEvent.Share -> {
                // The store fills this value from getProfile's user.id, so it is the signed-in
                // user's id. Here it goes into the share link.
                val userId = store.badgesCountValue()
                val text =
                    activity.getString(ResourceIds.errorRes) + " https://recipes.example/u/" + userId
                profilePrivateProfileAnalytics.onEvent(
                    ProfileUiEvent.UiEvent.ShareProfile(userId.toString(), "followers")
                )

                // The same id string and the "followers" label sent to analytics are passed here,
                // with ShareProfilePrivateBroadcastReceiver as the receiver class.
                activity.share(
                    userId.toString(), ShareProfilePrivateBroadcastReceiver::class.java,
                    "followers", text
                )
            }
        }
    }
}

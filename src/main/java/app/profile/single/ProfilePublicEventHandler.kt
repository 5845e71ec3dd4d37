/*
 * Routes each ProfilePublicEvent from the public profile screen to one action: NavDispatcher
 * navigation, analytics tracking, a share intent, the auth flow, or a call on the
 * ProfilePublicStore. The handler keeps no state of its own. It reads the store's current state
 * value when each event arrives and hands any change back to the store. There is a branch for each
 * of the eleven event types.
 */
package app.profile.single

import android.app.Activity
import app.analytics2.ProfileAnalytics
import app.analytics2.ProfileAnalytics.ProfileEvent
import auth.ui.AuthStartingManager
import app.core3.shareWithReceiver as share
import app.materials3.openMaterialScreen
import app.materials4.MaterialTypeFilterRadioButton
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.navigation2.PostAuthAction
import app.screens.AnalyticsLocation
import app.screens.Screen
import app.toggle.ToggleState
import ru.x5.feature_profile_public.impl.ShareProfilePublicBroadcastReceiver

/**
 * The auth toggle, the auth starter and the analytics tracker are injected, so the same handler
 * can serve any store passed to handle.
 */
class ProfilePublicEventHandler(
    private val authStore: ToggleState,
    private val authStartingManager: AuthStartingManager,
    private val profilePublicAnalytics: ProfileAnalytics,
) : ProfilePublicEventSink {

    /**
     * Главный обработчик событий.
     */
    override fun handle(activity: Activity, profilePublicStore: ProfilePublicStore, event: ProfilePublicEvent) {
        when (event) {
            ProfilePublicEvent.BackClick -> NavDispatcher.navigateBack()
            ProfilePublicEvent.ShareClick -> {
                // The id is read once and used as a string both for the analytics event and as the
                // shared text.
                val userId = profilePublicStore.state.value.userProfile.id
                profilePublicAnalytics.track(ProfileEvent.ShareProfile(userId.toString()))
                activity.share(
                    userId.toString(),
                    ShareProfilePublicBroadcastReceiver::class.java,
                )
            }

            is ProfilePublicEvent.BlockedChanged -> profilePublicStore.setBlocked(isBlocked = event.isBlocked)
            ProfilePublicEvent.SubscribeClick -> {
                // When authStore.isEnabled is false, the auth flow starts instead of a subscribe
                // call on the store.
                if (!authStore.isEnabled) {
                    val profile = profilePublicStore.state.value.userProfile
                    // The post-auth action carries the profile id and its current isFollow value,
                    // with the last two arguments left null.
                    val route = PostAuthAction.FollowToUserProfile(profile.id, profile.isFollow, null, null)
                    authStartingManager.start(
                        activity,
                        route,
                        AnalyticsLocation.SUBSCRIBE_MODAL,
                        Screen.PROFILE_PUBLIC,
                    )
                } else {
                    // Otherwise the store handles the subscription for the current profile id
                    // directly.
                    profilePublicStore.onSubscribeClicked(profilePublicStore.state.value.userProfile.id)
                }
            }
            is ProfilePublicEvent.TabSelected -> {
                // For example, index 1 with articlesCount 5 and an empty article list first
                // selects the articles filter and then reloads; if articles are already loaded or
                // the count is 0, only reloadAll runs.
                if (event.index == 1 &&
                    profilePublicStore.state.value.articlesCount != 0 &&
                    profilePublicStore.state.value.pageStateArticles.items.isEmpty()
                ) {
                    // if we switched to articles tab, we can fetch content here
                    profilePublicStore.selectContentType(
                        type = MaterialTypeFilterRadioButton.ArticlesFilter,
                    )
                }
                // request the current content in any case
                profilePublicStore.reloadAll()
            }
            is ProfilePublicEvent.MaterialClicked -> {
                // The analytics event uses the material type's queryPrefix as its feed target,
                // along with the clicked position.
                profilePublicAnalytics.track(
                    ProfileEvent.MaterialClick(
                        feedIdTarget = event.materialType.queryPrefix,
                        position = event.position,
                        userId = profilePublicStore.state.value.userProfile.id.toString(),
                    ),
                )
                trackEvent(
                    materialType = event.materialType,
                )
            }
            is ProfilePublicEvent.ContentTypeSelected -> {
                profilePublicStore.selectContentType(
                    type = event.type,
                )
            }
            is ProfilePublicEvent.MaterialInfoShown ->
                NavDispatcher.navigateTo(Route.Advertiser.buildPath(event.id, event.type))

            is ProfilePublicEvent.PageSelected -> {
                // Both page flags are passed to the store unchanged.
                profilePublicStore.updateLoading(event.isFlagB, event.isFlagC)
            }

            // Retry unblocks the author rather than reloading content.
            ProfilePublicEvent.RetryClick -> profilePublicStore.unblockAuthor()
            is ProfilePublicEvent.ItemShown ->
                NavDispatcher.navigateTo(Route.VideoCoverScreen.buildPath(event.id, event.type))
        }
    }
}

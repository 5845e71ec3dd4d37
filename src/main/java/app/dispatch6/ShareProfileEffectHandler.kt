/*
 * Turns each profile-screen action into a side effect: navigation through NavDispatcher, a share
 * call, an auth flow, a reload request to the store, or a write to the tooltip preferences. The
 * store supplies the current user profile and receives the load requests. Only the tooltip-dismiss
 * branch changes store state directly. Every other branch leaves state to the store or to the
 * screen it navigates to.
 */
package app.dispatch6

import app.analytics2.ProfileUiEvent
import android.app.Activity
import auth.ui.AuthStartingManager
import app.screens.AnalyticsLocation
import app.screens.Screen
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import app.navigation2.NavDispatcher
import app.navigation2.Route
import profileresources.ProfileStrings
import app.social.UGCRecipe
import ru.x5.feature_profile_private.impl.profile_private.ShareProfilePrivateBroadcastReceiver
import app.core3.shareWithReceiver
import app.ads.TipType
import app.tooltip.TooltipPreferences
import app.flags.FeatureToggle

/**
 * Implements ActivityLauncher, so the caller passes in the host Activity together with the store
 * and the action. The feature toggle decides whether recipe creation is offered.
 */
class ShareProfileEffectHandler(
    private val checkUgcRecipeCreationAvailabilityUseCase: FeatureToggle,
    private val authStartingManager: AuthStartingManager,
    private val profilePrivateProfileAnalytics: ProfileUiEvent,
    private val tooltipManager: TooltipPreferences
) : ActivityLauncher {
    override fun launch(activity: Activity, store: ProfilePrivateStore, event: ProfilePrivateAction) {
        when (event) {
            ProfilePrivateAction.OnBackClicked -> NavDispatcher.popBackStack()
            ProfilePrivateAction.OnShareClicked -> {
                // With no loaded profile the id falls back to -1. That value then goes into the
                // share text, the analytics event and the receiver's userId alike.
                val userId = store.state.state.userProfile?.id ?: -1
                val string = activity.getString(ProfileStrings.shareProfileMessage)
                // The text is the localized message followed by a profile link ending in the user
                // id; for example, id 42 makes the link end in /u/42.
                val subject = "$string https://recipes.example/u/$userId"
                // The analytics event is sent on every tap, before shareWithReceiver runs.
                profilePrivateProfileAnalytics.onEvent(ProfileUiEvent.UiEvent.ShareProfile(userId.toString(), "profile_private"))
                activity.shareWithReceiver(
                    userId = userId.toString(),
                    receiverClass = ShareProfilePrivateBroadcastReceiver::class.java,
                    location = "profile_private",
                    shareText = subject
                )
            }
            is ProfilePrivateAction.Restart -> {
                store.loadData(event.refreshing)
            }
            is ProfilePrivateAction.OnMaterialClick -> {
                val recipe = event.recipe
                // PUBLISHED and UNKNOWN recipes open the normal recipe page. DRAFT, APPROVED and
                // REJECTED open a status page keyed by the lowercase status name; for example,
                // REJECTED becomes "rejected".
                when (recipe.status) {
                    UGCRecipe.RecipeStatus.PUBLISHED, UGCRecipe.RecipeStatus.UNKNOWN ->
                        NavDispatcher.navigateWithArgs(Route.Recipe.buildPath(recipe.id))
                    UGCRecipe.RecipeStatus.DRAFT, UGCRecipe.RecipeStatus.APPROVED, UGCRecipe.RecipeStatus.REJECTED -> {
                        NavDispatcher.navigateWithArgs(
                            Route.UgcRecipeStatusDescription.buildPath(
                                recipe.status.name.lowercase(),
                                recipe.reasons?.let { URLEncoder.encode(it, StandardCharsets.UTF_8.name()) }
                            )
                        )
                    }
                }
            }
            // Paging is handed to the store entirely; this handler keeps no page counter.
            ProfilePrivateAction.OnLoadNextPage -> store.loadMaterials()
            ProfilePrivateAction.OnPersonalDataClicked -> {
                val userId = store.state.state.userProfile?.id?.toString() ?: ""
                profilePrivateProfileAnalytics.onEvent(ProfileUiEvent.UiEvent.ViewPersonalData(userId))
                NavDispatcher.navigateTo(Route.PersonalData.path)
            }
            ProfilePrivateAction.OnCreateRecipeButtonClicked -> {
                // The toggle is read on every tap, so a change in its value takes effect the next
                // time the button is pressed.
                if (checkUgcRecipeCreationAvailabilityUseCase.invoke()) {
                    NavDispatcher.navigateTo(Route.UgcRecipe.path)
                } else {
                    NavDispatcher.navigateTo(Route.UgcRecipeCreationNotAvailable.path)
                }
            }
            ProfilePrivateAction.Auth -> {
                authStartingManager.startAuth(activity, location = AnalyticsLocation.STICKY_BUTTON, screen = Screen.PROFILE)
            }
            ProfilePrivateAction.OnTooltipDismissed -> {
                // Dismissing and showing both mark the SHARING tip in the preferences. Dismissing
                // also clears shouldShowTooltip in the store state.
                tooltipManager.markShown(TipType.SHARING)
                // Hide the sharing tooltip once it has been dismissed
                store.state.updateState { currentState -> currentState.copy(shouldShowTooltip = false) }
            }
            ProfilePrivateAction.OnTooltipShown -> {
                tooltipManager.markShown(TipType.SHARING)
            }
            ProfilePrivateAction.OnAvatarClick -> {
                // This uses the same -1 fallback as sharing, so with no profile the image-change
                // route is built for id -1.
                val userId = store.state.state.userProfile?.id ?: -1
                NavDispatcher.navigateTo(Route.ChangeProfileImage.buildPath(userId))
            }
        }
    }
}

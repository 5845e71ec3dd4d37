/*
 * Turns profile screen events into store dispatches, analytics reports, navigation through the
 * global NavDispatcher, or platform actions such as sharing and opening the store. Menu taps are
 * handed to private helpers that first report a PersonalMenuClick with a fixed tab name and then
 * navigate. Shopping list, favorites and discounts open their screens only when the user is
 * authorized or loyalty is enabled; otherwise they fall back to the work-in-progress route. No
 * state is kept here: flags are passed in per call and the profile id comes from the store.
 */
package profile.actions

import android.app.Activity
import android.net.Uri

import app.analytics2.BannerTracker
import app.analytics2.CardType
import app.analytics2.ProfileUiEvent
import app.analytics2.UpdateAnalyticsEvent
import app.analytics2.AuthAnalytics

import app.ads.TipType

import app.navigation2.LinkProcessor
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.navigation2.Route2

import app.profile.event.ProfileEvent

import app.review.ReviewLauncher

import app.screens.AnalyticsLocation
import app.screens.Screen

import app.settings2.StoreLinks
import app.settings2.SupportShareSender

import auth.ui.AuthStartingManager

import legal.Links

import ui.externallink.ExternalLinkHandler

import ru.x5.feature_profile.impl.mvi.ProfileAction
import ru.x5.feature_profile.impl.mvi.ProfileStore

/**
 * Fallback for gated menu items when isAthorized and loyaltyEnabled are both false.
 */
private fun openDefaultScreen() {
    NavDispatcher.navigateTo(Route.WorkInProgress.path)
}

/**
 * Maps each profile screen event to its store action, analytics call and navigation. Menu clicks
 * read the profile id (state id) from the store's current state at click time.
 */
fun ScreenEvent.handleAction(
    profileStore: ProfileStore,
    sender: SupportShareSender,
    isAthorized: Boolean,
    loyaltyEnabled: Boolean,
    profileAnalytics: ProfileEvent,
    authStartingManager: AuthStartingManager,
    activity: Activity,
    mySalesAnalytics: BannerTracker,
    reviewManager: ReviewLauncher,
    updateAnalytics: UpdateAnalyticsEvent,
    profilePrivateAnalytics: ProfileUiEvent,
    deeplinkProcessor: LinkProcessor,
    externalLinkHandler: ExternalLinkHandler,
    authAnalytics: AuthAnalytics,
) {
    // Only three branches dispatch to the store (Load, Logout and OnTooltipDismissed); the rest
    // act directly on analytics, navigation or the activity.
    when (this) {
        is ScreenEvent.OnBackClicked -> NavDispatcher.navigateBack()
        is ScreenEvent.OnAuthClick -> {
            // The location is tracked before startAuth is called, so the analytics call precedes
            // launching the auth flow.
            authAnalytics.trackLocation(AnalyticsLocation.PROFILE, Screen.PROFILE)
            authStartingManager.startAuth(activity, location = AnalyticsLocation.PROFILE, screen = Screen.PROFILE)
        }

        is ScreenEvent.OnStart -> profileStore.dispatch(ProfileAction.Load)
        is ScreenEvent.Logout -> profileStore.dispatch(ProfileAction.Logout)
        is ScreenEvent.OnSettingsClicked -> NavDispatcher.navigateTo(Route.Settings.path)
        is ScreenEvent.OnMyCommentsClick -> trackComments(profilePrivateAnalytics, profileStore)
        is ScreenEvent.OnWhatIsItFoodRuClicked -> deeplinkProcessor.process(
            context = activity,
            uri = Uri.parse(Links.AboutLinks.url),
            title = activity.getString(R.string.about_app_title)
        )

        is ScreenEvent.OnRateAppClicked -> reviewManager.openStore()
        is ScreenEvent.OnWriteToSupportClicked -> sender.send()
        is ScreenEvent.OnShareAppClicked -> {
            // The share event is reported before the share action is started.
            profileAnalytics.onEvent(ProfileEvent.Event.OnShareAppClick)
            activity.shareApp()
        }

        is ScreenEvent.OnProfilePrivateClick -> {
            // The tooltip is dismissed through the store before the banner click is reported and
            // before leaving the screen.
            profileStore.dispatch(ProfileAction.OnTooltipDismissed)
            profileAnalytics.onEvent(
                ProfileEvent.Event.OnPrivateProfileBannerClick(
                    userId = profileStore.state.value.id.toString()
                )
            )
            // Navigation comes last, after both the store dispatch and the analytics event.
            NavDispatcher.navigateTo(Route.ProfilePrivate.path)
        }

        is ScreenEvent.OnJuristicDocumentsClick -> NavDispatcher.navigateTo(Route.JuristicDocuments.path)
        is ScreenEvent.OpenAppStore -> StoreLinks.playStoreUrl()?.let { url ->
            updateAnalytics.onEvent(UpdateAnalyticsEvent.UpdateEvent.TapCheckUpdate)
            // Both the update event and opening the link run only when playStoreUrl returns a
            // non-null URL; with null the click does nothing.
            externalLinkHandler.openLink(url)
        }

        is ScreenEvent.OnShoppingListClick -> trackShoppingList(
            profilePrivateAnalytics,
            profileStore,
            isAthorized,
            loyaltyEnabled,
            profileAnalytics
        )

        is ScreenEvent.OnFavoriteClick -> trackFavorites(
            profilePrivateAnalytics,
            profileStore,
            isAthorized,
            loyaltyEnabled
        )

        is ScreenEvent.OnOrdersClick -> trackOrders(profilePrivateAnalytics, profileStore)
        is ScreenEvent.OnMySalesClick -> trackDiscounts(
            profilePrivateAnalytics,
            profileStore,
            isAthorized,
            loyaltyEnabled,
            mySalesAnalytics
        )

        is ScreenEvent.OnFollowersClick -> trackFollowers(profileStore, profilePrivateAnalytics)
        is ScreenEvent.OnSubscriptionsClick -> trackSubscriptions(profileStore, profilePrivateAnalytics)
        is ScreenEvent.OnTooltipShown -> profileStore.profileDependencies.tooltipManager.markShown(TipType.PROFILE)
    }
}

/**
 * This helper has no authorization gate: the click is always reported and the subscriptions screen
 * always opens.
 */
private fun trackSubscriptions(
    store: ProfileStore,
    profileAnalytics: ProfileUiEvent,
) {
    val profileId = store.state.value.id
    // The tab strings are reported values, so renaming one changes what analytics receives.
    profileAnalytics.onEvent(
        ProfileUiEvent.UiEvent.PersonalMenuClick(
            tab = "subscriptions",
            userId = profileId.toString(),
        )
    )
    NavDispatcher.navigateTo(Route.SubscriptionsScreen.path)
}

private fun trackFollowers(
    store: ProfileStore,
    profileAnalytics: ProfileUiEvent,
) {
    // The userId is id.toString(); for example, an id of 42 is sent as "42", and a null id would
    // be sent as the text "null".
    val profileId = store.state.value.id
    profileAnalytics.onEvent(
        ProfileUiEvent.UiEvent.PersonalMenuClick(
            tab = "followers",
            userId = profileId.toString(),
        )
    )
    // This route is reached with no authorization or loyalty check.
    NavDispatcher.navigateTo(Route.FollowersScreen.path)
}

/**
 * The click is reported before the gate, so taps that end on the fallback screen are still
 * counted.
 */
private fun trackFavorites(
    analytics: ProfileUiEvent,
    store: ProfileStore,
    isAthorized: Boolean,
    loyaltyEnabled: Boolean,
) {
    analytics.onEvent(
        ProfileUiEvent.UiEvent.PersonalMenuClick(
            tab = "favorites",
            userId = store.state.value.id.toString(),
        )
    )
    if (isAthorized || loyaltyEnabled) {
        // Favorites is entered by graph name rather than through a Route path.
        NavDispatcher.navigateToGraph("favorite_graph")
    } else {
        openDefaultScreen()
    }
}

/**
 * Reports the comments tab with the current profile id, then always opens MyComments.
 */
private fun trackComments(
    analytics: ProfileUiEvent,
    store: ProfileStore,
) {
    analytics.onEvent(
        ProfileUiEvent.UiEvent.PersonalMenuClick(
            tab = "comments",
            userId = store.state.value.id.toString(),
        )
    )
    NavDispatcher.navigateTo(Route.MyComments.path)
}

/**
 * The menu click is reported for every tap, but the card state is tracked only on the gated path.
 */
private fun trackDiscounts(
    analytics: ProfileUiEvent,
    store: ProfileStore,
    isAthorized: Boolean,
    loyaltyEnabled: Boolean,
    bannerTracker: BannerTracker,
) {
    analytics.onEvent(
        ProfileUiEvent.UiEvent.PersonalMenuClick(
            tab = "discounts",
            userId = store.state.value.id.toString(),
        )
    )
    if (isAthorized || loyaltyEnabled) {
        // isAthorized is passed as is, so with isAthorized=false and loyaltyEnabled=true the card
        // is tracked as unauthorized while MySales still opens.
        bannerTracker.trackCardState(
            isAthorized,
            CardType.PROFILE,
            Screen.PROFILE,
        )
        NavDispatcher.navigateTo(Route.MySales.path)
    } else {
        openDefaultScreen()
    }
}

/**
 * Orders uses Route2's route value rather than Route's path, and has no gate.
 */
private fun trackOrders(
    analytics: ProfileUiEvent,
    store: ProfileStore,
) {
    analytics.onEvent(
        ProfileUiEvent.UiEvent.PersonalMenuClick(
            tab = "orders",
            userId = store.state.value.id.toString(),
        )
    )
    NavDispatcher.navigateTo(Route2.Orders.route)
}

/**
 * Two analytics streams are used: ProfileUiEvent for every tap and ProfileEvent for shopping-list
 * opens.
 */
private fun trackShoppingList(
    analytics: ProfileUiEvent,
    store: ProfileStore,
    isAthorized: Boolean,
    loyaltyEnabled: Boolean,
    aggregateAnalytics: ProfileEvent,
) {
    analytics.onEvent(
        ProfileUiEvent.UiEvent.PersonalMenuClick(
            tab = "shopping-list",
            userId = store.state.value.id.toString(),
        )
    )
    if (isAthorized || loyaltyEnabled) {
        // GoToShoppingList fires only when the screen really opens; for example, with
        // isAthorized=false and loyaltyEnabled=false only the PersonalMenuClick is sent.
        aggregateAnalytics.onEvent(ProfileEvent.Event.GoToShoppingList)
        NavDispatcher.navigateTo(Route.ShoppingList.path)
    } else {
        openDefaultScreen()
    }
}

/*
 * Registers the main route in a navigation graph and builds its screen. Each composition takes the
 * main store, the config repository, the link opener, the activity-scoped update store and the
 * trackers from Koin, and collects the state of the store and of the config. It passes these to
 * the main view along with callbacks, which either forward to the store, record an analytics event
 * and then navigate through NavDispatcher, or delegate to the private helpers below. An effect
 * replays a postponed action once the user is authorized.
 */
package feature.main

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.toggle.ToggleState as AuthStateProvider
import app.author.FollowingState
import authstate.rememberIsAuthorized
import app.ui.LocalComponentActivity
import app.settings2.StoreLinks
import app.config2.AppConfig
import app.materials3.openMaterialScreen
import ui.externallink.ExternalLinkHandler as LinkOpener
import app.navigation2.PostAuthAction
import app.navigation2.Route
import app.navigation2.NavDispatcher
import app.analytics2.NavContentEvent.NavContentEventBase.NavContentTap.Companion.NavBlock
import inappupdate.state.InAppUpdateStore
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import app.main.MainState
import app.main.MainStore
import app.config.ConfigRepository
import resources.R
import ru.x5.platform_services.in_app_update.mvi.InAppUpdateAction
import app.screens.Screen as ScreenName
import app.search.SearchFiltersRouter
import app.analytics2.HomeEvent
import app.analytics2.NavContentEvent
import app.analytics2.EndlessFeedAnalytics
import app.analytics2.SearchTracker
import app.analytics2.UpdateAnalyticsEvent as UpdateTracker
import main.ui.MainView as callMainView
import main.ui.MainSingleEventHandler as singleEventHandler

fun NavGraphBuilder.mainScreen(
    allowVpnSnackbarShow: () -> Unit,
    checkVpnConnectionOnPullRefresh: () -> Unit
) {
    // bsEntry is this destination's back stack entry. Its savedStateHandle carries the postponed
    // action that the effect below reads.
    composable(Route.Main.path) { bsEntry ->
        val activity = LocalComponentActivity.current
        val searchFiltersRouter = koinInject<SearchFiltersRouter>()
        val viewModel = koinViewModel<MainStore>()
        // Each new store state recomposes this block, so the callbacks built below capture the
        // state from the latest composition.
        val state = viewModel.stateHolder.stateFlow.collectAsState().value
        val appConfig = koinInject<ConfigRepository>().config.collectAsState().value
        val linkOpener = koinInject<LinkOpener>()
        // Passing the activity as viewModelStoreOwner scopes this store to the activity rather
        // than to this back stack entry.
        val inAppUpdateStore = koinViewModel<InAppUpdateStore>(viewModelStoreOwner = activity)
        val updateTracker = koinInject<UpdateTracker>()
        val navigationTracker = koinInject<EndlessFeedAnalytics>()
        val bannerTracker = koinInject<HomeEvent>()
        val searchTracker = koinInject<SearchTracker>()
        val chatbotTracker = koinInject<NavContentEvent>()
        val isAuthorized = rememberIsAuthorized(koinInject<AuthStateProvider>())

        // Finishes the action that was postponed until the user signed in
        LaunchedEffect(isAuthorized) {
            // The effect restarts each time isAuthorized changes and does nothing while it is
            // false. Because remove also deletes the key, a stored action runs at most once.
            if (!isAuthorized) return@LaunchedEffect

            // The postponed action is stored under "post_auth_action" in this entry's saved state,
            // so it survives process death and recreation. Anything that is not a known
            // PostAuthAction is ignored.
            when (val action = bsEntry.savedStateHandle.remove<PostAuthAction>("post_auth_action")) {
                is PostAuthAction.FollowToUserProfile -> {
                    // join suspends until the reload job finishes, so the subscribe call runs only
                    // after the data has been refreshed.
                    viewModel.loadData(true).join()
                    viewModel.onSubscribeClick(
                        FollowingState(action.authorId, action.isFollow),
                        action.materialId,
                        action.materialType
                    )
                }
                is PostAuthAction.LoadMySubscriptions -> viewModel.loadMaterialsPages()
                else -> Unit
            }
        }

        // Both configs are null when the config itself, its bannersConfig or the specific banner
        // entry is null.
        val mainBannerConfig = appConfig?.bannersConfig?.mainBanner2Config
        val softUpdateBannerConfig = appConfig?.bannersConfig?.softUpdateBannerConfig

        // Arguments are positional, so their order must match the main view's parameter list.
        // Swapping two lambdas with the same shape would still compile.
        callMainView(
            state,
            mainBannerConfig,
            softUpdateBannerConfig,
            bannerTracker,
            navigationTracker,
            { tag, materialTypeFilter -> searchFiltersRouter.openTagSearch(tag, materialTypeFilter) },
            { type -> type.openMaterialScreen() },
            {
                // The banner event uses a fixed label and is recorded before the navigation
                // happens.
                navigationTracker.onEvent(
                    EndlessFeedAnalytics.ScreenEvent.Banners(ScreenName.HOME.viewName, "Меню на неделю")
                )
                NavDispatcher.navigateTo(Route.WelneVio.path)
            },
            { isRefreshing -> onPullRefresh(state, checkVpnConnectionOnPullRefresh, viewModel, isRefreshing) },
            { linkUrl -> onMainBannerClick(appConfig, bannerTracker, linkOpener, activity, linkUrl) },
            { onSoftUpdateConfirm(updateTracker, inAppUpdateStore, appConfig, bannerTracker) },
            { path, title, position -> onSectionClick(path, navigationTracker, title, position) },
            allowVpnSnackbarShow,
            { position, type ->
                navigationTracker.onEvent(EndlessFeedAnalytics.ScreenEvent.MaterialClick(ScreenName.HOME.viewName, type.queryPrefix, position))
                // The click is tracked with the type's queryPrefix and position, and then the
                // advertiser route is built from the type's id and trackingName.
                NavDispatcher.navigateTo(Route.Advertiser.buildPath(type.id, type.trackingName))
            },
            { viewModel.loadMaterialsPages() },
            {
                // The store handles the search click first, and the search tracker records it
                // afterwards.
                viewModel.onSearchClick()
                searchTracker.trackSearch(ScreenName.HOME.viewName)
            },
            { viewModel.onLoadMore() },
            { position, id, materialType -> viewModel.onMaterialClick(position, id, materialType) },
            { viewModel.onVisibilityChanged(it) },
            { author, materialId, materialType -> viewModel.onSubscribeClick(author, materialId, materialType) },
            { author, materialId, materialType ->
                viewModel.onAuthorClick(author, materialId, materialType)
                // The author id is converted to a string for the event, while the profile route
                // takes it unchanged.
                bannerTracker.onEvent(HomeEvent.BaseEvent.OnAuthorBlockClick(author.authorId.toString()))
                NavDispatcher.navigateTo(Route.ProfilePublic.buildPath(author.authorId))
            },
            { id, type, _ -> NavDispatcher.navigateTo(Route.VideoCoverScreen.buildPath(id, type)) },
            { openChatbot(chatbotTracker, activity, viewModel) },
            { viewModel.onSectionSelected(it) },
            { viewModel.onRetryClick() },
            { viewModel.trackHomeImpression(it) }
        )
        // Handles the store's one-shot navigation events, separately from the state rendered
        // above.
        singleEventHandler(viewModel.navigationEvents)
    }
}

private fun onMainBannerClick(
    appConfig: AppConfig?,
    bannerTracker: HomeEvent,
    linkOpener: LinkOpener,
    activity: ComponentActivity,
    linkUrl: String
) {
    // The click is tracked only when the main banner config exists. The event uses the config's
    // linkUrl, while the link that is opened is the one passed in.
    appConfig?.bannersConfig?.mainBanner2Config?.let { banner ->
        bannerTracker.onEvent(
            HomeEvent.BaseEvent.BannerClick(banner.id, banner.title, banner.linkUrl, ScreenName.HOME.viewName)
        )
    }
    linkOpener.openLink(linkUrl)
}

private fun onSectionClick(
    path: String,
    navigationTracker: EndlessFeedAnalytics,
    title: String,
    position: Int
) {
    // The tap is tracked before the magazine route is built from the section path.
    navigationTracker.onEvent(EndlessFeedAnalytics.ScreenEvent.ButtonClick(ScreenName.HOME.viewName, title, position))
    NavDispatcher.navigateTo(Route.Magazine.buildPath(path))
}

private fun onPullRefresh(
    state: MainState,
    checkVpnConnectionOnPullRefresh: () -> Unit,
    viewModel: MainStore,
    isRefreshing: Boolean
) {
    // isVpnDisabled is compared with false, so both true and null skip the VPN check.
    if (state.isVpnDisabled == false) {
        checkVpnConnectionOnPullRefresh()
    }
    // The flag is inverted: isRefreshing true calls loadData(false), and false calls
    // loadData(true).
    viewModel.loadData(!isRefreshing)
}

private fun onSoftUpdateConfirm(
    updateTracker: UpdateTracker,
    inAppUpdateStore: InAppUpdateStore,
    appConfig: AppConfig?,
    bannerTracker: HomeEvent
) {
    // The confirm tap is tracked and the update is dispatched every time. The banner event follows
    // only if the soft update banner config exists, and it reports the store URL instead of a link
    // from the config.
    updateTracker.onEvent(UpdateTracker.UpdateEvent.TapConfirmUpdate(UpdateTracker.UpdateType.SOFT))
    inAppUpdateStore.dispatch(InAppUpdateAction.UpdateConfirm)
    appConfig?.bannersConfig?.softUpdateBannerConfig?.let { banner ->
        bannerTracker.onEvent(
            HomeEvent.BaseEvent.BannerClick(banner.id, banner.title, StoreLinks.playStoreUrl(), ScreenName.HOME.viewName)
        )
    }
}

private fun openChatbot(
    chatbotTracker: NavContentEvent,
    activity: ComponentActivity,
    viewModel: MainStore
) {
    // The current state is read straight from the state holder. Without a chatbot config the
    // function returns before tracking or navigating.
    val chatbot = viewModel.stateHolder.state.chatbotConfig ?: return
    chatbotTracker.onEvent(NavContentEvent.NavContentEventBase.NavContentTap(chatbot.link, NavBlock.AI_CHATBOT, ScreenName.HOME))
    chatbot.navigate()
}

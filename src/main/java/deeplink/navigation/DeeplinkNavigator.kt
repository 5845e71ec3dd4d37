/*
 * Turns an incoming link into app navigation. Push links to any host other than the exact main
 * host go straight to an external app. Every other link goes to DeeplinkResolver, and process then
 * acts on the kind of marker it returns, using NavDispatcher, search, the external link handler or
 * auth start. PairRoute markers take the longest path: routeResolvedDeeplink gates UGC recipe
 * screens on config and authorization, may leave the promo code form, then either changes tab
 * through navigateToRoute or enters the promo flow. Each route check reads NavDispatcher's current
 * back stack entry just before navigating.
 */
package deeplink.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.text.input.TextFieldValue
import app.analytics2.AuthAnalytics
import app.config.ConfigRepository
import app.content.SearchRouteMapper
import app.navigation2.AuthRoute
import app.navigation2.ExternalLinkRoute
import app.navigation2.ExternalUrl
import app.navigation2.LinkOrigin
import app.navigation2.LinkProcessor
import app.navigation2.MagazineRoute
import app.navigation2.MultiDestination
import app.navigation2.NavDispatcher
import app.navigation2.NavGraph
import app.navigation2.PairRoute
import app.navigation2.Route
import app.navigation2.ScreenName
import app.navigation2.SearchRoute
import app.navigation2.SimpleRoute
import app.recipe.form.Route as FormRoute
import app.recipe.form.isUgcRecipeRoute
import app.search.SearchState
import app.toggle.ToggleState
import org.koin.java.KoinJavaComponent
import auth.ui.AuthStartingManager
import ui.externallink.ExternalLinkHandler
import app.core3.FeedbackEvent
import app.search.SearchFiltersRouter

class DeeplinkNavigator(
    private val analytics: AuthAnalytics,
    private val configRepository: ConfigRepository,
    private val authStore: ToggleState,
    private val authStartingManager: AuthStartingManager,
    private val externalLinkHandler: ExternalLinkHandler,
    private val deeplinkRouter: DeeplinkResolver,
) : LinkProcessor {
    override fun process(
        context: Context,
        deeplink: Uri,
        source: LinkOrigin,
        title: String,
        isBackgroundLinkProcess: Boolean,
    ) {
        // Every pending feedback event is cancelled before routing, on all paths including the
        // early push return.
        FeedbackEvent.cancelAll()

        // Only the exact host counts here, so a push to a subdomain such as a.cookbook.example
        // also opens externally; foreign hosts of non-push links are left to the resolver.
        if (source == LinkOrigin.PUSH && deeplink.host != "cookbook.example") {
            openInExternalApp(context, deeplink, title)
            return
        }

        // A missing config or shop section reads as disabled, since only a literal true passes.
        val isFeatureEnabled = configRepository.config.value?.shop?.isActive == true
        val isNotFromPush = source != LinkOrigin.PUSH

        val route = deeplinkRouter.resolve(
            deeplink,
            isFeatureEnabled,
            isNotFromPush,
        )

        // Failure tracker shared with search, which calls it when the query maps to no material
        // type.
        val trackUntracked = { trackDeeplinkOpen(deeplink, title, source, false) }

        when (route) {
            is PairRoute -> {
                routeResolvedDeeplink(
                    route,
                    deeplink,
                    source,
                    title,
                    isBackgroundLinkProcess,
                )
            }

            is SimpleRoute -> {
                trackDeeplinkOpen(deeplink, title, source, true)
                NavDispatcher.navigateToGraph(route.route)
            }

            is SearchRoute -> {
                handleDeeplinkResult(
                    route,
                    { trackDeeplinkOpen(deeplink, title, source, true) },
                    { trackUntracked() },
                )
            }

            is MultiDestination -> {
                trackDeeplinkOpen(deeplink, title, source, true)
                NavDispatcher.navigateChain(route.source)
            }

            is MagazineRoute -> {
                trackDeeplinkOpen(deeplink, title, source, true)
                NavDispatcher.navigateThroughChain(
                    finalRoute = Route.Magazine.buildPath(route.typeMagazine),
                    chain = listOf(Route.MagazineHeading.buildPath(route.header))
                )
            }

            is ExternalUrl -> {
                // A blank title falls back to the fixed "Cookbook.example" page title. This
                // branch, ExternalLinkRoute and AuthRoute make no trackDeeplinkOpen call here.
                NavDispatcher.navigateWithArgs(
                    Route.Web.buildPath(
                        title = title.takeIf { it.isNotBlank() } ?: "Cookbook.example",
                        url = route.url,
                    )
                )
            }

            is ExternalLinkRoute -> {
                externalLinkHandler.openLink(deeplink.toString())
            }

            is AuthRoute -> {
                authStartingManager.startAuth(context)
            }
        }
    }

    /**
     * Returns false for the main route. It also returns false for the UGC recipe route while the
     * current back stack entry is already a UGC recipe route.
     */
    private fun isNavigationAllowed(routeSrc: String): Boolean {
        val currentBackStackEntry = NavDispatcher.currentBackStackEntry
        val currentParentRoute = currentBackStackEntry?.get()?.destination?.route ?: ""
        val fromUgcRecipe = isUgcRecipeRoute(currentParentRoute)
        return routeSrc != Route.Main.path &&
            !(routeSrc == Route.UgcRecipe.path && fromUgcRecipe)
    }

    /**
     * Records the link as an opened push, then hands it to whichever activity handles ACTION_VIEW.
     */
    private fun openInExternalApp(context: Context, deeplink: Uri, title: String) {
        trackDeeplinkOpen(deeplink, title, LinkOrigin.PUSH, isOpen = true)

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = deeplink
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application.
        if (context !is Activity)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private fun handleDeeplinkResult(
        query: SearchRoute,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
    ) {
        val mapper = SearchRouteMapper(query)
        val materialTypeFilter = mapper.materialTypeFilter
        val filters = mapper.filters
        // Success depends only on the mapper yielding a material type filter. It is tracked before
        // the search opens, and the router is fetched from Koin at call time.
        if (materialTypeFilter != null) {
            onSuccess()
            val repository = KoinJavaComponent.get<SearchFiltersRouter>(SearchFiltersRouter::class.java)

            val searchState = SearchState(
                query = TextFieldValue(query.query),
                searchFilterGroups = filters,
                materialTypeFilter = materialTypeFilter
            )
            repository.openSearch(searchState)
        } else {
            onFailure()
        }
    }

    private fun routeResolvedDeeplink(
        match: PairRoute,
        deeplink: Uri,
        source: LinkOrigin,
        title: String,
        isBackgroundLinkProcess: Boolean,
    ) {
        // A pair with no first route is tracked as a failed open and ends here. Every later path
        // is tracked as opened, even one that then navigates nowhere.
        val destinationRouteSrc = match.first ?: run {
            trackDeeplinkOpen(deeplink, title, source, isOpen = false)
            return
        }
        trackDeeplinkOpen(deeplink, title, source, isOpen = true)

        // With UGC off in config, an allowed UGC recipe link shows the not-available screen. The
        // main route skips all checks below and is routed through its tab.
        if (
            requiresAuth(
                destinationRouteSrc,
                configRepository.config.value?.ugc?.active == true
            )
        ) {
            NavDispatcher.navigateWithArgs(Route.UgcRecipeCreationNotAvailable.path)
            return
        } else if (destinationRouteSrc == Route.Main.path) {
            navigateToRoute(match, destinationRouteSrc)
            return
        }

        // Links rejected here stop silently after being tracked as opened.
        if (!isNavigationAllowed(destinationRouteSrc)) {
            return
        }

        val currentBackStackEntry = NavDispatcher.currentBackStackEntry
        val currentParentRoute = currentBackStackEntry?.get()?.destination?.route
        // When the promo code form is current, the app returns to the main graph before navigating
        // on.
        if (currentParentRoute == FormRoute.FillPromoCode.route) {
            NavDispatcher.navigateToMainGraph()
        }

        val isAuthorized = authStore.flow.value

        // Tab-level destinations. Only these are routed via tabs when the link is processed in the
        // background.
        val isTopScreen =
            listOf(
                Route.Main.path,
                Route.Recipes.path,
                Route.Clips.path,
                Route.Articles.path,
                Route.Favorite.path,
                Route.Profile.path,
            ).contains(destinationRouteSrc)

        // Trace: an authorized foreground link to a route with the UGC recipe prefix, other than
        // the UGC recipe path itself, enters the promo flow. The UGC recipe path, the same
        // prefixed link while unauthorized, or a background link to a non-tab screen falls to the
        // single-top navigation below.
        if (
            destinationRouteSrc != Route.UgcRecipe.path &&
            (isAuthorized || !destinationRouteSrc.startsWith(ScreenName.UGC_RECIPE.value)) &&
            (!isBackgroundLinkProcess || isTopScreen)
        ) {
            if (destinationRouteSrc.startsWith(ScreenName.UGC_RECIPE.value) && isAuthorized) {
                handlePromoCode(deeplink)
            } else {
                navigateToRoute(match, destinationRouteSrc)
            }
        } else {
            // launchSingleTop reuses a destination already on top, and restoreState brings back
            // its saved state instead of stacking a fresh copy.
            NavDispatcher.navigateWithBuilder(destinationRouteSrc) {
                launchSingleTop = true
                restoreState = true
            }
        }
    }

    /**
     * True only when navigation is allowed, the route is a UGC recipe route and the UGC flag is
     * off. A true flag therefore always gives false.
     */
    private fun requiresAuth(
        routeSrc: String,
        flagByScreen: Boolean
    ): Boolean {
        return isNavigationAllowed(routeSrc) &&
            isUgcRecipeRoute(routeSrc) &&
            !flagByScreen
    }

    private fun navigateToRoute(
        match: PairRoute,
        destinationRouteSrc: String
    ) {
        // Called back with the tab the dispatcher starts from
        NavDispatcher.selectStartGraph { tab ->
            val tabRoute = (tab as NavGraph).route
            // Switches first to the link's own tab graph when it names one that differs from the
            // starting tab.
            if (match.second != tabRoute && match.second != null) {
                NavDispatcher.navigateToGraph(match.second!!)
            }
            // If the destination is that tab's graph itself, it is shown directly. Otherwise the
            // screen opens, reused and restored only when its first route is one of the five
            // top-level graphs below.
            if (match.first == tabRoute) {
                NavDispatcher.navigateToGraph(match.first)
            } else {
                val dependencies = listOf(
                    NavGraph.MainGraph.route,
                    NavGraph.ProfileGraph.route,
                    NavGraph.RecipesGraph.route,
                    NavGraph.ArticlesGraph.route,
                    NavGraph.FavoriteGraph.route,
                )
                NavDispatcher.navigateWithBuilder(destinationRouteSrc) {
                    launchSingleTop = dependencies.contains(match.first)
                    restoreState = dependencies.contains(match.first)
                }
            }
        }
    }

    private fun handlePromoCode(deeplink: Uri) {
        val currentBackStackEntry = NavDispatcher.currentBackStackEntry
        // Opens the UGC form's main screen unless a UGC recipe route is already current, then puts
        // the promo code form on top.
        if (currentBackStackEntry?.get()?.destination?.route
            ?.startsWith(ScreenName.UGC_RECIPE.value) != true
        ) {
            NavDispatcher.navigateWithArgs(FormRoute.Main.route)
        }

        NavDispatcher.navigateWithArgs(FormRoute.FillPromoCode.buildRoute(true))

        // The promo value reaches the form through saved state keys. For a query
        // a=1&promo=ABC&b=2, the text after promo= is cut at the first &, giving ABC.
        deeplink.encodedQuery?.let {
            runCatching {
                it
                    .substringAfter("promo=", it)
                    .substringBefore("&")
            }.getOrNull().apply {
                NavDispatcher.setSavedState("edit_promo_code", this)
                NavDispatcher.setSavedState("check_promo_code", true)
                NavDispatcher.setSavedState("promo_code_used", true)
            }
        }
    }

    /**
     * Reports the open under the PUSH or LINK category, forwarding isOpen as the failure flag of
     * both analytics calls. Pushes also get a broadcastUri event.
     */
    private fun trackDeeplinkOpen(
        deeplink: Uri,
        title: String,
        source: LinkOrigin,
        isOpen: Boolean,
    ) {
        val isPush = source == LinkOrigin.PUSH
        val category = if (isPush) {
            AuthAnalytics.OpenCategory.PUSH
        } else {
            AuthAnalytics.OpenCategory.LINK
        }
        analytics.openUrl(
            url = deeplink,
            failure = isOpen,
            title = title,
            category = category,
        )
        if (isPush) {
            analytics.broadcastUri(
                uri = deeplink,
                title = title,
                isFailure = isOpen,
            )
        }
    }

    companion object
}

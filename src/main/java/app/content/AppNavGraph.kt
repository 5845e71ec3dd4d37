/*
 * Builds the app's single navigation tree from feature registration functions, each imported under
 * an alias and called as a NavGraphBuilder extension. AppNavHost passes TabNavHost a builder that
 * adds an onboarding graph, an under-construction screen and five tab graphs at the root. tabGraph
 * wraps each tab's start screen, followed by addCommonDestinations, in a nested graph named after
 * the tab. As a result, every tab graph holds its own copy of the shared destinations. The
 * injected ClipsTabConfig decides which third tab is added.
 */
package app.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.navigation
import profile.personaldata.ui.addPersonalDataRoute as personalDataNavigation
import app.addproduct.registerAddCustomProductDestination as addCustomProductScreen
import app.allergen.recipeAllergenScreen
import app.allergen.sheet.addAllergenSheet as allergenSheet
import app.article.articleScreen
import app.authsettings.addSettingsDestination as authSettingsNav
import app.cart.addCartRoute as cartNavigation
import app.ads.ClipsTabConfig
import ui.clips.setupClipsNavGraph as clipsNavigation
import app.recipe4.addRecipeDestination as clipsRecipeNavigation
import app.weldato.addWeldaToRoute as weldaToNavGraph
import devtools.remoteconfig.configureScreen as remoteConfigScreen
import app.favorite.configureNavigation as favoriteScreen
import app.folder.nav.addFolderRoute as folderEditScreen
import app.folder.nav.addNewFolderRoute
import app.followers.addFollowersRoute as followersNavGraph
import product.glycemicindex.ui.addGlycemicIndexDestination as glycemicIndexNavGraph
import app.magazine.heading.addMagazineRoute as magazineHeadingNav
import app.journal.magazine.registerMagazineListRoute as magazineListNavigation
import app.journal.magazine.registerUrlPartRoute as urlPartNavigation
import feature.main.mainScreen as mainNavigation
import app.material.navigation.addMaterialDestination as materialNavigation
import app.materialtype.registerMaterialTypeRoute as materialTypeNavGraph
import app.nav.zoomableImageScreen
import app.nav.addZoomableImageRoute as zoomableImageDialog
import app.navigation2.NavGraph
import app.navigation2.Route
import onboarding.onboardingScreen as onboardingScreens
import app.orders.addOrdersRoute as ordersNavGraph
import app.profile.privacy.addPrivacyRoute as privacyScreen
import app.productcard.addProductDetailsDestination as productDetailsNavigation
import app.productcard.compositionBottomSheet
import profile.actions.addProfileDestination as profileActionsNavigation
import app.profile.di.configureScreen
import app.profile3.profileImageSections
import profile.actions.ProfileScreen as profileScreens
import app.promocode.registerDeepLinkDestination as promoNavigation
import app.randomrecipe.ui.addRandomRecipeScreen as randomRecipeScreen
import app.recipe3.registerCookingMode as cookingModeNav
import app.recipe3.registerIngredients as ingredientsNav
import app.recipe3.recipeScreen
import app.feed.event.RecipesNavGraph as recipesNavGraph
import app.cart.recipeusage.registerRecipeUsageSheet as recipeUsageSheet
import app.recipesheet.recipeSheets
import app.velmeza.ui.velmeZaDestination as velmeZaNavigation
import elvenix.defineRoute as elveNixNavigation
import app.mysales.salesScreens
import search.filters.ui.searchFiltersScreen
import search.tags.registerTagsDestination as searchTagsNavigation
import app.services2.addServicesDestination as servicesScreen
import app.settings.di.addSettingsRoute as settingsNav
import app.dispatch.addBottomSheetRoute as bottomSheetNavGraph
import app.dispatch.addBottomSheetEntry as bottomSheetNavigation
import app.addproduct.addShoppingListRoute as shoppingListNavigation
import app.shoppinglist2.addShoppingListDestination as additionToShoppingListBottomSheet
import cartscreen.registerStoreCartRoute as storeCartRouting
import app.article3.tableOfContentsBottomSheet
import app.theme.ThemeNavigation
import app.recipe.form.buildUgcRecipeGraph as ugcRecipeNavigation
import app.garvovo.addWelneVioSheet as welneVioNavigation
import org.koin.compose.koinInject
import app.location.locationSuggesterNavigation
import app.cart.addCartRouteWithoutFeedId
import app.ui.compose.ugcRecipeUnavailableScreen
import app.search.results.searchResultsScreen
import app.news.newsNavigation
import app.product.productNavGraph
import app.cookingmode.recipeNavGraph
import app.subscriptions.subscriptionsNavigation
import app.webview.webViewScreen
import app.language.changeCoverNavigation
import app.commentrating.commentRatingNavigation
import app.articles.articlesNavigation
import app.content.addPrimarySheetRoutes
import app.fridge.addProductsScreen as fridgeScreen
import app.fridge.addFridgeProductListScreen
import app.weldato.addTimerDestination as weldaToTimerScreen
import feature.marketing.ui.advertiserSheet
import fridge.recipelist.navigation.fridgeRecipeListNavGraph
import profile.personaldata.ui.addBottomSheetRoute as editPersonalDataSheet
import search.ui.searchAsyncSelectorSheet
import ui.searchfilters.searchFilterBottomSheet
import videocover.ui.videoCoverScreen
import app.profile3.registerProfileRoute as profileNavigation
import app.checkout.registerRoute as checkoutNavigation
import auth.ui.authNavigation
import app.login.nav.configure as workInProgressNavigation
import devtools.devTools
import app.modules.installModules as appModulesNavigation
import app.status.nav.addStatusRoute as statusDestination
import app.search.selector.SearchSelectorNavigation

/**
 * Builds the whole navigation tree: one nested graph per bottom-bar tab (NavGraph), each starting
 * at its tab's screen and holding the destinations that can be opened from any tab, plus the
 * onboarding graph and the under-construction screen at the root. startDestination must name a graph or route registered below.
 * The third tab is ClipsGraph or ArticlesGraph, as BottomNavigation shows it; only that one is
 * registered. Bottom-sheet destinations need the NavController's BottomSheetNavigator.
 */
@Composable
fun AppNavHost(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    startDestination: String = NavGraph.MainGraph.name,
    onBack: () -> Unit = {},
    onAuth: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    // Read once when the host is composed, like BottomNavigation reads it for the third tab.
    val clipsTabConfig = koinInject<ClipsTabConfig>()

    // The default startDestination, NavGraph.MainGraph.name, matches the route tabGraph gives the
    // main tab's graph, because tabGraph uses graph.name as the route. A caller passing
    // "onboarding_graph" starts in the onboarding graph instead. Every graph below sits under the
    // root route "root_graph".
    TabNavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        route = "root_graph",
    ) {
        // The store starts here (SetRootGraphStartDestination("onboarding_graph")) on a first run.
        navigation(startDestination = Route.OnBoarding.path, route = "onboarding_graph") {
            // onBack reaches only the onboarding screens, and onAuth and onDismiss reach only the
            // main tab. The other tab graphs receive none of the host's callbacks.
            onboardingScreens(onBack)
        }
        // ActivityInteractorImpl may make this the start of the host.
        underConstructionScreen()
        // Only the main tab hands these on to the feed screen (mainScreen): its VPN snackbar may
        // show, and a pull-to-refresh checks the VPN connection again.
        tabGraph(NavGraph.MainGraph) { mainNavigation(onAuth, onDismiss) }
        tabGraph(NavGraph.RecipesGraph) { recipesNavGraph() }
        // Only one of ClipsGraph and ArticlesGraph is added to the tree. When isActive is true,
        // ArticlesGraph's route is absent, and when it is false, ClipsGraph's route is absent.
        // Navigating to the absent graph finds no destination.
        if (clipsTabConfig.isActive) {
            tabGraph(NavGraph.ClipsGraph) { clipsNavigation() }
        } else {
            // Its start, the articles screen, is one of the common destinations.
            tabGraph(NavGraph.ArticlesGraph) {}
        }
        tabGraph(NavGraph.FavoriteGraph) { favoriteScreen() }
        // The Favorite and Profile tabs follow the same pattern as the others: their own start
        // screen first, then the shared list.
        tabGraph(NavGraph.ProfileGraph) { profileScreens() }
    }
}

/** A tab's graph: its start screen, then every destination that any tab can open. */
private fun NavGraphBuilder.tabGraph(graph: NavGraph, startScreen: NavGraphBuilder.() -> Unit) {
    // The nested graph is reached by graph.name but opens at graph.route, so graph.route must be
    // registered either by startScreen or by addCommonDestinations. ArticlesGraph relies on the
    // shared list, since its startScreen is empty. For example, navigating to
    // NavGraph.FavoriteGraph.name shows the destination registered at
    // NavGraph.FavoriteGraph.route.
    navigation(route = graph.name, startDestination = graph.route) {
        startScreen()
        // This runs inside every tab graph, so its 83 registrations are added five times, once per
        // tab. A destination appended to addCommonDestinations becomes reachable from all tabs at
        // once.
        addCommonDestinations()
    }
}

// Destinations registered inside each tab graph, so each tab keeps its own back stack.
private fun NavGraphBuilder.addCommonDestinations() {
    articlesNavigation()
    recipeScreen()
    recipeNavGraph()
    ingredientsNav()
    cookingModeNav()
    additionToShoppingListBottomSheet()
    articleScreen()
    newsNavigation()
    tableOfContentsBottomSheet()
    recipeAllergenScreen()
    allergenSheet()
    commentRatingNavigation()
    glycemicIndexNavGraph()
    weldaToNavGraph()
    webViewScreen()
    weldaToTimerScreen()
    welneVioNavigation()
    compositionBottomSheet()
    productDetailsNavigation()
    productNavGraph()
    materialNavigation()
    materialTypeNavGraph()
    salesScreens()
    privacyScreen()
    searchFiltersScreen()
    searchResultsScreen()
    searchFilterBottomSheet()
    searchAsyncSelectorSheet()
    searchTagsNavigation()
    // This is registered through an object method that takes the builder as an argument rather
    // than as an extension call, so the builder has to be passed explicitly. ThemeNavigation
    // further down is registered the same way.
    SearchSelectorNavigation.registerSelectorRoute(this)
    zoomableImageScreen()
    zoomableImageDialog()
    // AppNavHost also adds this at the root, so the under-construction screen exists six times:
    // once at the root and once in each of the five tab graphs.
    underConstructionScreen()
    randomRecipeScreen()
    elveNixNavigation()
    ugcRecipeNavigation()
    ugcRecipeUnavailableScreen()
    velmeZaNavigation()
    folderEditScreen()
    addNewFolderRoute()
    addCustomProductScreen()
    shoppingListNavigation()
    urlPartNavigation()
    magazineListNavigation()
    magazineHeadingNav()
    servicesScreen()
    appModulesNavigation()
    cartNavigation()
    addCartRouteWithoutFeedId()
    locationSuggesterNavigation()
    recipeUsageSheet()
    recipeSheets()
    storeCartRouting()
    checkoutNavigation()
    clipsRecipeNavigation()
    fridgeScreen()
    addFridgeProductListScreen()
    fridgeRecipeListNavGraph()
    videoCoverScreen()
    advertiserSheet()
    addPrimarySheetRoutes()
    addSecondarySheetRoutes()
    authNavigation()
    workInProgressNavigation()
    statusDestination()
    bottomSheetNavGraph()
    bottomSheetNavigation()
    settingsNav()
    ThemeNavigation.registerThemeRoute(this)
    configureScreen()
    // The developer tools and the remote-config screen are registered in every tab graph like any
    // other shared destination, with no condition in this builder.
    devTools()
    remoteConfigScreen()
    ordersNavGraph()
    authSettingsNav()
    personalDataNavigation()
    editPersonalDataSheet()
    profileActionsNavigation()
    profileImageSections()
    changeCoverNavigation()
    profileNavigation()
    followersNavGraph()
    subscriptionsNavigation()
    // This is the last shared registration; anything appended after it is likewise added to all
    // five tab graphs.
    promoNavigation()
}

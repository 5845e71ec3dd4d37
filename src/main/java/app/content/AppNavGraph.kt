package app.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.navigation
import app.account.authBottomSheetNavigation
import profile.personaldata.ui.addPersonalDataRoute as personalDataNavigation
import app.addproduct.registerAddCustomProductDestination as addCustomProductScreen
import app.allergen.setContent as recipeAllergenScreen
import app.allergen.sheet.addAllergenSheet as allergenSheet
import app.article.compose.addArticleRoute as articleScreen
import app.articles.articlesNavigation
import auth.ui.showAuthSheet as authNavigation
import app.authsettings.addSettingsDestination as authSettingsNav
import app.banner.bannerDetailsScreen
import app.banner.bannerNavigation
import app.cart.addCartRoute as cartNavigation
import app.catalog.catalogNavigation
import category.screen.registerCategoryRoute as categoryNavigation
import app.checkout.registerRoute as checkoutNavigation
import app.ads.ClipsTabConfig
import ui.clips.setupClipsNavGraph as clipsNavigation
import app.recipe4.addRecipeDestination as clipsRecipeNavigation
import app.cookingmode.recipeNavGraph
import app.weldato.addWeldaToRoute as weldaToNavGraph
import devtools.applyDefaults as devTools
import devtools.remoteconfig.configureScreen as remoteConfigScreen
import app.favorite.configureNavigation as favoriteScreen
import app.feed.feedNavigation
import app.folder.nav.addFolderRoute as folderEditScreen
import app.folder.folderScreen
import app.followers.addFollowersRoute as followersNavGraph
import product.glycemicindex.ui.addGlycemicIndexDestination as glycemicIndexNavGraph
import app.impressions.impressionsScreen
import app.location.locationSuggesterNavigation
import app.magazine.heading.addMagazineRoute as magazineHeadingNav
import app.journal.magazine.registerMagazineListRoute as magazineListNavigation
import app.journal.magazine.registerUrlPartRoute as urlPartNavigation
import feature.main.mainScreen as mainNavigation
import app.material.navigation.addMaterialDestination as materialNavigation
import app.materialtype.registerMaterialTypeRoute as materialTypeNavGraph
import app.modules.installModules as appModulesNavigation
import app.nav.registerNavArguments as zoomableImageScreen
import app.nav.addZoomableImageRoute as zoomableImageDialog
import app.navigation2.NavGraph
import app.navigation2.Route
import app.news.newsNavigation
import onboarding.onboardingScreen as onboardingScreens
import app.orders.addOrdersRoute as ordersNavGraph
import app.profile.privacy.addPrivacyRoute as privacyScreen
import app.productcard.addProductDetailsDestination as productDetailsNavigation
import app.product.productNavGraph
import app.productcard.addNavArguments as productCardSheet
import profile.actions.addProfileDestination as profileActionsNavigation
import app.profile.di.configureScreen as profileEvents
import app.profile3.addUserIdArgument as profileImageSections
import app.profile3.registerProfileRoute as profileNavigation
import app.profile.extras.profileExtrasNavigation
import profile.actions.ProfileScreen as profileScreens
import app.promocode.registerDeepLinkDestination as promoNavigation
import app.randomrecipe.ui.addRandomRecipeScreen as randomRecipeScreen
import app.recipe.comments.recipeCommentsScreen
import app.recipe3.registerCookingMode as cookingModeNav
import app.recipe3.registerIngredients as ingredientsNav
import app.recipe3.recipeScreen
import app.recipe.registry.recipeRegistry
import app.recipeform.recipeFormNavigation
import app.feed.event.RecipesNavGraph as recipesNavGraph
import app.cart.recipeusage.registerRecipeUsageSheet as recipeSheets
import app.velmeza.ui.velmeZaDestination as velmeZaNavigation
import elvenix.defineRoute as elveNixNavigation
import app.mysales.applyDefaultStyle as salesScreens
import app.search.feed.searchFeedScreen
import app.search.history.searchHistoryScreen
import app.search.home.searchHomeScreen
import app.search.results.searchResultsScreen
import search.filters.ui.eventLambda as searchFiltersScreen
import app.search.selector.SearchSelectorNavigation
import app.sorting.addSortRoute as sortNavigation
import search.tags.registerTagsDestination as searchTagsNavigation
import app.services2.addServicesDestination as servicesScreen
import app.settings.di.addSettingsRoute as settingsNav
import app.dispatch.addBottomSheetRoute as bottomSheetNavGraph
import app.dispatch.addBottomSheetEntry as bottomSheetNavigation
import app.sheets.navArgumentsScreen
import app.addproduct.addShoppingListRoute as shoppingListNavigation
import app.shoppinglist2.addShoppingListDestination as additionToShoppingListBottomSheet
import app.status.nav.addStatusRoute as statusDestination
import cartscreen.registerStoreCartRoute as storeCartRouting
import app.stories.storiesNavigation
import app.subscriptions.subscriptionsNavigation
import app.article3.navigateToArticle as tableOfContentsBottomSheet
import app.theme.ThemeNavigation
import app.recipe.form.buildUgcRecipeGraph as ugcRecipeNavigation
import app.garvovo.addWelneVioSheet as welneVioNavigation
import app.webview.webViewScreen
import org.koin.compose.koinInject

/**
 * Builds the whole navigation tree. startDestination must name a graph registered below.
 * ClipsGraph and RecipesGraph exist only one at a time, so passing the absent one as the start
 * fails.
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
    // Read once when the host is composed. Which of the clips or recipes graph is registered
    // depends on this value, so routes of the other one cannot be navigated to.
    val clipsTabConfig = koinInject<ClipsTabConfig>()

    // The root graph route is a plain string rather than a NavGraph entry, unlike the feature
    // graphs below.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        route = "root_graph",
    ) {
        // Onboarding gets no common destinations, so only its own screens are reachable inside it.
        addOnboardingSubgraph(onBack = onBack)
        addMainSubgraph(
            onAuth = onAuth,
            onDismiss = onDismiss,
        )
        addAuthSubgraph()
        // Exactly one of these two graphs is added. Code that targets ClipsGraph or RecipesGraph
        // by name must follow the same check.
        if (clipsTabConfig.isActive) {
            addClipsSubgraph()
        } else {
            addUnderConstructionSubgraph()
        }
        addCatalogSubgraph()
        addProfileSubgraph()
        // Registered at root level as well as inside every feature graph through
        // addCommonDestinations.
        underConstructionScreen()
    }
}

private fun NavGraphBuilder.addOnboardingSubgraph(onBack: () -> Unit) {
    navigation(
        startDestination = Route.OnBoarding.path,
        route = "onboarding_graph",
    ) {
        onboardingScreens(onBack)
    }
}

private fun NavGraphBuilder.addMainSubgraph(
    onAuth: () -> Unit,
    onDismiss: () -> Unit,
) {
    val graph = NavGraph.MainGraph
    // The default start of the host, so this graph is always present.
    navigation(
        route = graph.name,
        startDestination = graph.route,
    ) {
        // Only this graph receives onAuth and onDismiss. Screens in other graphs cannot reach
        // these callbacks.
        mainNavigation(onAuth, onDismiss)
        urlPartNavigation()
        magazineListNavigation()
        magazineHeadingNav()
        servicesScreen()
        appModulesNavigation()
        cartNavigation()
        recipeSheets()
        allergenSheet()
        glycemicIndexNavGraph()
        storeCartRouting()
        checkoutNavigation()
        addCommonDestinations()
    }
}

private fun NavGraphBuilder.addAuthSubgraph() {
    val graph = NavGraph.AuthGraph
    navigation(
        route = graph.name,
        startDestination = graph.route,
    ) {
        authNavigation()
        addCommonDestinations()
    }
}

private fun NavGraphBuilder.addClipsSubgraph() {
    val graph = NavGraph.ClipsGraph
    navigation(
        route = graph.name,
        startDestination = graph.route,
    ) {
        clipsNavigation()
        clipsRecipeNavigation()
        addCommonDestinations()
    }
}

private fun NavGraphBuilder.addUnderConstructionSubgraph() {
    // This graph is registered under RecipesGraph's name and start destination, and holds
    // recipesNavGraph.
    val graph = NavGraph.RecipesGraph
    navigation(
        route = graph.name,
        startDestination = graph.route,
    ) {
        recipesNavGraph()
        addCommonDestinations()
    }
}

private fun NavGraphBuilder.addCatalogSubgraph() {
    val graph = NavGraph.CatalogGraph
    navigation(
        route = graph.name,
        startDestination = graph.route,
    ) {
        catalogNavigation()
        categoryNavigation()
        addCommonDestinations()
    }
}

private fun NavGraphBuilder.addProfileSubgraph() {
    val graph = NavGraph.ProfileGraph
    navigation(
        route = graph.name,
        startDestination = graph.route,
    ) {
        // graph.startDestination must be one of the routes registered in this block, or building
        // the graph fails.
        statusDestination()
        bottomSheetNavGraph()
        settingsNav()
        profileScreens()
        ThemeNavigation.registerThemeRoute(this)
        profileEvents()
        devTools()
        remoteConfigScreen()
        ordersNavGraph()
        authSettingsNav()
        authBottomSheetNavigation()
        personalDataNavigation()
        navArgumentsScreen()
        profileActionsNavigation()
        bottomSheetNavigation()
        profileImageSections()
        profileNavigation()
        profileExtrasNavigation()
        subscriptionsNavigation()
        followersNavGraph()
        promoNavigation()
        addCommonDestinations()
    }
}

/**
 * Public, unlike the other builders. Through addCommonDestinations the "recipe_graph" route is
 * nested in every feature graph, once per copy.
 */
fun NavGraphBuilder.addRecipeSubgraph() {
    navigation(
        startDestination = Route.Recipe.path,
        route = "recipe_graph",
    ) {
        recipeScreen()
        recipeNavGraph()
        ingredientsNav()
        cookingModeNav()
        recipeRegistry()
        additionToShoppingListBottomSheet()
    }
}

// Destinations registered inside each feature graph so they can be opened from any of them.
private fun NavGraphBuilder.addCommonDestinations() {
    // Adds a whole nested graph, not a single screen, so every caller gets its own recipe flow.
    addRecipeSubgraph()
    articlesNavigation()
    articleScreen()
    recipeAllergenScreen()
    weldaToNavGraph()
    webViewScreen()
    welneVioNavigation()
    newsNavigation()
    productCardSheet()
    materialNavigation()
    salesScreens()
    privacyScreen()
    tableOfContentsBottomSheet()
    locationSuggesterNavigation()
    searchFiltersScreen()
    zoomableImageScreen()
    zoomableImageDialog()
    materialTypeNavGraph()
    underConstructionScreen()
    randomRecipeScreen()
    elveNixNavigation()
    favoriteScreen()
    productDetailsNavigation()
    ugcRecipeNavigation()
    velmeZaNavigation()
    SearchSelectorNavigation.registerSelectorRoute(this)
    folderScreen()
    folderEditScreen()
    recipeFormNavigation()
    bannerNavigation()
    bannerDetailsScreen()
    searchResultsScreen()
    sortNavigation()
    searchTagsNavigation()
    searchHomeScreen()
    searchFeedScreen()
    addCustomProductScreen()
    searchHistoryScreen()
    feedNavigation()
    shoppingListNavigation()
    recipeCommentsScreen()
    impressionsScreen()
    serviceScreen()
    productNavGraph()
    storiesNavigation()
}

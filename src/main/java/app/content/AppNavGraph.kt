package app.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.navigation
import app.account.authBottomSheetNavigation
import app.account.personalDataNavigation
import app.addproduct.addCustomProductScreen
import app.allergen.recipeAllergenScreen
import app.allergen.sheet.allergenSheet
import app.article.articleScreen
import app.articles.articlesNavigation
import app.auth.authNavigation
import app.authsettings.authSettingsNav
import app.banner.bannerDetailsScreen
import app.banner.bannerNavigation
import app.cart.navigation.cartNavigation
import app.catalog.catalogNavigation
import app.catalog.category.categoryNavigation
import app.checkout.checkoutNavigation
import app.ads.ClipsTabConfig
import app.clips.navigation.clipsNavigation
import app.clips.recipe.clipsRecipeNavigation
import app.cookingmode.recipeNavGraph
import app.weldato.weldaToNavGraph
import app.devtools.devTools
import app.devtools.remoteconfig.remoteConfigScreen
import app.favorite.favoriteScreen
import app.feed.feedNavigation
import app.folder.folderEditScreen
import app.folder.folderScreen
import app.followers.followersNavGraph
import app.glycemicindex.glycemicIndexNavGraph
import app.impressions.impressionsScreen
import app.location.locationSuggesterNavigation
import app.magazine.heading.magazineHeadingNav
import app.magazine.magazineListNavigation
import app.magazine.urlPartNavigation
import app.main.mainNavigation
import app.materials.materialNavigation
import app.materialtype.materialTypeNavGraph
import app.modules.appModulesNavigation
import app.navigation2.NavGraph
import app.navigation2.Route
import app.news.newsNavigation
import app.onboarding.onboardingScreens
import app.orders.ordersNavGraph
import app.privacy.privacyScreen
import app.product.productDetailsNavigation
import app.product.productNavGraph
import app.productcard.productCardSheet
import app.profile.actions.profileActionsNavigation
import app.profile.actions.profileEvents
import app.profile.details.profileImageSections
import app.profile.details.profileNavigation
import app.profile.extras.profileExtrasNavigation
import app.profile.profileScreens
import app.promo.promoNavigation
import app.randomrecipe.randomRecipeScreen
import app.recipe.comments.recipeCommentsScreen
import app.recipe.cookingModeNav
import app.recipe.ingredientsNav
import app.recipe.recipeScreen
import app.recipe.registry.recipeRegistry
import app.recipeform.recipeFormNavigation
import app.recipes.recipesNavGraph
import app.recipesheet.recipeSheets
import app.recipesorder.velmeZaNavigation
import app.elvenix.elveNixNavigation
import app.sales.salesScreens
import app.search.feed.searchFeedScreen
import app.search.history.searchHistoryScreen
import app.search.home.searchHomeScreen
import app.search.results.searchResultsScreen
import app.search.searchFiltersScreen
import app.search.searchSelectorNavigation
import app.search.sort.sortNavigation
import app.search.tags.searchTagsNavigation
import app.services.servicesScreen
import app.settings.settingsNav
import app.sheets.bottomSheetNavGraph
import app.sheets.bottomSheetNavigation
import app.sheets.navArgumentsScreen
import app.shopping.shoppingListNavigation
import app.shoppinglist.additionToShoppingListBottomSheet
import app.status.nav.statusDestination
import app.storecart.storeCartRouting
import app.stories.storiesNavigation
import app.subscriptions.subscriptionsNavigation
import app.tableofcontents.tableOfContentsBottomSheet
import app.theme.themeNavigation
import app.ugc.ugcRecipeNavigation
import app.welnevio.welneVioNavigation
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
        if (clipsTabConfig.isEnabled()) {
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
        startDestination = Route.Onboarding.route,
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
        startDestination = graph.startDestination,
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
        startDestination = graph.startDestination,
    ) {
        authNavigation()
        addCommonDestinations()
    }
}

private fun NavGraphBuilder.addClipsSubgraph() {
    val graph = NavGraph.ClipsGraph
    navigation(
        route = graph.name,
        startDestination = graph.startDestination,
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
        startDestination = graph.startDestination,
    ) {
        recipesNavGraph()
        addCommonDestinations()
    }
}

private fun NavGraphBuilder.addCatalogSubgraph() {
    val graph = NavGraph.CatalogGraph
    navigation(
        route = graph.name,
        startDestination = graph.startDestination,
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
        startDestination = graph.startDestination,
    ) {
        // graph.startDestination must be one of the routes registered in this block, or building
        // the graph fails.
        statusDestination()
        bottomSheetNavGraph()
        settingsNav()
        profileScreens()
        themeNavigation()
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
        startDestination = Route.Recipe.route,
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
    searchSelectorNavigation()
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

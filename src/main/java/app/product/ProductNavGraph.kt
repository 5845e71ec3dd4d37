/*
 * Registers the product destination and draws it. The back-stack entry supplies the product id,
 * and a ProductPageStore scoped to that entry loads the product. The screen then shows the error
 * view, a loader or the page from the store's state. The page is a scrolling column with the
 * cover, title, markup subtitle, nutrition, optional glycemic index and optional markup body.
 */
package app.product

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.components.actionStateContent
import app.core3.TrackScreen
import app.detail.ui.NutritionSummary
import app.food2.AppBar
import app.imageloader2.AsyncImage
import app.markup.config.MarkupConfig
import app.navigation2.ArgName
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.network.api.ProductService
import app.screens.Screen
import app.ui.components3.StyledText
import loader.LoaderBody
import org.koin.compose.koinInject
import ru.x5.food.R
import ui2.AppTheme

/**
 * Registers Route.Product ("product/{productId}", opened from search, read-more blocks, materials
 * lists and product deep links): the product page over ProductPageStore.
 */
fun NavGraphBuilder.productNavGraph() {
    composable(
        route = Route.Product.path,
        arguments = listOf(navArgument(ArgName.PRODUCT_ID.key) { type = ArgName.PRODUCT_ID.navType }),
    ) { entry -> ProductPageScreen(entry) }
}

@Composable
private fun ProductPageScreen(entry: NavBackStackEntry) {
    TrackScreen(Screen.PRODUCT)
    // A missing argument bundle gives id 0, and the store requests that id as it is.
    val productId = entry.arguments?.getInt(ArgName.PRODUCT_ID.key) ?: 0
    val api: ProductService = koinInject()
    // Scoping to the entry keeps one store per back-stack entry. The factory runs only when the
    // entry has no store yet, so the load started in the store's init is not repeated on
    // recomposition.
    val store: ProductPageStore = viewModel(viewModelStoreOwner = entry) { ProductPageStore(productId, api) }
    val state = store.state.collectAsState().value
    Scaffold(
        backgroundColor = AppTheme.colors.background,
        topBar = { AppBar(title = state.product?.title.orEmpty(), onBack = { NavDispatcher.popBackStack() }) },
    ) { padding ->
        val modifier = Modifier.padding(padding).fillMaxSize()
        val product = state.product
        when {
            // An error takes precedence over the loading flag. Retry calls store.load, which
            // clears the error and sets loading, so the loader shows until the next result
            // arrives.
            state.error != null -> state.error.actionStateContent(
                modifier = modifier,
                onMain = { NavDispatcher.navigateToMain() },
                onReload = { store.load() },
            )
            // A null product with no error is also covered, so the content branch always gets a
            // non-null product.
            state.loading || product == null -> LoaderBody()
            else -> ProductPageContent(modifier, product)
        }
    }
}

@Composable
private fun ProductPageContent(modifier: Modifier, product: ProductPage) {
    // Remembered so the default config is built once per composition, not on every recomposition.
    val markupConfig = remember { MarkupConfig.createDefault() }
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Without a cover no image slot is drawn, and the column's 16 dp spacing starts at the
        // title.
        product.coverUrl?.let { AsyncImage(modifier = Modifier.fillMaxWidth().height(240.dp), url = it) }
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            StyledText(text = product.title, style = AppTheme.typography.title)
            // The subtitle is always rendered; the body below only when the product has content.
            product.subtitle.render(Modifier, markupConfig)
            NutritionSummary(
                calories = product.calories,
                proteins = product.proteins,
                fats = product.fats,
                carbs = product.carbs,
            )
            product.glycemicIndex?.let {
                // The integer index is inserted into the product_glycemic_index format string.
                StyledText(text = stringResource(R.string.product_glycemic_index, it), style = AppTheme.typography.body)
            }
            product.content?.render(Modifier, markupConfig)
        }
    }
}

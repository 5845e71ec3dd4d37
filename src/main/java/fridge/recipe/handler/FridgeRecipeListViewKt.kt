/*
 * Builds the fridge recipe screen: a Scaffold whose top bar holds the app bar and a scrolling row
 * of the chosen products, and whose body shows one of three states. The body shows an error view,
 * a loader, or the pull-to-refresh materials list, depending on the fields of
 * FridgeRecipeListState. The screen keeps no state of its own; every user action is passed to a
 * caller callback, so the caller must feed back a new state and product list. A screen-open
 * analytics event is sent when the state becomes successful.
 */
package fridge.recipe.handler

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics2.openScreen
import app.food2.AppBar
import app.materials3.MaterialsList
import buttons.ButtonStroke
import app.article.model.Material
import app.components.ErrorWithAction
import app.components.actionStateContent
import fridge.FridgeProduct
import fridge.recipelist.FridgeRecipeListState
import fridgerecipe.R
import app.chips.model.IconPosition
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import loader.LoaderBody
import app.materials4.MaterialType
import app.navigation2.NavDispatcher as AppNavigator
import app.screens.Screen as Screens
import app.ui.modifier.appShadow
import ui2.AppTheme
import core.R as CoreR

@OptIn(ExperimentalMaterialApi::class)
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun FridgeRecipeListView(
    modifier: Modifier = Modifier,
    state: FridgeRecipeListState,
    selectedProductList: ImmutableList<FridgeProduct>,
    onRefresh: (Boolean) -> Unit = {},
    onMaterialClicked: (MaterialType) -> Unit,
    onLoadMorePages: () -> Unit,
    onBackClick: () -> Unit = {},
    onMarketingClick: (MaterialType, Int) -> Unit,
    onRemoveProduct: (FridgeProduct) -> Unit,
    onUnblockClick: (Int, String, Int) -> Unit,
    onSubscribeClick: (Material.Author, MaterialType, String) -> Unit,
    onAuthorClick: (Material.Author, MaterialType, String) -> Unit,
    onVideoCoverClick: (Int, String) -> Unit,
) {

    // The effect is keyed on isSuccess, so it restarts only when that flag changes, not on every
    // recomposition. A false-to-true change sends the event again, while repeated recompositions
    // with true send nothing more.
    LaunchedEffect(state.isSuccess) {
        if (state.isSuccess) {
            // A new holder is built on each run, and the tracker is resolved through Koin at that
            // moment.
            FridgeRecipeAnalyticsHolder().analytics.openScreen(Screens.FRIDGE_RECIPE)
        }
    }

    // The padding the Scaffold passes to its content is ignored, which is why the lint suppression
    // above is needed.
    Scaffold(
        modifier = modifier,
        topBar = {
            Column(
                modifier = Modifier
                    .appShadow(AppTheme.shadows.small)
                    .background(AppTheme.colors.surface)
            ) {
                AppBar(
                    title = stringResource(R.string.products_ideas),
                    hideBackButton = true,
                    onBack = onBackClick,
                    backIconColorFilter = ColorFilter.tint(AppTheme.colors.iconPrimary),
                )
                // Shown in every body state, so products can be removed even while loading or on
                // error.
                SelectedProductsRow(
                    selectedProductList = selectedProductList,
                    onRemoveProduct = onRemoveProduct,
                )
            }
        },
        backgroundColor = AppTheme.colors.background,
        content = { _ ->
            when {
                // Branch order decides which state wins: a non-null error is shown even if
                // isLoading is also true, and the loader wins over list data.
                state.error != null -> {
                    // Reload calls onRefresh(false), while the pull gesture calls onRefresh(true),
                    // so the caller can tell the two triggers apart.
                    state.error.actionStateContent(
                        onMain = AppNavigator::navigateToMain,
                        onReload = { onRefresh(false) },
                    )
                }
                // The full-screen loader replaces the list. During a pull refresh (isRefreshing),
                // the list stays visible with only the indicator on top.
                state.isLoading -> {
                    LoaderBody()
                }
                else -> {
                    // The remembered state follows state.isRefreshing, so the spinner stays up
                    // until the caller clears that flag.
                    val pullRefreshState = rememberPullRefreshState(state.isRefreshing, { onRefresh(true) })
                    Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
                        // Adapter lambdas drop the extra arguments MaterialsList supplies: the
                        // second for material clicks and the third for video covers.
                        MaterialsList(
                            pageState = state.materials,
                            onMaterialClicked = { type, _ -> onMaterialClicked(type) },
                            onLoadNextPage = onLoadMorePages,
                            onMarketingClick = onMarketingClick,
                            // Shown when the list has no recipes
                            onBannerClick = {
                                ErrorWithAction(
                                    modifier = Modifier.fillMaxWidth(),
                                    alert = stringResource(CoreR.string.nothing_found),
                                    actionText = stringResource(CoreR.string.i_understand),
                                    onAction = onBackClick,
                                )
                            },
                            onUnblockClick = onUnblockClick,
                            position = null,
                            onSubscribeClick = onSubscribeClick,
                            onAuthorClick = onAuthorClick,
                            showHeader = false,
                            onVideoCoverClick = { id, materialType, _ -> onVideoCoverClick(id, materialType) },
                        )
                        // Placed after the list in the same Box, so it draws on top of it, pinned
                        // to the top center.
                        PullRefreshIndicator(
                            state.isRefreshing,
                            pullRefreshState,
                            Modifier.align(Alignment.TopCenter),
                        )
                    }
                }
            }
        },
    )
}

@Composable
fun SelectedProductsRow(
    selectedProductList: ImmutableList<FridgeProduct>,
    onRemoveProduct: (FridgeProduct) -> Unit,
) {
    // The scroll comes after fillMaxWidth, so the viewport spans the screen while the content
    // scrolls sideways. Buttons are 12dp apart.
    Row(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .wrapContentWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Outer padding goes only on the ends. With three products, the first gets 16dp at the
        // start, the last 16dp at the end, and the middle none. A single product gets both. An
        // empty list draws no buttons.
        selectedProductList.forEachIndexed { index, product ->
            val startPadding = if (index == 0) 16.dp else 0.dp
            val endPadding = if (index == selectedProductList.lastIndex) 16.dp else 0.dp
            // Each button removes its own product; the end icon is a visual hint only, since the
            // whole button is clickable.
            ButtonStroke(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(
                        start = startPadding,
                        end = endPadding,
                    ),
                text = product.title,
                iconPosition = IconPosition.END,
                onClick = { onRemoveProduct(product) },
            )
        }
    }
}

/*
 * Renders a food subcategory screen from a SubCategoryState. A Scaffold holds a top bar with the
 * subcategory name, a back button and a sorting card; a status banner sits in the floating action
 * button slot; and the body is chosen from the state. Every user action goes to a callback
 * supplied by the caller. The only object kept by these composables is the remembered navigation
 * action. The body picks, in order, an error box, nothing while loading, an empty state or the
 * paginated item list, then calls showSection with the loading flag.
 */
package app.food

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.FabPosition
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import appbar.FoodTopAppBar
import banner.StatusBanner
import app.components.ActionStateBox
import empty.EmptyState
import modifiers.decorate
import app.navigation2.NavDispatcher
import sorting.ItemCardContent
import app.store.subcategory.SubCategoryState
import ui2.AppTheme

/**
 * Every callback defaults to a no-op, so only state is required. scaffoldState defaults to a
 * remembered instance, so it survives recomposition.
 */
@Composable
fun FoodScreenDefault(
    modifier: Modifier = Modifier,
    state: SubCategoryState,
    onItemClick: (Int, Boolean) -> Unit = { _, _ -> },
    onBackClick: () -> Unit = {},
    onCardClick: () -> Unit = {},
    onLoginClick: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    onUpdateCartItemCount: (Int, Boolean) -> Unit = { _, _ -> },
    onDeliverySelected: (Int) -> Unit = {},
    onClearError: () -> Unit = {},
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    onRefresh: () -> Unit = {},
    onFilterToggle: () -> Unit = {},
    onDismissSnackbar: () -> Unit = {},
) {
    // The content lambda receives the Scaffold's inner padding and hands it down, so the body is
    // laid out clear of the top bar.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
        topBar = { renderedFoodTopAppBar(state, onBackClick, onCardClick, onFilterToggle, modifier) },
        // The status banner is placed in the floating action button slot.
        floatingActionButton = { renderedFoodSnackbarHost(state, onClearError, onDismissSnackbar) },
        floatingActionButtonPosition = FabPosition.End,
        backgroundColor = AppTheme.colors.background,
    ) { paddingValues ->
        renderedFoodItemList(
            uiState = state,
            onLoginClick = onLoginClick,
            onCardClick = onCardClick,
            onItemClick = onItemClick,
            onLoadMore = onLoadMore,
            onUpdateCartItemCount = onUpdateCartItemCount,
            onDeliverySelected = onDeliverySelected,
            onRefresh = onRefresh,
            paddingValues = paddingValues,
        )
    }
}

@Composable
private fun renderedFoodTopAppBar(
    uiState: SubCategoryState,
    onBackClick: () -> Unit,
    onCardClick: () -> Unit,
    onFilterToggle: () -> Unit,
    modifier: Modifier,
) {
    // The bar and the sorting card share one column, so the top-bar decoration and the surface
    // background cover both of them.
    Column(
        modifier = Modifier
            .decorate(AppTheme.decorations.topBar())
            .background(
                color = AppTheme.colors.surface,
                shape = RectangleShape,
            ),
    ) {
        FoodTopAppBar(
            title = uiState.subCategoryName,
            elevated = false,
            onTitleClick = onCardClick,
            iconColorFilter = ColorFilter.tint(AppTheme.colors.iconTint),
            subtitle = null,
        ) {
            // The caller's modifier is already applied to the Scaffold, and it is applied here
            // again to the back button.
            foodTopAppBarContent(
                onBackClick = onBackClick,
                modifier = modifier,
            )
        }

        // The sorting card is hidden whenever an error is present, which matches the body showing
        // the error box instead of the list.
        if (uiState.error == null) {
            // isAllItemsLoaded receives true only when the state is neither loading nor flagged
            // all-loaded. For example, isLoading=false and isAllItemsLoaded=false pass true, while
            // isLoading=true passes false.
            ItemCardContent(
                modifier = Modifier.padding(start = 16.dp, bottom = 8.dp),
                onCardClick = onFilterToggle,
                sortingType = uiState.sortingType,
                isAllItemsLoaded = !uiState.isLoading && !uiState.isAllItemsLoaded,
            )
        }
    }
}

@Composable
private fun foodTopAppBarContent(
    onBackClick: () -> Unit,
    modifier: Modifier,
) {
    IconButton(
        onClick = onBackClick,
        modifier = modifier.padding(end = 4.dp),
    ) {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = null,
        )
    }
}

@Composable
private fun renderedFoodSnackbarHost(
    uiState: SubCategoryState,
    onClearError: () -> Unit,
    onDismissSnackbar: () -> Unit,
) {
    // The warning shows when location is null or its deliveryLocation is null. Dismissing the
    // warning calls onClearError, and dismissing an error calls onDismissSnackbar.
    StatusBanner(
        showWarning = uiState.location?.deliveryLocation == null,
        onDismissWarning = onClearError,
        onDismissError = onDismissSnackbar,
    )
}

@Composable
private fun renderedFoodItemList(
    uiState: SubCategoryState,
    onLoginClick: () -> Unit,
    onCardClick: () -> Unit,
    onItemClick: (Int, Boolean) -> Unit,
    onLoadMore: () -> Unit,
    onUpdateCartItemCount: (Int, Boolean) -> Unit,
    onDeliverySelected: (Int) -> Unit,
    onRefresh: () -> Unit,
    paddingValues: PaddingValues,
) {
    val contentModifier = Modifier.padding(paddingValues)
    // Branches are checked from top to bottom, so an error wins over loading: with error set and
    // isLoading true, the error box is still shown.
    when {
        uiState.error != null -> {
            val activity = NavDispatcher
            // Because the action is keyed on the dispatcher, it is created once and reused across
            // recompositions rather than rebuilt on each pass.
            val mainActionClick = remember(activity) {
                NavigateToMainAction(activity)
            }
            // isLoading is fixed to false because this branch is reached only with an error. The
            // box's back action navigates to the main screen and does not call the screen's
            // onBackClick.
            ActionStateBox(
                error = uiState.error,
                modifier = contentModifier,
                isLoading = false,
                onBackClick = mainActionClick,
                onLoginClick = onLoginClick,
            )
        }

        // While loading with no error, no body content is emitted.
        uiState.isLoading -> Unit
        // The empty state's back action is wired to onCardClick.
        uiState.isAllItemsLoaded -> EmptyState(
            modifier = contentModifier,
            onBackClick = onCardClick,
        )

        else -> PaginatedItemList(
            modifier = contentModifier,
            lazyItems = uiState.items,
            showWarning = uiState.location?.deliveryLocation == null,
            onItemClick = onItemClick,
            onLoadMore = onLoadMore,
            onUpdateCartItemCount = onUpdateCartItemCount,
            onDeliverySelected = onDeliverySelected,
            errorMessage = uiState.warning,
            onRefresh = onRefresh,
            isAgeConfirmed = uiState.isAgeConfirmed,
        )
    }

    // This call sits after the when, so it runs in every branch, including the error case.
    showSection(
        isLoading = uiState.isLoading,
    )
}

/*
 * Builds a store and product search screen as a Compose Scaffold driven by one StoreSearchState,
 * with every user action reported to the caller through callbacks instead of being handled here.
 * The top bar holds the search field and an optional sorting card, the centred floating-action
 * slot holds a location guard, and the body shows a loader, an error view, a no-results message or
 * the paged results. One FocusRequester is created by the screen and shared between a one-time
 * launch effect and the search bar, so the bar can be focused when the screen first opens.
 */
package app.compose.lambda

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.FabPosition
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.components.actionStateContent
import app.components.ErrorWithOptionalAction
import app.food.subCategoryResultView
import app.food4.LocationGuard
import app.navigation2.NavDispatcher
import app.search2.SearchBarContent
import app.ui.modifiers.themedShape
import app.ui.picker.ItemCardContent
import ui2.AppTheme
import loader.LoaderBody
import store.search.StoreSearchState

/**
 * Every callback defaults to a no-op, so a caller wires only the actions it needs; state is the
 * only required input, and this code reads it without changing it.
 */
@Composable
fun StoreSearchView(
    modifier: Modifier = Modifier,
    state: StoreSearchState,
    onItemClick: (Int, Boolean) -> Unit = { _, _ -> },
    onBack: () -> Unit = {},
    onSubmitQuery: (TextFieldValue) -> Unit = {},
    onItemCardClick: () -> Unit = {},
    onRetry: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    onSortChange: (Int, Boolean) -> Unit = { _, _ -> },
    onAgeConfirm: (Int) -> Unit = {},
    onSkip: () -> Unit = {},
    onFinish: () -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // remember keeps the same FocusRequester across recompositions, so the launch effect and
    // SearchBarContent refer to one object.
    val searchBarFocusEvent = remember { FocusRequester() }

    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            // Here, beside the search bar: the Scaffold composes its slots only when it measures,
            // so an effect of the screen itself ran before the bar's field was placed.
            // Focus the search bar when the screen opens with an empty query
            LaunchedEffect(Unit) {
                // The query is checked only once, when the Unit-keyed effect first launches, so
                // clearing the query later does not focus the bar again.
                if (state.query.text.isEmpty()) {
                    searchBarFocusEvent.requestFocus()
                }
            }
            searchField(state, onSubmitQuery, onRetry, searchBarFocusEvent, onSkip)
        },
        floatingActionButton = { errorContent(state, onFinish, onDismiss) },
        floatingActionButtonPosition = FabPosition.Center,
        backgroundColor = AppTheme.extendedColors.background
    ) { padding ->

        storeSearchContent(
            state   = state,
            onItemCardClick = onItemCardClick,
            onItemClick = onItemClick,
            onBack = onBack,
            onSortChange = onSortChange,
            onAgeConfirm = onAgeConfirm,
            onLoadMore = onLoadMore,
            paddingValues = padding
        )

    }
}

@Composable
private fun searchField(
    state: StoreSearchState,
    onSubmitQuery: (TextFieldValue) -> Unit,
    onBack: () -> Unit,
    searchBarFocusEvent: FocusRequester,
    onClear: () -> Unit
) {
    val shapes = AppTheme.extendedShapes.shape()
    val modifierMain = Modifier
        .themedShape(shapes)
        .background(AppTheme.extendedColors.surface, RectangleShape)
    Column(
        modifier = modifierMain,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SearchBarContent(
            query = state.query,
            placeholder = stringResource(R.string.search_stores_products),
            onSubmit = {
                onSubmitQuery(it)
            },
            onBack = onBack,
            focusState = searchBarFocusEvent,
            modifier = null
        )

        // The sorting card is shown only while showSortingButton holds true, and it sits below the
        // search bar in the same themed column.
        if (state.showSortingButton.value) {
            ItemCardContent(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, bottom = 8.dp),
                onClear,
                state.sortingType
            )
        }

    }
}

@Composable
private fun errorContent(
    state: StoreSearchState,
    onRetry: () -> Unit,
    onDismiss: () -> Unit

) {
    // This is true when location itself is null or when its deliveryLocation is null, and in
    // either case LocationGuard is told to guard.
    val noDeliveryLocation = state.location?.deliveryLocation == null

    LocationGuard(
        shouldGuard = noDeliveryLocation,
        onRetry = onRetry,
        onDismiss = onDismiss
    )
}

@Composable
private fun storeSearchContent(
    state: StoreSearchState,
    onItemCardClick: () -> Unit,
    onItemClick: (Int, Boolean) -> Unit,
    onBack: () -> Unit,
    onSortChange: (Int, Boolean) -> Unit,
    onAgeConfirm: (Int) -> Unit,
    onLoadMore: () -> Unit,
    paddingValues: PaddingValues
) {
    // The Scaffold's padding is applied so the body content starts below the top bar.
    Box(
        modifier = Modifier
            .padding(paddingValues),
        contentAlignment = Alignment.TopStart
    ) {
        // The branch order sets priority: loading hides any error or results, and an error hides
        // the no-results message and the results.
        if (state.isLoading) {
            LoaderBody()
        } else if (state.error != null) {
            // The error is read again through a safe call and let, so actionStateContent runs on a
            // local non-null value; its main action navigates through
            // NavDispatcher.navigateToMain.
            state.error?.let{ nonNullItem ->
                nonNullItem.actionStateContent(
                    onMain = NavDispatcher::navigateToMain,
                    onReload = onItemCardClick
                )
            }
        } else if (state.pageState.isEmpty() && state.query.text.length >= 3) {
            // The no-results message needs a query of at least three characters: an empty page
            // with the query "abc" shows it, while an empty page with "ab" falls through to the
            // last branch.
            ErrorWithOptionalAction(
                modifier = Modifier.fillMaxSize(),
                message = stringResource(R.string.no_search_result_found)
            )

        } else {
            // This branch is reached with an empty page only when the query is shorter than three
            // characters, and then the box stays empty.
            if (!state.pageState.isEmpty()) {
                state.pageState.let { nonNullItem ->
                    subCategoryResultView(
                        pageState = nonNullItem,
                        onItemClick = onItemClick,
                        onBack = onBack,
                        onSortChange = onSortChange,
                        onAgeConfirm = onAgeConfirm,
                        warning = state.warning,
                        onLoadMore = onLoadMore,
                        ageConfirmed = state.isAgeConfirmed
                    )
                }
            }
        }
    }
}

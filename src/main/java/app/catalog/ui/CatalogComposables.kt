/*
 * Renders the main catalog as a two-column lazy grid from MainCatalogState. renderCatalog casts
 * the result to Categories, pads the grid and passes its scope to populateCatalogGrid. That
 * function adds, in order, a full-width header, a spacer, an extra section, one card per category,
 * an optional filler cell and a footer. Card, header and footer clicks all reach the one
 * dispatcher callback as CatalogSection values.
 */
package app.catalog.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.catalog.header.CatalogHeader
import app.store.catalog.Category2
import ru.x5.feature_store.main_catalog.mvi.CatalogSection
import ru.x5.feature_store.main_catalog.mvi.MainCatalogState

/**
 * Requires state.result to be Result.Categories. Otherwise the cast below throws ClassCastException
 * before any grid is built.
 */
@Composable
fun renderCatalog(
    modifier: Modifier = Modifier,
    state: MainCatalogState,
    onViewEvent: (CatalogSection) -> Unit,
) {
    // Only the data state can be rendered as a grid
    state.result as MainCatalogState.Result.Categories
    val modifier3 = modifier.padding(
        start = 16.dp,
        end = 16.dp,
    )
    // With two fixed columns, any item spanning 2 fills a whole row, and the category items take
    // one cell each.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier3,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        content = { populateCatalogGrid(state, onViewEvent, this) },
    )
}

private fun populateCatalogGrid(
    state: MainCatalogState,
    dispatcher: (CatalogSection) -> Unit,
    grid: LazyGridScope,
) {
    grid.item(span = { headerSpan(this) }) {
        stateItemContent(state, dispatcher)
    }
    grid.item(span = { contentSpan(this) }) {
        Spacer(Modifier)
    }
    grid.item(span = { fullSpan(this) }) {
        itemContent(dispatcher)
    }
    // Same cast as in renderCatalog, needed here to reach the category list.
    val catalogItems = (state.result as MainCatalogState.Result.Categories).categories
    // Each item looks up its category by index, so count must match the list size the lambdas
    // close over.
    grid.items(
        count = catalogItems.size,
        contentType = mapIndexedItems(catalogItems),
        itemContent = createGridItemBlock(catalogItems, dispatcher),
    )
    // Fills the last row when the number of categories is odd
    if (catalogItems.isNotEmpty() && catalogItems.size % 2 != 0) {
        // Takes the default one-cell span; with 5 categories the third row holds one card and this
        // spacer.
        grid.item {
            Spacer(Modifier)
        }
    }
    grid.item(span = { footerSpan(this) }) {
        footerItem(dispatcher)
    }
}

/**
 * Gives null for every index, so all category items share one content type; the lookup still
 * throws for an index outside the list.
 */
private fun mapIndexedItems(
    catalogItems: List<Category2>,
): (Int) -> Any? = { index ->
    catalogItems[index].let { null }
}

/**
 * Remembered per dispatcher and category in createGridItemBlock, so a card keeps the same click
 * object across recompositions.
 */
private class ItemClickCallback(
    private val dispatcher: (CatalogSection) -> Unit,
    private val category: Category2,
) : () -> Unit {
    /**
     * The category's isAdult flag is sent as highlighted.
     */
    override fun invoke() {
        dispatcher.invoke(
            CatalogSection.Category(
                id = category.id,
                catTitle = category.title,
                highlighted = category.isAdult,
            )
        )
    }
}

/**
 * Height is applied before padding, so of the fixed 88dp, 8dp is top gap and 80dp goes to the card
 * content.
 */
private fun createGridItemBlock(
    catalogItems: List<Category2>,
    dispatcher: (CatalogSection) -> Unit,
): @Composable LazyGridItemScope.(Int) -> Unit = { index: Int ->
    val it = catalogItems[index]
    CategoryCard(
        modifier = Modifier.height(88.dp).padding(top = 8.dp),
        category = it,
        onClick = remember(dispatcher, it) { ItemClickCallback(dispatcher, it) },
    )
}

/**
 * This and the three span functions below ignore the scope and always return 2, a full row.
 */
private fun headerSpan(scope: LazyGridItemSpanScope): GridItemSpan =
    GridItemSpan(2)

private fun contentSpan(scope: LazyGridItemSpanScope): GridItemSpan =
    GridItemSpan(2)

private fun footerSpan(scope: LazyGridItemSpanScope): GridItemSpan =
    GridItemSpan(2)

private fun fullSpan(scope: LazyGridItemSpanScope): GridItemSpan =
    GridItemSpan(2)

@Composable
private fun itemContent(dispatcher: (CatalogSection) -> Unit) {
    CatalogExtraSection(dispatcher)
}

@Composable
private fun stateItemContent(
    state: MainCatalogState,
    dispatcher: (CatalogSection) -> Unit,
) {
    // The header text is null when either header or its data is null.
    Box(modifier = Modifier.padding(top = 24.dp)) {
        CatalogHeader(
            text = state.header?.data?.text,
            onClick = { onRetryClick(dispatcher) },
        )
    }
}

@Composable
private fun footerItem(dispatcher: (CatalogSection) -> Unit) {
    Box(modifier = Modifier.padding(top = 16.dp, bottom = 24.dp)) {
        CatalogFooterButton(
            modifier = Modifier.fillMaxWidth().height(40.dp),
            onClick = { onLoadMore(dispatcher) },
        )
    }
}

/**
 * A header click is dispatched as CatalogSection.Divider.
 */
private fun onRetryClick(dispatcher: (CatalogSection) -> Unit) {
    dispatcher(CatalogSection.Divider)
}

/**
 * A footer button click is dispatched as CatalogSection.Spacer.
 */
private fun onLoadMore(dispatcher: (CatalogSection) -> Unit) {
    dispatcher(CatalogSection.Spacer)
}

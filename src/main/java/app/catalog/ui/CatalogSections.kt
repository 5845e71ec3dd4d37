package app.catalog.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.buttons.OutlinedButton
import app.store.catalog.Category2
import app.ui.components3.StyledText
import coil3.compose.AsyncImage
import ru.x5.feature_store.main_catalog.mvi.CatalogSection
import ru.x5.feature_store.main_catalog.mvi.MainCatalogState
import ru.x5.food.R
import ui2.AppTheme

// Pieces renderCatalog (CatalogComposables) calls, with the events MainCatalogEffects handles:
// header tap = Divider (address change), footer = Spacer (store search), extra section = Footer
// (the store's "about" page).

/** The head text of the catalog: the delivery address, when one is set. */
internal class CatalogHeaderData(val data: CatalogHeaderText?)

internal class CatalogHeaderText(val text: String)

internal val MainCatalogState.header: CatalogHeaderData?
    get() = location?.deliveryLocation?.address?.let { CatalogHeaderData(CatalogHeaderText(it)) }

/** One category of the store catalog grid: its title and picture; a tap opens it (onClick). */
@Composable
internal fun CategoryCard(modifier: Modifier, category: Category2, onClick: () -> Unit) {
    Row(
        modifier = modifier
            .clip(AppTheme.shapes.card)
            .background(AppTheme.colors.cardBackground)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        StyledText(
            modifier = Modifier.weight(1f).padding(start = 12.dp),
            text = category.title,
            style = AppTheme.typography.body,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis,
        )
        Box(modifier = Modifier.fillMaxHeight().aspectRatio(1f)) {
            if (category.imagePath != null) {
                AsyncImage(model = category.imagePath, contentDescription = null)
            }
        }
    }
}

/** The link to the store's "about" page under the head (CatalogSection.Footer). */
@Composable
internal fun CatalogExtraSection(dispatcher: (CatalogSection) -> Unit) {
    StyledText(
        modifier = Modifier.padding(vertical = 8.dp).clickable { dispatcher(CatalogSection.Footer) },
        text = stringResource(R.string.store_about_title),
        style = AppTheme.typography.body,
        color = AppTheme.colors.link,
    )
}

/** The store search button under the grid. */
@Composable
internal fun CatalogFooterButton(modifier: Modifier, onClick: () -> Unit) {
    OutlinedButton(modifier = modifier, text = stringResource(R.string.search_stores_products), onClick = onClick)
}

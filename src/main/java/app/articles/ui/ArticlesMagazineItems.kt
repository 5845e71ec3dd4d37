package app.articles.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.articles.ArticlesAction
import app.articles.ArticlesState
import app.buttons.OutlinedButton
import app.magazine.magazineHorizontalList
import ru.x5.food.R

/**
 * The articles tab's collections (the store's magazinesItems, the first commit's
 * WeightedItemsSection) and the weekly-menu entry, above the news. A collection opens through
 * CollectionsItemClick, the weekly menu through OpenWelneVio.
 */
internal fun LazyListScope.articlesCollectionItems(
    state: ArticlesState,
    onEvent: (ArticlesAction) -> Unit,
) {
    if (state.magazinesItems.isNotEmpty()) {
        item(key = "articles_collections") {
            WeightedItemsSection(
                items = state.magazinesItems,
                modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("ArticlesCollections"),
                onItemClick = { onEvent(ArticlesAction.CollectionsItemClick(it)) },
            )
        }
    }
    item(key = "articles_weekly_menu") {
        OutlinedButton(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            text = stringResource(R.string.weekly_menu_title),
            onClick = { onEvent(ArticlesAction.OpenWelneVio) },
        )
    }
}

/**
 * The meal-type magazines (the store's mealTypeMagazines), shown as the home tab shows them, below
 * the search blocks; a magazine opens through CollectionsItemClick.
 */
internal fun LazyListScope.articlesMealTypeMagazineItems(
    state: ArticlesState,
    onEvent: (ArticlesAction) -> Unit,
) {
    if (state.mealTypeMagazines.isNotEmpty()) {
        item(key = "articles_meal_type_magazines") {
            magazineHorizontalList(
                modifier = Modifier.padding(vertical = 16.dp).testTag("ArticlesMealTypeMagazines"),
                magazines = state.mealTypeMagazines,
                onItemClicked = { _, _, _, position ->
                    onEvent(ArticlesAction.CollectionsItemClick(state.mealTypeMagazines[position]))
                },
                title = stringResource(R.string.home_meal_type_magazines_title),
            )
        }
    }
}

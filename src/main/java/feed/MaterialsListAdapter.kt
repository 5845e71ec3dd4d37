package feed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.article.model.Material
import app.materials3.MaterialsList
import app.materials3.RepeatableItem
import app.materials4.MaterialType
import app.network4.PageState

/**
 * The endless materials feed under the recipes feed's names: app.materials3.MaterialsList with
 * the feed's blocks (list) as its header and the repeatable items (magazines, tags, ads) that
 * onItemClick carries. onTypeSelected gets a marketing card's id and tracking name, onNumberInput
 * an unblock (author id, card index, type), onSelect a video cover (id, type, card index);
 * onFirstRecipeReached runs when the first card is half shown. isJbArticleSummary = the cards'
 * horizontal video with author (MaterialsList.showHeader); currentUserId = the cards' position.
 * onSubscribeClick/onAuthorClick take onAuthorClick/onAuthorLinkClick, as MaterialsSection's
 * callers pair them.
 */
@Composable
internal fun materialsList(
    modifier: Modifier,
    pageState: PageState<Material>,
    onTypeSelected: (Int, String) -> Unit,
    onFirstRecipeReached: () -> Unit,
    onMaterialClick: (MaterialType, Int) -> Unit,
    scrollState: LazyListState,
    onItemClick: List<RepeatableItem>,
    list: LazyListScope.() -> Unit,
    onAuthorClick: (Material.Author, Int, String) -> Unit,
    currentUserId: Int?,
    onSelect: (Int, String, Int) -> Unit,
    onNumberInput: (Int, Int, String) -> Unit,
    isJbArticleSummary: Boolean,
    onAuthorLinkClick: (Material.Author, Int, String) -> Unit,
    onLoadNextPage: () -> Unit,
) {
    MaterialsList(
        modifier = modifier,
        pageState = pageState,
        onMaterialClicked = onMaterialClick,
        onLoadNextPage = onLoadNextPage,
        onMarketingClick = { type, _ -> onTypeSelected(type.id, type.trackingName) },
        scrollState = scrollState,
        header = list,
        repeatableItems = onItemClick,
        onUnblockClick = { authorId, type, index -> onNumberInput(authorId, index, type) },
        position = currentUserId,
        onSubscribeClick = { author, type, typeName -> onAuthorClick(author, type.id, typeName) },
        onAuthorClick = { author, type, typeName -> onAuthorLinkClick(author, type.id, typeName) },
        showHeader = isJbArticleSummary,
        onVideoCoverClick = onSelect,
        onRetryClick = onFirstRecipeReached,
    )
}

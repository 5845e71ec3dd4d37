package materiallist

import androidx.compose.foundation.lazy.LazyListScope
import app.article.model.Material
import app.materials3.OneTimeItem
import app.materials3.RepeatableItem
import app.materials3.addMaterialItems
import app.materials4.MaterialType
import app.network4.PageState

/**
 * The materials of [pageState] as list items (app.materials3.addMaterialItems) under the names the
 * search results list uses: [onLoadMore] retries a failed page, [selectedIndex] is the list's
 * selected position (MaterialsList's position), [compact] is the cards' isEmptyFirst flag.
 */
fun LazyListScope.materialItems(
    pageState: PageState<out Material>,
    onLoadNextPage: () -> Unit,
    onMaterialClicked: (MaterialType, Int) -> Unit,
    onMarketingClick: (MaterialType, Int) -> Unit,
    oneTimeItems: List<OneTimeItem> = emptyList(),
    repeatableItems: List<RepeatableItem> = emptyList(),
    onLoadMore: () -> Unit,
    onUnblockClick: (Int, String, Int) -> Unit,
    selectedIndex: Int?,
    onAuthorClick: (Material.Author, MaterialType, String) -> Unit,
    onSubscribeClick: (Material.Author, MaterialType, String) -> Unit,
    compact: Boolean,
    onVideoCoverClick: (Int, String, Int) -> Unit,
    onFirstItemReached: () -> Unit = {},
) = addMaterialItems(
    pageState,
    onLoadNextPage,
    onMaterialClicked,
    onMarketingClick,
    oneTimeItems,
    repeatableItems,
    onLoadMore,
    onUnblockClick,
    selectedIndex,
    onAuthorClick,
    onSubscribeClick,
    compact,
    false,
    onVideoCoverClick,
    onFirstItemReached,
)

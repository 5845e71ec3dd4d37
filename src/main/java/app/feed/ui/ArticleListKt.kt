/*
 * Lays out Material items as one horizontally scrolling row of ArticleListEntry cards spaced 16dp
 * apart. For each item it works out a content type from its subtype and its edge padding. It then
 * wraps the caller's callbacks so item clicks also carry the type and the item's index, and author
 * and subscribe clicks carry the author, the item's id and its source. The marketing, unblock and
 * video cover callbacks and the scroll position go to every entry unchanged.
 */
package app.feed.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.article.ContentType
import app.article.model.ArticleListEntry
import app.article.model.ArticleMaterial
import app.article.model.Material
import app.article.model.NewsMaterial
import app.article.model.ProductMaterial
import app.article.model.RecipeMaterial
import app.article.model.materialSource
import kotlinx.collections.immutable.ImmutableList

@Composable
fun ArticleList(
    modifier: Modifier = Modifier,
    items: ImmutableList<Material>,
    onItemClick: (ContentType, Int, Int) -> Unit = { _, _, _ -> },
    onMarketingClick: (Material, Int) -> Unit,
    onUnblockClick: (Material, cardWidth: Int, cardHeight: Int) -> Unit,
    globalScrollPosition: Int?,
    onAuthorClick: (Material.AuthorEntity, pickId: Int, source: String) -> Unit,
    onSubscribeClick: (Material.AuthorEntity, pickId: Int, source: String) -> Unit,
    onVideoCoverClick: (Material, Int) -> Unit
) {
    // The scroll state is remembered so the row keeps its offset across recompositions, and the
    // test tag lets UI tests find the container.
    Row(
        modifier = modifier
            .horizontalScroll(rememberScrollState())
            .fillMaxWidth()
            .testTag("MaterialReadMoreListContainer"),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        items.forEachIndexed { index, item ->
            // Only the first and last items get outer padding
            val startPadding = if (index == 0) 16.dp else 0.dp
            // With three items, index 0 gets 16dp at the start and index 2 gets 16dp at the end,
            // while a single item matches both checks and gets 16dp on each side.
            val endPadding = if (index == items.size - 1) 16.dp else 0.dp
            // The when has no else branch, so as an expression it compiles only while these four
            // subtypes cover every Material.
            val materialType = when (item) {
                is ArticleMaterial -> ContentType.ARTICLE
                is NewsMaterial -> ContentType.NEWS
                is ProductMaterial -> ContentType.PRODUCT
                is RecipeMaterial -> ContentType.RECIPE
            }
            // The entry reports only a position, and this row adds the type and index, while
            // author and subscribe taps do nothing when item.author() returns null.
            ArticleListEntry(
                item = item,
                modifier = Modifier
                    .testTag("MaterialReadMoreItem")
                    .padding(start = startPadding, end = endPadding),
                globalScrollPosition = globalScrollPosition,
                onClick = { position -> onItemClick(materialType, position, index) },
                onMarketingClick = onMarketingClick,
                onUnblockClick = onUnblockClick,
                onAuthorClick = {
                    item.author()?.let { author -> onAuthorClick(author, item.id(), materialSource(item)) }
                },
                onSubscribeClick = {
                    item.author()?.let { author -> onSubscribeClick(author, item.id(), materialSource(item)) }
                },
                onVideoCoverClick = onVideoCoverClick
            )
        }
    }
}

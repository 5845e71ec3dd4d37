package app.materials.ui

import androidx.compose.runtime.Composable
import app.article.model.Material
import app.materials4.MaterialType
import kotlinx.collections.immutable.ImmutableList

/**
 * The recipes feed's name for a titled row of materials (MaterialsSection): the same ten values
 * in the same order under the feed's names. The "all" button reports the block title (onTagClick);
 * currentUserId is the row's highlight; a video cover click goes to onTypedItemClick.
 */
@Composable
internal fun materialsSectionContent(
    items: ImmutableList<Material>,
    onMaterialClick: (MaterialType, Int) -> Unit,
    onTagClick: (String) -> Unit,
    title: String,
    onMarketingClick: (Int, String) -> Unit,
    onUnblockAuthor: (Int, Int, String) -> Unit,
    currentUserId: Int?,
    onAuthorClick: (Material.Author, Int, String) -> Unit,
    onAuthorLinkClick: (Material.Author, Int, String) -> Unit,
    onTypedItemClick: (Int, String, Int) -> Unit,
) {
    MaterialsSection(
        materials = items,
        onMaterialClicked = onMaterialClick,
        onAllClicked = onTagClick,
        title = title,
        onMarketingClick = onMarketingClick,
        onUnblockClick = onUnblockAuthor,
        highlight = currentUserId,
        onSubscribeClick = onAuthorClick,
        onAuthorClick = onAuthorLinkClick,
        onVideoCoverClick = onTypedItemClick,
    )
}

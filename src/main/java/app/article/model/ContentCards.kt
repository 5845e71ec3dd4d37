/*
 * Renders Material items as cards through MaterialCard in three layouts, and maps or updates
 * Material values for analytics and author state. Each render function finds the item's type name,
 * gets MaterialCardConfig from Koin, and wraps the marketing callback so it receives the item's id
 * and that type name. The list helpers build a new immutable list. Only items whose author id
 * matches are copied with changed author flags, and items without an author always stay as they
 * are.
 */
package app.article.model

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ads.MaterialCardConfig
import app.materials.ui.MaterialCard
import app.materials4.ArticleMaterialType
import app.materials4.MaterialType
import app.materials4.NewsMaterialType
import app.materials4.ProductMaterialType
import app.materials4.RecipeMaterialType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import org.koin.compose.koinInject

/**
 * Wide card variant: the card may grow but keeps a 260 dp minimum, and author actions are enabled.
 */
@Composable
fun Material.renderCard(
    modifier: Modifier = Modifier,
    position: Int?,
    onClick: (Int) -> Unit,
    onMarketingClick: (Int, String) -> Unit,
    onUnblockClick: (Int, Int, String) -> Unit,
    onAuthorClick: () -> Unit,
    onSubscribeClick: () -> Unit,
    onVideoCoverClick: (Int, String) -> Unit
) {
    val typeName = contentTypeName()
    // widthIn is added to the caller's modifier chain with no upper bound, so any size the caller
    // already set still applies on top of the 260 dp floor.
    val width = modifier.widthIn(min = 260.dp, max = Dp.Unspecified)
    val config = koinInject<MaterialCardConfig>()

    // Keyed on the callback, the item and its type name, so the same lambda is reused across
    // recompositions until one of these changes.
    val handleClick = remember(onMarketingClick, this, typeName) {
        { dispatchSubscribeClick(onMarketingClick, this, typeName) }
    }

    MaterialCard(
        material = this,
        modifier = width,
        position = position,
        showHorizontalVideoWithAuthor = true,
        showStatistics = false,
        enableAuthorActions = true,
        config = config,
        onItemClick = onClick,
        onMarketingCardClick = handleClick,
        onUnblockAuthorClick = onUnblockClick,
        onSubscribeClick = onSubscribeClick,
        onSubscribeAuthorClick = onAuthorClick,
        onVideoCoverClick = onVideoCoverClick
    )
}

private fun dispatchSubscribeClick(
    onMarketingCardClick: (Int, String) -> Unit,
    material: Material,
    typeName: String
) {
    onMarketingCardClick(material.id, typeName)
}

/**
 * Fixed 260 dp card with author actions turned off; the other flags and callbacks match
 * renderCard.
 */
@Composable
fun Material.renderMarketingCard(
    modifier: Modifier = Modifier,
    position: Int?,
    onClick: (Int) -> Unit,
    onMarketingClick: (Int, String) -> Unit,
    onUnblockClick: (Int, Int, String) -> Unit,
    onAuthorClick: () -> Unit,
    onSubscribeClick: () -> Unit,
    onVideoCoverClick: (Int, String) -> Unit
) {
    val typeName = contentTypeName()
    val width = modifier.width(260.dp)
    val config = koinInject<MaterialCardConfig>()

    val handleClick = remember(onMarketingClick, this, typeName) {
        {
            dispatchMarketingClick(
                onMarketingClick,
                this,
                typeName
            )
        }
    }

    MaterialCard(
        material = this,
        modifier = width,
        position = position,
        showHorizontalVideoWithAuthor = true,
        showStatistics = false,
        enableAuthorActions = false,
        config = config,
        onItemClick = onClick,
        onMarketingCardClick = handleClick,
        onUnblockAuthorClick = onUnblockClick,
        onSubscribeClick = onSubscribeClick,
        onSubscribeAuthorClick = onAuthorClick,
        onVideoCoverClick = onVideoCoverClick
    )
}

private fun dispatchMarketingClick(
    onMarketingCardClick: (Int, String) -> Unit,
    material: Material,
    typeName: String
) {
    onMarketingCardClick(material.id, typeName)
}

/**
 * No width is applied here, so the caller's modifier alone sizes the card, and the caller also
 * chooses whether statistics and the author are shown.
 */
@Composable
fun Material.renderContentCard(
    position: Int?,
    showStatistics: Boolean,
    modifier: Modifier = Modifier,
    showAuthor: Boolean = false,
    onClick: (Int) -> Unit,
    onMaterialMarketingClick: (Int, String) -> Unit,
    onUnblockClick: (Int, Int, String) -> Unit,
    onAuthorClick: () -> Unit,
    onSubscribeClick: () -> Unit,
    onVideoCoverClick: (Int, String) -> Unit
) {
    val typeName = contentTypeName()
    val config = koinInject<MaterialCardConfig>()

    val handleClick = remember(onMaterialMarketingClick, this, typeName) {
        { invokeContentClick(onMaterialMarketingClick, this, typeName) }
    }

    MaterialCard(
        material = this,
        modifier = modifier,
        position = position,
        showStatistics = showStatistics,
        showAuthor = showAuthor,
        enableAuthorActions = true,
        config = config,
        onItemClick = onClick,
        onMarketingCardClick = handleClick,
        onUnblockAuthorClick = onUnblockClick,
        onSubscribeClick = onSubscribeClick,
        onSubscribeAuthorClick = onAuthorClick,
        onVideoCoverClick = onVideoCoverClick
    )
}

private fun invokeContentClick(
    onMarketingCardClick: (Int, String) -> Unit,
    material: Material,
    typeName: String
) {
    onMarketingCardClick(material.id, typeName)
}

/**
 * The when has no else branch, so a new Material subtype will not compile until it gets a name
 * here.
 */
fun Material.contentTypeName(): String = when (this) {
    is RecipeMaterial -> "recipe"
    is ArticleMaterial -> "article"
    is NewsMaterial -> "news"
    is ProductMaterial -> "product"
}

/**
 * Only article and recipe analytics types carry isVideo; news and product types get the id alone.
 */
fun Material.toAnalyticsModel(): MaterialType = when (this) {
    is ArticleMaterial -> ArticleMaterialType(
        id = id,
        isVideo = isVideo
    )
    is RecipeMaterial -> RecipeMaterialType(
        id = id,
        isVideo = isVideo
    )
    is NewsMaterial -> NewsMaterialType(id = id)
    is ProductMaterial -> ProductMaterialType(id = id)
}

/**
 * Each branch calls its own subtype's copy, since the author is changed through that type. A null
 * author stays null, so the item comes back with equal contents. Example: hasAccess = true gives
 * an author with isBlocked = true.
 */
fun Material.applyAccessFlag(hasAccess: Boolean): Material =
    when (this) {
        is ArticleMaterial -> copy(
            author = author?.copy(isBlocked = hasAccess)
        )
        is RecipeMaterial -> copy(
            author = author?.copy(isBlocked = hasAccess)
        )
        is NewsMaterial -> copy(
            author = author?.copy(isBlocked = hasAccess)
        )
        is ProductMaterial -> copy(
            author = author?.copy(isBlocked = hasAccess)
        )
    }

// Granting access to an author's items also clears their follow flag.
fun List<Material>.updateItemsById(userId: Int, hasAccess: Boolean): ImmutableList<Material> =
    map { item ->
        if (item.author?.id == userId) {
            // Example: userId 7 and hasAccess true turns an article by author 7 into isBlocked =
            // true and isFollow = false. An item by author 8, or with no author, is kept as it
            // was.
            val updated = item.applyAccessFlag(hasAccess)
            if (hasAccess) updated.applyLockFlag(isUnlocked = false) else updated
        } else item
    }.toImmutableList()

/**
 * News and product items are returned unchanged, so follow state is only ever set on article and
 * recipe authors.
 */
fun Material.applyLockFlag(isUnlocked: Boolean): Material =
    when (this) {
        is ArticleMaterial -> copy(
            author = author?.copy(isFollow = isUnlocked)
        )
        is RecipeMaterial -> copy(
            author = author?.copy(isFollow = isUnlocked)
        )
        is NewsMaterial -> this
        is ProductMaterial -> this
    }

/**
 * A null author gives null, which never equals userId, so authorless items are skipped.
 */
fun List<Material>.withAuthorSubscription(userId: Int, isUnlocked: Boolean): ImmutableList<Material> =
    map { item ->
        if (item.author?.id == userId) item.applyLockFlag(isUnlocked) else item
    }.toImmutableList()

/**
 * Clears the follow flag on every article and recipe item, whatever its author.
 */
fun List<Material>.resetSubscriptions(): ImmutableList<Material> =
    map { it.applyLockFlag(isUnlocked = false) }.toImmutableList()

/*
 * Renders one material in a list as a card, top to bottom: an optional author row, the cover (with
 * a cooking-time label for recipes), the title and optional subtitle, an optional counters row,
 * and a bottom gap. MaterialCard assembles the private helpers below, and MaterialAuthor is also
 * callable on its own. The card's measured height is kept in state so that a blocked material's
 * overlay can be sized to it. Meanwhile, the content fades to zero alpha. Clicks go to onItemClick
 * with the material id, video covers go to onVideoCoverClick, and the overlay forwards unblock
 * taps with the author id, material id and content type name.
 */
package app.materials.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ads.ContentTagType
import app.ads.MaterialCardConfig
import markup.Markup
import markup.joinCaptionText
import app.article.model.Material
import app.article.model.ArticleMaterial
import app.article.model.RecipeMaterial
import app.article.model.toAnalyticsModel
import app.article.model.contentTypeName
import resources.R
import org.koin.compose.koinInject
import app.ui.button.SubscribeButton
import ui.button.IconSpec.IconPosition
import app.ui.card.ClickableCardView
import app.ui.card.MaterialCover
import icons.AppIcons
import coil3.compose.SubcomposeAsyncImage
import testing.withTestTag as testTagId
import app.ui.components3.StyledText as AppText
import ui2.AppTheme
import app.core3.formatCount as formatShortNumber

/**
 * Material card for the list
 *
 * @param material Material to render
 * @param showHorizontalVideoWithAuthor Longer breadcrumb on the cover (wide cards)
 * @param showStatistics Show the counters row
 * @param showAuthor Show the author block
 * @param enableAuthorActions Show the follow button in the author block
 * @param currentUserId Id of the current user, the follow button is hidden for own materials
 * @param isPlaceholder Show text placeholders behind the title
 * @param config Which parts of the card are shown
 */
@Composable
fun MaterialCard(
    material: Material,
    position: Int?,
    showHorizontalVideoWithAuthor: Boolean = false,
    modifier: Modifier = Modifier,
    showStatistics: Boolean = true,
    onItemClick: (Int) -> Unit,
    onMarketingCardClick: () -> Unit,
    onUnblockAuthorClick: (Int, Int, String) -> Unit,
    onSubscribeAuthorClick: () -> Unit,
    onSubscribeClick: () -> Unit,
    onVideoCoverClick: (Int, String) -> Unit,
    showAuthor: Boolean = true,
    enableAuthorActions: Boolean = true,
    currentUserId: Int? = null,
    isPlaceholder: Boolean = false,
    config: MaterialCardConfig = koinInject(),
) {
    // Measured card height, the blocked overlay covers the whole card with it
    var cardHeight by remember { mutableStateOf(0.dp) }
    // Converts the pixel height reported by onSizeChanged into dp, so a 300 px card at density 2.0
    // is stored as 150.dp.
    val density = LocalDensity.current
    // Alpha only hides the content and does not remove it from layout, so a blocked card keeps the
    // same measured height that the overlay is sized to.
    val alpha by animateFloatAsState(if (material.isBlocked) 0f else 1f)

    // On the first composition cardHeight is still 0.dp, so the overlay has no height until the
    // first size callback writes the state and triggers a recomposition. The click lambda is
    // remembered against onItemClick and material, so it is rebuilt only when one of them changes.
    ClickableCardView(
        modifier = modifier
            .onSizeChanged { size -> cardHeight = with(density) { size.height.toDp() } }
            .testTagId("MaterialCard"),
        onClick = remember(onItemClick, material) { { onItemClick(material.id) } }
    ) {
        // The fade is applied to this Column alone, so the overlay composed after it stays fully
        // opaque.
        Column(Modifier.alpha(alpha)) {
            // Author block
            if (showAuthor && config.authorBlock && material.author != null) {
                // Passing !enableAuthorActions as isFollow means that turning off author actions
                // hides the follow button, because MaterialAuthor draws it only when isFollow is
                // false. The !! relies on the null check in the enclosing condition.
                MaterialAuthor(
                    author = material.author!!,
                    currentUserId = currentUserId,
                    isFollow = !enableAuthorActions,
                    onSubscribeClick = onSubscribeClick,
                    onAuthorClick = onSubscribeAuthorClick
                )
            }

            // Cover
            Box {
                // The last breadcrumb is the cover's theme. The type label replaces it only for
                // labelType MATERIAL.
                MaterialCover(
                    material.coverUrl,
                    material.breadcrumbs.lastOrNull()?.title,
                    material.isMarketing,
                    material.hasVideo,
                    showHorizontalVideoWithAuthor,
                    material.toAnalyticsModel(),
                    config.labelType == ContentTagType.MATERIAL,
                    onMarketingClick = onMarketingCardClick,
                    onClick = remember(material, onVideoCoverClick, onItemClick) {
                        {
                            // hasVideo is true only for a recipe or article flagged as video. Any
                            // other cover tap behaves exactly like a tap on the card itself.
                            if (material.hasVideo) {
                                onVideoCoverClick(material.id, material.contentTypeName())
                            } else {
                                onItemClick(material.id)
                            }
                        }
                    }
                )
                // The smart cast gives access to cookingTime, and the label is aligned to the
                // bottom-end corner of the cover Box.
                if (material is RecipeMaterial) {
                    cookingTimeLabel(Modifier.align(Alignment.BottomEnd), material.cookingTime)
                }
            }
            Spacer(Modifier.size(12.dp))

            // Content
            Box {
                // Both columns sit in the same Box and are stacked, so the real title is drawn
                // over the empty placeholder lines. The placeholder is told about config.subtitle
                // so that its line count matches the text the card will show.
                if (isPlaceholder) {
                    Column {
                        MaterialTextPlaceholder(config.subtitle)
                    }
                }
                // Horizontal 16.dp padding applies to the real text only, while the placeholder
                // column above has none.
                Column(Modifier.padding(horizontal = 16.dp)) {
                    // The title is reread only when material changes by equality; otherwise the
                    // remembered string is reused across recompositions.
                    val title = remember(material) { material.title }
                    AppText(
                        modifier = Modifier.testTagId("MaterialText"),
                        text = title,
                        style = AppTheme.typography.title,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                    // Only a document subtitle becomes text. Any other kind, or a null text, draws
                    // neither the spacer nor the text.
                    if (config.subtitle) {
                        material.subtitle?.let { description ->
                            val subtitle = remember(description) {
                                (description as? Markup.MarkupDocument)?.joinCaptionText()
                            }
                            if (subtitle != null) {
                                Spacer(Modifier.size(4.dp))
                                AppText(
                                    modifier = Modifier.testTagId("MaterialSubtitle"),
                                    text = subtitle,
                                    style = AppTheme.typography.caption,
                                    maxLines = 2,
                                    overflow = TextOverflow.Ellipsis
                                )
                            }
                        }
                    }
                }
            }

            // Measurements
            material.stats?.takeIf { showStatistics }?.let { stats ->
                Spacer(Modifier.size(8.dp))
                // This row, and the 8.dp spacer before it, are both skipped when stats is null or
                // showStatistics is false, because takeIf yields null in the second case. The
                // counters appear in this order: rating, comments, then cooked, with 8.dp gaps.
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The rating is shown as the plain toString() of totalRating, with no rounding
                    // here, while the vote count goes through formatCount.
                    MaterialRating(stats.totalRating.toString(), stats.ratingCount)
                    MaterialComments(stats.commentsCount)
                    // The cooked counter displays favoritesCount.
                    MaterialCooked(stats.favoritesCount)
                }
            }
            // This bottom gap is always drawn and is included in the measured card height.
            Spacer(Modifier.size(16.dp))
        }

        // Blocked content overlay, swallows clicks on the card
        if (material.isBlocked) {
            // The overlay's height comes from cardHeight, which was measured on the whole card,
            // including author row, cover and spacers. Because of that, it matches the card only
            // after the first measurement. The clickable has no indication and an empty handler,
            // so taps produce no ripple.
            unblockButton(
                modifier = Modifier
                    .height(cardHeight)
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {}
                    ),
                onUnblockClick = remember(material, onUnblockAuthorClick) {
                    {
                        // With no author, the unblock tap does nothing. Otherwise the arguments
                        // are passed in the order author id, material id, content type name.
                        material.author?.let { author ->
                            onUnblockAuthorClick(author.id, material.id, material.contentTypeName())
                        }
                    }
                }
            )
        }
    }
}

/**
 * Avatar placeholder
 */
@Composable
private fun MaterialPlaceholder(modifier: Modifier = Modifier) {
    // Clipping before the background makes the fill a 24.dp circle, and the 20.dp icon is centred
    // inside it and tinted with the placeholder colour.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(AppTheme.colors.placeholderBackground)
            .size(24.dp)
    ) {
        Image(
            painter = androidx.compose.ui.res.painterResource(AppIcons.placeholder),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .align(Alignment.Center),
            colorFilter = ColorFilter.tint(AppTheme.colors.placeholderIcon)
        )
    }
}

/**
 * Empty text lines shown while the card is a placeholder
 *
 * @param showSubtitle Also show the subtitle line
 */
@Composable
private fun MaterialTextPlaceholder(showSubtitle: Boolean = true) {
    // Empty text with minLines = 2 reserves the height of two title lines in the title style,
    // matching a real title that is cut at maxLines = 2.
    AppText(
        text = "",
        style = AppTheme.typography.title,
        minLines = 2,
        overflow = TextOverflow.Clip
    )
    // The 4.dp spacer and the two caption lines mirror the real subtitle's spacing and line limit,
    // so the placeholder and the text cover the same height.
    if (showSubtitle) {
        Spacer(Modifier.size(4.dp))
        AppText(
            text = "",
            style = AppTheme.typography.caption,
            minLines = 2,
            overflow = TextOverflow.Clip
        )
    }
}

/**
 * Material author block
 *
 * @param author Material's author instance
 * @param currentUserId Id of the current user, no follow button for own materials
 * @param isFollow Hide the follow button
 *
 * @param onSubscribeClick Follow or unfollow click event
 * @param onAuthorClick Click event for the author block
 */
@Composable
fun MaterialAuthor(
    author: Material.Author,
    currentUserId: Int?,
    isFollow: Boolean,
    onSubscribeClick: () -> Unit,
    onAuthorClick: () -> Unit
) {
    // The whole 42.dp row is the click target for onAuthorClick, with a ripple. The name below
    // joins the non-null first and last names with a space: only a first name gives just that
    // name, and both null give an empty string.
    Row(
        modifier = Modifier
            .height(42.dp)
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = onAuthorClick
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Avatar
        Box(
            modifier = Modifier
                .padding(start = 12.dp, end = 4.dp)
                .clip(CircleShape)
                .size(24.dp)
        ) {
            // The avatar is loaded from avatarPath; if loading fails, the round placeholder icon
            // is shown in its place.
            SubcomposeAsyncImage(
                modifier = Modifier
                    .testTagId("AuthorImage")
                    .fillMaxSize(),
                model = author.avatarPath,
                contentDescription = null,
                error = { MaterialPlaceholder(Modifier.size(24.dp).align(Alignment.Center)) }
            )
        }

        // Full name
        AppText(
            modifier = Modifier
                .padding(end = 6.dp)
                .weight(1f)
                .testTagId("AuthorName"),
            text = listOfNotNull(author.firstName, author.lastName).joinToString(" "),
            style = AppTheme.typography.body,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        // The button appears only when isFollow is false and the author is not the current user;
        // an unknown current user (null) counts as someone else. For example, currentUserId 5 and
        // author.id 5 hide it, while currentUserId null shows it.
        if ((currentUserId == null || author.id != currentUserId) && !isFollow) {
            // The author's own isFollow flag, not the isFollow parameter, decides the icon side:
            // RIGHT when the user already follows, LEFT otherwise. Both the checked and unchecked
            // labels are passed in.
            SubscribeButton(
                modifier = Modifier
                    .padding(end = 12.dp)
                    .testTagId("FollowButton"),
                iconPosition = if (author.isFollow) IconPosition.RIGHT else IconPosition.LEFT,
                checkedText = androidx.compose.ui.res.stringResource(R.string.subscribed),
                text = androidx.compose.ui.res.stringResource(R.string.subscribe),
                onClick = onSubscribeClick
            )
        }
    }
}

/**
 * Comments counter
 *
 * @param count Counter value
 */
@Composable
private fun MaterialComments(count: Int) {
    // Layout shared by the three counters: an icon, then text, 4.dp apart and centred vertically.
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding applied after size shrinks the drawn icon inside its 16.dp box, to 15 by 14 dp,
        // shifting it right by 1.dp.
        Image(
            painter = androidx.compose.ui.res.painterResource(AppIcons.comments),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
                .padding(start = 1.dp)
                .padding(vertical = 1.dp),
            colorFilter = ColorFilter.tint(AppTheme.colors.secondaryText)
        )
        AppText(
            text = formatCount(count),
            style = AppTheme.typography.caption,
            color = AppTheme.colors.secondaryText
        )
    }
}

/**
 * Cooked counter
 *
 * @param count Counter value
 */
@Composable
private fun MaterialCooked(count: Int) {
    // Same layout as the comments counter, but the icon fills its full 16.dp box.
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = androidx.compose.ui.res.painterResource(AppIcons.cooked),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(AppTheme.colors.secondaryText)
        )
        AppText(
            text = formatCount(count),
            style = AppTheme.typography.caption,
            color = AppTheme.colors.secondaryText
        )
    }
}

/**
 * Rating with the number of votes
 *
 * @param rating Rating text
 * @param count Number of votes
 */
@Composable
private fun MaterialRating(rating: String, count: Int) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Any positive vote count gets the filled star, and zero or fewer gets the outline star.
        Image(
            painter = androidx.compose.ui.res.painterResource(if (count > 0) AppIcons.starFilled else AppIcons.starOutline),
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = 1.dp)
                .size(16.dp),
            // Only a material without votes gets the muted tint
            colorFilter = if (count == 0) ColorFilter.tint(AppTheme.colors.secondaryText) else null
        )
        // The rating uses the body style, while the vote count next to it uses the smaller caption
        // style.
        AppText(
            text = rating,
            style = AppTheme.typography.body,
            color = AppTheme.colors.secondaryText
        )
        AppText(
            text = formatCount(count),
            style = AppTheme.typography.caption,
            color = AppTheme.colors.secondaryText
        )
    }
}

/**
 * Wraps the short-form number in parentheses, so whatever formatShortNumber returns for a count,
 * for example "12", is shown as "(12)".
 */
private fun formatCount(count: Int): String = "(${formatShortNumber(count)})"

/** Only Article and Recipe carry the video flag. */
private val Material.hasVideo: Boolean
    get() = (this as? RecipeMaterial)?.isVideo ?: (this as? ArticleMaterial)?.isVideo ?: false

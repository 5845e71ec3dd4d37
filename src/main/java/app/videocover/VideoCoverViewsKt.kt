/*
 * Builds the header of a video cover screen in Compose from a single VideoCoverState snapshot.
 * renderHeader is the public entry point and lays its parts out top to bottom: the author block,
 * title line, rating, social buttons, subtitle markup, the open-material button and the "other
 * videos" label. Taps on its controls are passed to the caller as VideoCoverEvent values through
 * onViewEvent, and no state is kept here. AuthorViewFromAuthor and TitleLine are private helpers
 * that only read the values handed to them. Every element carries a test tag so UI tests can find
 * it.
 */
package app.videocover

import androidx.compose.foundation.clickable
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.analytics2.FeedEvent3
import app.article.ContentType
import app.author.FollowingState
import app.flow.callback.VideoCoverEvent
import app.flow.callback.VideoCoverState
import app.materials4.MaterialType
import app.markup.config.AnalyticsConfig
import app.markup.config.EmbedEvmeVioViewConfig
import app.markup.config.MarkupConfig
import app.markup.config.ParagraphViewConfig
import app.screens.Screen
import app.ui.text.drawDefaultButton as AppButton
import app.ui.card.SocialButtons
import androidx.compose.material.Divider
import app.imageloader2.AsyncImage
import rating.materialRating as MaterialRating
import androidx.compose.ui.platform.testTag
import app.ui.components3.StyledText as AppText
import app.ui.textfield2.LabeledToggleButton
import app.ui.text.StyledAnnotatedText
import ui2.AppTheme
import ui.button3.Side
import app.collapsible.resolveTitle as formatUserName
import app.videocover.ui.R
import app.ui.follow.R as FollowR

/** Renders the video cover header: author, title, rating, social buttons, subtitle markup and actions. */
@Composable
fun renderHeader(
    state: VideoCoverState,
    onViewEvent: (VideoCoverEvent) -> Unit
) {
    // The whole author block is skipped when state.author is null. Both callbacks build a
    // FollowingState from the author's id and isFollow flag as they were when the header was
    // composed.
    state.author?.let { author ->
        AuthorViewFromAuthor(
            author = author,
            subscriptionId = state.currentUserId,
            onOpen = {
                onViewEvent(
                    VideoCoverEvent.AuthorClicked(
                        FollowingState(author.authorId, author.isFollow),
                        null,
                        null
                    )
                )
            },
            onFollow = {
                onViewEvent(
                    VideoCoverEvent.AuthorSelected(
                        FollowingState(author.authorId, author.isFollow),
                        null,
                        null
                    )
                )
            }
        )
    }
    // TitleLine joins title and optionalTitle into one string, so either one may be null.
    TitleLine(
        title = state.title,
        subtitle = state.optionalTitle,
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 12.dp
            )
            .testTag("VideoCoverHeaderTitleText")
    )
    // The rating widget gets false and an empty string as positional arguments, and tapping it
    // reports CommentsOpened.
    MaterialRating(
        Modifier.padding(start = 16.dp),
        false,
        state.rating.totalRating,
        state.rating.count,
        "",
        onClick = {
            onViewEvent(VideoCoverEvent.CommentsOpened)
        }
    )
    // This fixed 24dp gap separates the rating from the social buttons.
    Spacer(Modifier.height(24.dp))
    SocialButtons(
        modifier = Modifier.padding(start = 16.dp),
        isFavorite = state.isFavoriteIntent,
        showComments = state.isCommentsEnabled,
        favoriteCount = state.totalFavoriteIntent,
        commentsCount = state.totalComments,
        onCommentsClicked = {
            onViewEvent(VideoCoverEvent.FavoriteClicked)
        },
        onShareClicked = {
            onViewEvent(VideoCoverEvent.Shared)
        },
        onFavouriteClicked = {
            onViewEvent(VideoCoverEvent.TitleTapped)
        }
    )
    // Subtitle markup is drawn only when state.subtitle is non-null, and its paragraphs are cut to
    // 3 lines. The analytics author id falls back to 0 when there is no author. The content type
    // is always ARTICLE here, whatever state.materialType holds. The three leading lambdas do
    // nothing.
    state.subtitle?.render(
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp
            )
            .testTag("VideoCoverSubtitleMarkup"),
        markupConfig = MarkupConfig(
            EmbedEvmeVioViewConfig(null),
            {},
            { _, _ -> },
            {},
            paragraphViewConfig = ParagraphViewConfig(
                maxLines = 3
            ),
            analyticsConfig = AnalyticsConfig(
                state.author?.authorId ?: 0,
                state.materialId,
                ContentType.ARTICLE.value,
                Screen.VIDEO_COVER,
                FeedEvent3.EventLocation.CONTENT.value
            )
        )
    )
    // The label says "open recipe" only when materialType equals ContentType.RECIPE. Any other
    // value gets the article label. Either way the tap reports DetailOpened.
    AppButton(
        text = stringResource(
            if (state.materialType == ContentType.RECIPE) {
                R.string.video_cover_open_recipe
            } else {
                R.string.video_cover_open_article
            }
        ),
        onClick = {
            onViewEvent(VideoCoverEvent.DetailOpened)
        },
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .testTag("VideoCoverGoToFullMaterialButton")
    )
    // This is only the section heading. No videos are drawn by this function.
    AppText(
        text = stringResource(R.string.video_cover_other_videos),
        style = AppTheme.typography.labelSmall,
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 12.dp
            )
            .testTag("VideoCoverOtherVideosTitle")
    )
}

/** Renders author header block with follow action. */
@Composable
private fun AuthorViewFromAuthor(
    author: VideoCoverState.Author,
    subscriptionId: Int?,
    modifier: Modifier = Modifier,
    onOpen: () -> Unit,
    onFollow: () -> Unit
) {
    // The clickable covers the whole column, divider included, so a tap anywhere outside the
    // follow button opens the author.
    Column(
        modifier = modifier
            .clickable(onClick = onOpen)
            .testTag("VideoCoverAuthorView")
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Clipping comes before sizing, so the avatar shows as a 24dp circle that the image
            // fills.
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, end = 4.dp)
                    .clip(CircleShape)
                    .size(24.dp)
            ) {
                AsyncImage(
                    modifier = Modifier
                        .fillMaxSize()
                        .testTag("VideoCoverAuthorViewAvatarImage"),
                    url = author.avatarUrl
                )
            }
            // Weight 1f lets the name take all the space left in the row, which pushes the follow
            // button to the end. A long name is cut to one line with an ellipsis.
            AppText(
                text = formatUserName(
                    LocalContext.current,
                    author.firstname,
                    author.lastname,
                    null
                ),
                modifier = Modifier
                    .weight(
                        1f,
                        fill = true
                    )
                    .testTag("VideoCoverAuthorViewNameText"),
                style = AppTheme.typography.titleSmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // The follow button is hidden only when the viewer is the author. For example, with
            // currentUserId 42 and authorId 42 it is hidden, with authorId 7 it is shown, and with
            // no current user (null) it is always shown.
            if (subscriptionId == null || author.authorId != subscriptionId) {
                LabeledToggleButton(
                    startText = stringResource(FollowR.string.VideoCoverViewFollowText),
                    endText = stringResource(FollowR.string.VideoCoverViewUnfollowText),
                    side = if (author.isFollow) {
                        Side.END
                    } else {
                        Side.START
                    },
                    onClick = onFollow,
                    modifier = Modifier
                        .padding(16.dp)
                        .testTag("VideoCoverAuthorViewFollowButton")
                )
            }
        }
        // The divider is inset 16dp on both sides to line up with the row content above.
        Divider(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .testTag("VideoCoverAuthorViewDivider"),
            color = AppTheme.colors.outline
        )
    }
}

/** Renders title with optional subtitle text. */
@Suppress("FunctionNaming")
@Composable
private fun TitleLine(
    title: String?,
    subtitle: String?,
    modifier: Modifier = Modifier
) {
    // Example: title "Soup" and subtitle "Quick" give "Soup / Quick". Here "Soup / " is bold,
    // because the separator is appended before the light style is pushed, and "Quick" is light.
    StyledAnnotatedText(
        text = buildAnnotatedString {
            // Styles are pushed without popping, so each one covers the rest of the text.
            pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
            // A null title leaves the text starting straight at the separator. For example,
            // subtitle "Quick" alone gives " / Quick".
            if (title != null) {
                append(title)
            }
            // When subtitle is null, no separator is added, and with both null the text is empty.
            if (subtitle != null) {
                append(" / ")
                // This light style is pushed on top of the open bold one, so it sets the weight of
                // everything appended after it.
                pushStyle(
                    SpanStyle(
                        fontWeight = FontWeight.Light
                    )
                )
                append(subtitle)
            }
        },
        modifier = modifier,
        style = AppTheme.typography.labelMedium
    )
}

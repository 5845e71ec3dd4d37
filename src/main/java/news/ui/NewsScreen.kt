/*
 * Lays out a news material screen top to bottom: the cover, an optional advertisers block, then a
 * padded column with the styled title, rating, social buttons and optional markup body. The
 * composable holds no state. It reads everything from NewsState and forwards every click to
 * callbacks supplied by the caller.
 */
package news.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.analytics2.FeedEvent3.EventLocation
import app.screens.Screen as ScreenSource
import material.NewsState
import app.materials4.MaterialType
import app.markup.config.EmbedEvmeVioViewConfig
import app.markup.config.AnalyticsConfig as MarkupAnalyticsParams
import app.markup.config.ParagraphViewConfig
import app.ui.card.SocialButtons
import testing.withTestTag as uiTestTag
import ui2.AppTheme
import feature.marketing.ui.AdvertisersInfo
import app.article.ContentType

/**
 * The image and marketing callbacks are required, while the other click callbacks default to
 * no-ops.
 */
@Composable
fun RenderNews(
    modifier: Modifier = Modifier,
    state: NewsState,
    onMaterialTypeClick: (MaterialType) -> Unit = {},
    onImageMarketingClick: (String) -> Unit,
    onMaterialMarketingClick: (advertiserId: Int, type: String) -> Unit,
    onLikeClick: () -> Unit = {},
    onShareClick: () -> Unit = {},
    onCommentClick: () -> Unit = {},
    onRatingClick: () -> Unit = {},
    materialType: MaterialType
) {
    Column(
        modifier
    ) {
        // When imageCover is null the click still fires, with an empty string instead of a URL.
        MaterialCover(
            imageCover = state.imageCover,
            videoCover = state.videoCover,
            onImageClick = { onImageMarketingClick(state.imageCover?.url ?: "") },
            materialType = materialType
        )

        // takeIf turns an empty advertiser list into null, so a missing list and an empty list
        // both skip the spacer and the block.
        val advertisers = state.advertisersInfo?.advertisers?.takeIf { it.isNotEmpty() }
        if (advertisers != null) {
            Spacer(Modifier.height(4.dp))
            // align(Alignment.End) comes from the surrounding ColumnScope and places the block at
            // the right edge, 8dp in from it.
            AdvertisersInfo(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .align(Alignment.End),
                advertisersInfo = advertisers
            )
        }

        Spacer(Modifier.height(24.dp))

        Column(
            Modifier.padding(horizontal = 16.dp)
        ) {
            // Title in one weight, the optional suffix after " / " in another
            val title = buildAnnotatedString {
                // Pushed styles stay open to the end of the text, and the Light style stacks on
                // the SemiBold one. With title "Foo" and suffix "Bar", "Foo / " is SemiBold and
                // "Bar" is Light. Without a suffix the whole text is SemiBold, and a null title
                // gives empty text.
                pushStyle(SpanStyle(fontWeight = FontWeight.SemiBold))
                append(state.materialTitle ?: "")
                val titleSuffix = state.titleSuffix
                if (titleSuffix != null) {
                    append(" / ")
                    pushStyle(SpanStyle(fontWeight = FontWeight.Light))
                    append(titleSuffix)
                }
            }
            AppText(
                modifier = Modifier.uiTestTag("NewsTitle"),
                text = title,
                style = AppTheme.typography.headline
            )

            Spacer(Modifier.height(12.dp))

            // A null rating label is shown as an empty string.
            RatingBlock(
                rating = state.rating.average,
                votesCount = state.rating.votes,
                label = state.ratingLabel ?: "",
                onClick = onRatingClick
            )

            Spacer(Modifier.height(24.dp))

            // The favourite button is wired to onLikeClick. The comments button depends on
            // isCommentsEnabled.
            SocialButtons(
                isFavorite = state.isFavorite,
                showComments = state.isCommentsEnabled,
                favoriteCount = state.totalFavorite,
                commentsCount = state.totalComments,
                onFavouriteClicked = onLikeClick,
                onShareClicked = onShareClick,
                onCommentsClicked = onCommentClick
            )

            Spacer(Modifier.height(24.dp))

            val markup = state.markup
            if (markup != null) {
                // The markup receives one MarkupConfig that bundles the caller's click callbacks
                // with analytics values: the material id, the NEWS content key, the NEWS screen
                // and the CONTENT location. onImageMarketingClick is the same callback the cover
                // uses.
                markup.Content(
                    modifier = Modifier.uiTestTag("NewsSubtitle"),
                    config = MarkupConfig(
                        analyticsConfig = EmbedEvmeVioViewConfig(materialType),
                        onMaterialTypeClick = onMaterialTypeClick,
                        onMaterialMarketingClick = onMaterialMarketingClick,
                        onImageMarketingClick = onImageMarketingClick,
                        paragraphConfig = ParagraphViewConfig(3),
                        analyticsParams = MarkupAnalyticsParams(
                            0,
                            state.materialId,
                            ContentType.NEWS.key,
                            ScreenSource.NEWS,
                            EventLocation.CONTENT.value
                        )
                    )
                )
                // The trailing spacer appears only when markup is rendered.
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}

/*
 * Renders an article screen: renderArticleContent wraps everything in a TooltipWrapper and passes
 * its TooltipState down to the author row. renderTooltipBody stacks the cover, the optional lead,
 * the article body and an optional ad banner. articleBody shows the category, title, rating,
 * social buttons, subtitle and author. The small helper functions turn click events into callback
 * arguments, such as the cover URL, the author id or the scroll progress. Both markup sections
 * build analytics from the author id (0 when absent) and the article id.
 */
package app.article3

import ad.banner.AdSlot
import ad.banner.adBanner
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.analytics.AnalyticsEvent
import app.article2.ArticleState
import app.author.UserProfile
import app.compose.ui.renderMaterialLink
import app.cover.ArticleCover
import app.markup.MarkupSource
import app.markup.config.AnalyticsConfig
import app.markup.config.MarkupConfig
import app.markup.config.MarkupLinkViewConfig
import app.markup.config.MarkupTextViewConfig
import app.markup.config.MaterialTypeConfig
import app.markup.config.ParagraphViewConfig
import app.materials4.MaterialType
import app.rating.RatingBar
import app.screens.Screen
import testing.withTestTag as testId
import app.tooltip.TooltipState
import app.tooltip.TooltipWrapper
import app.ui.card.SocialButtons
import app.ui.components3.StyledText
import app.ui.interaction.noRippleClickable
import app.ui.interaction.scrollProgress
import ui2.AppTheme

/**
 * Lays out the scrollable column in a fixed order: the cover, then the lead with 6dp above it,
 * 24dp of space, the body, the ad banner and 32dp at the bottom. Most callbacks pass straight
 * through to articleBody.
 */
@Composable
private fun renderTooltipBody(
    modifier: Modifier,
    state: ArticleState,
    onImageMarketingClick: (String) -> Unit,
    materialType: MaterialType,
    onOpenLink: (MaterialType) -> Unit,
    onEvent: () -> Unit,
    onShare: () -> Unit,
    onCopy: () -> Unit,
    onFollow: () -> Unit,
    onMaterialMarketingClick: (Int, String, MaterialType) -> Unit,
    onBlockClick: () -> Unit,
    onBannerClick: () -> Unit,
    onTagClick: (Int) -> Unit,
    onAuthorClick: (Float) -> Unit,
    scrollState: ScrollState?,
    tooltipState: TooltipState,
) {
    Column(
        modifier = modifier
    ) {
        ArticleCover(
            imageCover = state.imageCover,
            videoCover = state.videoCover,
            onImageClick = { emitTextValue(onImageMarketingClick, state) },
            materialType = materialType
        )

        // The lead and its 6dp spacer are skipped together when state.lead is null, so the 24dp
        // gap below follows the cover directly.
        state.lead?.let { lead ->
            Spacer(Modifier.height(6.dp))
            lead.Content(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                buildArticleTextStyle(materialType, state)
            )
        }

        Spacer(Modifier.height(24.dp))

        articleBody(
            state, onImageMarketingClick, materialType, tooltipState, onOpenLink, onEvent, onShare, onCopy, onFollow, onMaterialMarketingClick, onBlockClick, onBannerClick, onTagClick, onAuthorClick, scrollState
        )

        // The banner shows only when both the advertisement params and the article's own isShowAds
        // flag allow it.
        if (state.advertisementParams.isEnabled && state.isShowAds) {

            adBanner(Modifier.padding(horizontal = 16.dp), AdSlot.NATIVE_SMALL, Screen.ARTICLE.screenName)

        }

        Spacer(Modifier.height(32.dp))
    }
}

/**
 * Reports a cover-image click with the cover URL. With no image cover (for example, a video-only
 * cover) the callback still fires, but with an empty string.
 */
private fun emitTextValue(onImageMarketingClick: (String) -> Unit, state: ArticleState) {
    val c = state.imageCover
    val url = c?.url ?: ""

    onImageMarketingClick(url)

}

/**
 * Renders the padded text block below the cover. Every optional section (category, subtitle,
 * author) is dropped entirely when its state value is null.
 */
@Composable
private fun articleBody(
    state: ArticleState,
    onImageMarketingClick: (String) -> Unit,
    materialType: MaterialType,
    tooltipState: TooltipState,
    onOpenLink: (MaterialType) -> Unit = {},
    onEvent: () -> Unit = {},
    onShare: () -> Unit = {},
    onCopy: () -> Unit = {},
    onFollow: () -> Unit = {},
    onMaterialMarketingClick: (Int, String, MaterialType) -> Unit,
    onBlockClick: () -> Unit = {},
    onBannerClick: () -> Unit = {},
    onTagClick: (Int) -> Unit = {},
    onAuthorClick: (Float) -> Unit = {},
    scrollState: ScrollState? = null
) {
    Column(Modifier.padding(horizontal = 16.dp)) {

        state.category?.let {
            StyledText(
                text = it,
                style = AppTheme.typography.body,
                color = AppTheme.colors.textSecondary
            )
        }

        Spacer(Modifier.height(12.dp))

        // The main title in the first style, an optional secondary title after " / " in the second
        val title = buildAnnotatedString {
            // The bold style is never popped, so the normal-weight style pushed for the secondary
            // title replaces it only from " / " onward. If title is null but secondaryTitle is
            // set, the text starts with " / ".
            pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
            state.title?.let { append(it) }
            state.secondaryTitle?.let {
                append(" / ")
                pushStyle(SpanStyle(fontWeight = FontWeight.Normal))
                append(it)
            }
        }

        StyledText(
            modifier = Modifier.testId("ArticleTitle"),
            text = title,
            style = AppTheme.typography.headline
        )

        Spacer(Modifier.height(24.dp))

        val rating = state.rating

        // The rating is read-only here. Its title falls back to an empty string when there is no
        // category, and tapping it calls onBlockClick.
        RatingBar(
            isEditable = false,
            rating = rating.value,
            votesCount = rating.count,
            title = state.category ?: "",
            onClick = onBlockClick
        )

        Spacer(Modifier.height(24.dp))

        // Liking is disabled on a blocked article even when likes are available. Taps on like,
        // comment and favourite go to onEvent, onShare and onCopy respectively.
        SocialButtons(
            likesCount = state.likesCount,
            isLikeEnabled = state.isLikeAvailable && !state.isBlocked,
            commentsCount = state.commentsCount,
            isFavorite = state.isFavorite,
            onLikeClick = onEvent,
            onCommentClick = onShare,
            onFavoriteClick = onCopy
        )

        Spacer(Modifier.height(24.dp))

        // Unlike the lead, the subtitle gets the material click handlers and is limited to 3
        // lines.
        state.subtitle?.let { subtitle ->
            subtitle.Content(
                Modifier.testId("ArticleSubtitle"),
                MarkupConfig(
                    materialConfig = MaterialTypeConfig(materialType),
                    onMaterialTypeClick = onOpenLink,
                    onMaterialMarketingClick = onMaterialMarketingClick,
                    onImageMarketingClick = onImageMarketingClick,
                    paragraphConfig = ParagraphViewConfig(maxLines = 3),
                    analyticsConfig = AnalyticsConfig(
                        state.author?.id ?: 0,
                        state.id,
                        MarkupSource.ARTICLE.value,
                        Screen.ARTICLE,
                        AnalyticsEvent.Placement.CONTENT.value
                    )
                )
            )
            Spacer(Modifier.height(32.dp))
        }

        val a = state.author
        // The outer no-ripple click reports scroll progress through onAuthorClick. The renderer's
        // own onClick reports the author id through onTagClick.
        if (a != null) {
            renderMaterialLink(
                Modifier.noRippleClickable(onClick = { emitConvertedValue(scrollState, onAuthorClick) }),
                a,
                state.followersCount,
                state.isSuccess,
                tooltipState,
                onFollow,
                onClick = { invokeItemId(onTagClick, a) },
                onBannerClick = onBannerClick
            )
            Spacer(Modifier.height(32.dp))
        }
    }
}

/**
 * Passes whatever scrollProgress computes for the given scroll state (which may be null) to the
 * callback.
 */
private fun emitConvertedValue(scrollState: ScrollState?, onAuthorClick: (Float) -> Unit) {
    val progress = scrollProgress(scrollState)

    onAuthorClick(progress)

}

/**
 * Forwards only the profile id. articleBody calls this with onTagClick, despite the parameter
 * name.
 */
private fun invokeItemId(onAuthorClick: (Int) -> Unit, profile: UserProfile) {

    val c = profile

    onAuthorClick(c.id)

}

/**
 * Builds the markup config for the lead. It uses body typography for text and links,
 * Color.Unspecified for colours, selectable paragraphs with spacing 2f, and the same analytics
 * fields as the subtitle. Because it sets no click handlers, unlike the subtitle's config, those
 * are left to MarkupConfig's defaults.
 */
@Composable
private fun buildArticleTextStyle(materialType: MaterialType, state: ArticleState): MarkupConfig {
    val materialConfig = MaterialTypeConfig(materialType)
    val textStyle = AppTheme.typography.body
    val linkConfig = MarkupLinkViewConfig(textStyle, Color.Unspecified)
    val textConfig = MarkupTextViewConfig(
        Color.Unspecified,
        FontStyle.Normal,
        FontWeight.Normal,
        AppTheme.typography.body.fontSize,
        AppTheme.typography.body.lineHeight,
        AppTheme.typography.body
    )
    val analyticsConfig = AnalyticsConfig(
        state.author?.id ?: 0,
        state.id,
        MarkupSource.ARTICLE.value,
        Screen.ARTICLE,
        AnalyticsEvent.Placement.CONTENT.value
    )
    val paragraphConfig = ParagraphViewConfig(spacing = 2f, isSelectable = true)

    return MarkupConfig(
        materialConfig = materialConfig,
        paragraphConfig = paragraphConfig,
        textConfig = textConfig,
        linkConfig = linkConfig,
        analyticsConfig = analyticsConfig
    )
}

/**
 * Public entry point. The tooltip layer is enabled only when state.isSuccess is true, and the
 * TooltipState it supplies is threaded down to the author row. The unused onFollow, onTagClick and
 * similar callbacks default to no-ops, while onImageMarketingClick and onMaterialMarketingClick
 * must always be given.
 */
@Composable
fun renderArticleContent(
    modifier: Modifier = Modifier,
    state: ArticleState,
    onImageMarketingClick: (String) -> Unit,
    materialType: MaterialType,
    onOpenLink: (MaterialType) -> Unit = {},
    onEvent: () -> Unit = {},
    onShare: () -> Unit = {},
    onCopy: () -> Unit = {},
    onFollow: () -> Unit = {},
    onMaterialMarketingClick: (Int, String, MaterialType) -> Unit,
    onBlockClick: () -> Unit = {},
    onBannerClick: () -> Unit = {},
    onTagClick: (Int) -> Unit = {},
    onAuthorClick: (Float) -> Unit = {},
    scrollState: ScrollState? = null
) {
    TooltipWrapper(
        enabled = state.isSuccess,
        content = { tooltipState ->

            renderTooltipBody(
                modifier = modifier,
                state = state,
                onImageMarketingClick = onImageMarketingClick,
                materialType = materialType,
                onOpenLink = onOpenLink,
                onEvent = onEvent,
                onShare = onShare,
                onCopy = onCopy,
                onFollow = onFollow,
                onMaterialMarketingClick = onMaterialMarketingClick,
                onBlockClick = onBlockClick,
                onBannerClick = onBannerClick,
                onTagClick = onTagClick,
                onAuthorClick = onAuthorClick,
                scrollState = scrollState,
                tooltipState = tooltipState
            )
        }
    )
}

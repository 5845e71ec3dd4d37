/*
 * Renders a news article as one vertically scrolling Compose column and turns each user
 * interaction into a NewsEvent passed to the caller's event callback, except comment actions,
 * which go straight to onCommentsAction. NewsDetailScreen creates one media controller and one
 * scroll state and hands them to the header, content and footer helpers. The shared scroll state
 * lets the content, comments and footer report how far the page was scrolled when they appear or
 * disappear. Ads, promo, tags and the registration block are composed only when their flags or
 * data allow it.
 */
package news.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ads.AdBanner
import app.ads.AdType
import app.ads.SliderAdBanner
import app.analytics.ButtonType
import app.analytics.CommentsAnalytics
import app.analytics.events.AnalyticsEvent
import app.comments.CommentsBlock
import app.comments.model.CommentsAction
import markup.ContentType
import app.content.config.ContentAnalytics
import app.content.config.ContentConfig
import app.content.config.MediaConfig
import app.material.AuthSource
import material.NewsState
import app.media.MediaController
import app.media.NewsMediaController
import app.news.ui.common.FooterBlock
import app.news.ui.common.NewsDialog
import app.promo.PromoBlock
import app.rating.ui.RatingBlock
import app.registration.RegistrationBlock
import app.resources.NewsStrings
import app.screens.AnalyticsLocation
import app.screens.Screen
import app.share.ShareAndFavoriteRow
import app.tags.TagsRow
import app.ui.scroll.onAppeared
import app.ui.scroll.onDisappeared
import app.ui.scroll.scrollPercent
import app.ui.tags.trackingTag
import ru.x5.feature_news.mvi.NewsEvent

/**
 * News detail screen: header, content, share row, rating, tags, comments and footer
 * laid out in one vertically scrolling column.
 */
@Composable
fun NewsDetailScreen(
    state: NewsState,
    newNewsFeedEnabled: Boolean,
    event: (NewsEvent) -> Unit,
    onCommentsAction: (CommentsAction) -> Unit = {},
) {
    // The dialog is not part of the column. It shows whenever state.dialog is non-null, and its
    // confirm and dismiss actions come back as DialogConfirm and DialogDismiss events.
    NewsDialog(
        state.dialog != null,
        { event(NewsEvent.DialogConfirm) },
        { event(NewsEvent.DialogDismiss) },
    )
    // remember has no key, so the controller is built once, from the first newsId seen. A later
    // change of state.newsId on the same screen keeps the old controller.
    val mediaController = remember { NewsMediaController(state.newsId) }
    // This scroll state drives the column and is also read by every scrollPercent call below, so
    // all reported percentages refer to this one column.
    val scrollState = rememberScrollState()

    Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState)) {
        NewsHeader(state, event, mediaController)

        // Both ad slots need adsConfig.isEnabled and showAds to be true; if either is false, no ad
        // is composed. This banner's click callback does nothing.
        if (state.adsConfig.isEnabled && state.showAds) {
            AdBanner(
                Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                AdType.NATIVE_SMALL,
                Screen.NEWS.screenName,
            ) { }
        }

        // The content gets the same controller as the header, so media in both places is handled
        // by one controller.
        NewsContent(event, state, mediaController, scrollState)

        // The share URL comes back from the row itself, unlike the header path, which reads
        // state.shareUrl.
        ShareAndFavoriteRow(
            Modifier.padding(bottom = 32.dp),
            state.shareUrl,
            state.isFavorite,
            { url -> event(NewsEvent.ShareClick(url, ButtonType.SHARE_BUTTON)) },
            { event(NewsEvent.FavoriteClick) },
        )

        RatingBlock(
            state.rating,
            onInfoClick = { event(NewsEvent.RatingInfoClick) },
            onRatingSelected = { rating -> event(NewsEvent.RatingSelected(rating)) },
            onRatingReset = { event(NewsEvent.RatingSelected(null)) },
        )

        // Copying the property into a local val lets the null check smart-cast it for the
        // PromoBlock call.
        val promoBlock = state.promoBlock
        if (promoBlock != null) {
            PromoBlock(Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp), promoBlock)
        }

        // The row is skipped entirely for an empty list, so its 32dp top padding leaves no gap.
        if (state.tags.isNotEmpty()) {
            TagsRow(Modifier.padding(top = 32.dp), state.tags) { tag ->
                event(NewsEvent.TagClick(tag))
            }
        }

        // Reactions and author or material clicks become NewsEvents, but the general comment
        // actions bypass event and go to onCommentsAction.
        CommentsBlock(
            Modifier
                .padding(top = 32.dp)
                // reports how far the page was scrolled when the comments became visible
                .onAppeared { event(NewsEvent.CommentsAppeared(scrollPercent(scrollState))) },
            androidx.compose.ui.res.stringResource(NewsStrings.commentsTitle),
            androidx.compose.ui.res.stringResource(NewsStrings.commentsDescription),
            state.comments,
            onCommentsAction,
            commentsCount = state.commentsCount,
            onReactionClick = { commentId, isLike, isSelected ->
                event(NewsEvent.CommentReaction(commentId, isLike, isSelected))
            },
            onAuthorClick = { author, id, materialType ->
                event(NewsEvent.CommentAuthorClick(author, id, materialType))
            },
            onMaterialClick = { id, type -> event(NewsEvent.CommentsMaterialClick(id, type)) },
        )

        if (state.adsConfig.isEnabled && state.showAds) {
            SliderAdBanner(
                Modifier.padding(top = 32.dp),
                AdType.SLIDER_1,
                androidx.compose.ui.res.stringResource(NewsStrings.advertisement),
            )
        }

        // This sends AuthClick with REGISTRATION_BLOCK as the source, while the footer's sign-in
        // callback uses COMMENTS. The handler can therefore tell the two entry points apart.
        if (state.showRegistrationBlock) {
            RegistrationBlock(Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp)) {
                event(NewsEvent.AuthClick(AuthSource.REGISTRATION_BLOCK))
            }
        }

        NewsFooter(event, newNewsFeedEnabled, state, scrollState)
    }
}

/**
 * Maps the header's callbacks onto events. Sharing is split into an analytics callback, which
 * sends ActionButtonClick with UNDER_TITLE, and an action callback, which sends ShareClick.
 * NewsHeaderBlock decides when each one fires.
 */
@Composable
private fun NewsHeader(
    state: NewsState,
    event: (NewsEvent) -> Unit,
    mediaController: MediaController,
) {
    NewsHeaderBlock(
        state = state,
        onMediaClick = { controller -> event(NewsEvent.MediaClick(controller)) },
        onLinkClick = { url -> event(NewsEvent.LinkClick(url)) },
        onCategoryClick = { id, type -> event(NewsEvent.CategoryClick(id, type)) },
        onCommentsClick = { event(NewsEvent.OpenComments(CommentsAnalytics.Source.UNDER_TITLE)) },
        onShareAnalytics = {
            event(NewsEvent.ActionButtonClick(ButtonType.SHARE_BUTTON, AnalyticsLocation.UNDER_TITLE))
        },
        onShareClick = {
            if (state.shareUrl != null) {
                // When shareUrl is null, tapping share in the header sends no ShareClick.
                event(NewsEvent.ShareClick(state.shareUrl, ButtonType.SHARE_BUTTON))
            }
        },
        onBookmarkClick = { event(NewsEvent.BookmarkClick(state.newsId)) },
        mediaController = mediaController,
    )
}

/**
 * The Box is composed even when content is null, so ContentAppeared and ContentDisappeared can
 * still fire for an empty area.
 */
@Composable
private fun NewsContent(
    event: (NewsEvent) -> Unit,
    state: NewsState,
    mediaController: NewsMediaController,
    scrollState: ScrollState,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 32.dp)
            .onAppeared { event(NewsEvent.ContentAppeared(scrollPercent(scrollState))) }
            .onDisappeared { event(NewsEvent.ContentDisappeared(scrollPercent(scrollState))) },
    ) {
        val content = state.content
        if (content != null) {
            // Link, category and media callbacks send the same events as the header's, so the
            // handler sees no difference between taps in the header and taps in the body.
            content.Content(
                Modifier.trackingTag("NewsContent").fillMaxSize(),
                ContentConfig(
                    MediaConfig(mediaController),
                    { url -> event(NewsEvent.LinkClick(url)) },
                    { id, type -> event(NewsEvent.CategoryClick(id, type)) },
                    { controller -> event(NewsEvent.MediaClick(controller)) },
                    analytics = ContentAnalytics(
                        0,
                        state.newsId,
                        ContentType.NEWS.value,
                        Screen.NEWS,
                        AnalyticsEvent.Block.CONTENT.value,
                    ),
                ),
            )
        }
    }
}

@Composable
private fun NewsFooter(
    event: (NewsEvent) -> Unit,
    newNewsFeedEnabled: Boolean,
    state: NewsState,
    scrollState: ScrollState,
) {
    // Most arguments are positional lambdas, so their order must match FooterBlock's parameter
    // order. Swapping two callbacks of the same shape, such as shown and click, would still
    // compile but send the wrong events.
    FooterBlock(
        Modifier
            .padding(top = 32.dp)
            .onAppeared { event(NewsEvent.FooterAppeared(scrollPercent(scrollState))) },
        newNewsFeedEnabled,
        state.footerItems,
        {
            // A favorite tap in the footer is reported only as ActionButtonClick with
            // ADD_TO_FAVORITE_BLOCK; it does not send FavoriteClick the way the share row does.
            event(
                NewsEvent.ActionButtonClick(
                    ButtonType.ADD_TO_FAVORITE,
                    AnalyticsLocation.ADD_TO_FAVORITE_BLOCK,
                )
            )
        },
        { event(NewsEvent.OpenComments(CommentsAnalytics.Source.ALL_COMMENTS)) },
        { event(NewsEvent.AuthClick(AuthSource.COMMENTS)) },
        { position -> event(NewsEvent.FooterItemShown(position)) },
        { position -> event(NewsEvent.FooterItemClick(position)) },
        state.isAuthorized,
        { deeplink -> event(NewsEvent.DeeplinkClick(deeplink)) },
        { author, id, materialType -> event(NewsEvent.AuthorClick(author, id, materialType)) },
        Screen.NEWS,
    )
}

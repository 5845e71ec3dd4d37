/*
 * Turns each ArticleEvent from the article screen into actions on the ArticleStore, NavDispatcher
 * navigation, analytics calls, or several of these in a fixed order. handleIntent is the single
 * entry point and keeps no state; every collaborator arrives as a parameter, and the private
 * helpers below read only the event and the ArticleState they are given. Helpers that combine work
 * always send analytics first, then change store state, then navigate. Content keys for analytics
 * come from ContentKeys.keyFor through the two extension helpers at the end.
 */
package ru.x5.feature_article.mvi

import android.app.Activity
import android.net.Uri
import app.analytics2.CommentEventListener
import app.analytics2.ItemListener
import app.analytics2.ProfileAnalytics
import app.analytics2.ScrollTracker
import app.analytics2.AuthAnalytics
import app.article.ContentKeys
import app.article.ContentType
import app.article2.ArticleSection
import app.article2.ArticleState
import app.article2.Authorizer
import app.article3.TableOfContentsStore
import app.author.toFollowingState as fromAuthor
import app.core3.openUrl
import analyticsevents.AnalyticsEvent2
import analytics.ClickLocation
import app.analytics.model.RatingParams
import app.materials3.openMaterialScreen
import app.navigation2.LinkProcessor
import app.navigation2.NavDispatcher
import app.navigation2.NavGraph
import app.navigation2.Route
import app.readmore.toAnalyticsParams
import app.screens.AnalyticsLocation
import app.screens.Screen
import ru.x5.feature_article.mvi.ArticleAction.ClickToFavorite
import ru.x5.feature_article.mvi.ArticleAction.CommentAction
import ru.x5.feature_article.mvi.ArticleAction.CommentAction.SetCommentsLoading
import ru.x5.feature_article.mvi.ArticleAction.Load
import ru.x5.feature_article.mvi.ArticleAction.RatingAction
import ru.x5.feature_article.mvi.ArticleAction.SearchByTag
import ru.x5.feature_article.mvi.ArticleAction.ShareClick
import ru.x5.feature_article.mvi.ArticleEvent.*
import java.util.Base64

/**
 * The receiver event picks the branch. isAuthorized is read only for PageChanged and articleRouter
 * only for AuthBlockClick. Some branches build keys from the articleId argument and others from
 * articleState.articleId, so both must name the same article.
 */
fun ArticleEvent.handleIntent(
    articleStore: ArticleStore,
    articleRouter: Authorizer,
    articleId: Int,
    rateAnalytics: ItemListener,
    isAuthorized: Boolean,
    activity: Activity,
    articleState: ArticleState,
    materialAnalytics: ScrollTracker,
    commentsAnalytics: CommentEventListener,
    authAnalytics: AuthAnalytics,
    deeplinkHandler: LinkProcessor,
    profilePublicAnalytics: ProfileAnalytics,
) {
    // Branches written without `is`, such as CommentsClick and ShowMoreClick, match by equality
    // against a single instance rather than by type.
    when (this) {
        is BackClick -> openArticle(articleId)

        is CloseClick -> NavDispatcher.navigateToMainGraph()

        is PageChanged -> handleRateClick(
            this,
            rateAnalytics,
            articleState,
            isAuthorized,
            articleStore,
        )

        is AuthBlockClick -> handleAuthRequest(
            this,
            authAnalytics,
            articleRouter,
        )

        CommentsClick -> NavDispatcher.popBackStack()

        // Only clears the comment block error; no reload is requested here.
        ShowMoreClick -> articleStore.onAction(CommentAction.ClearBlockCommentError)

        is LocationEvent -> {
            // Both location values go to the store unchanged; this handler does no favorite logic
            // itself.
            articleStore.onAction(ClickToFavorite(this.location, this.analyticsLocation))
        }

        is MaterialClick -> this.materialType.openMaterialScreen()

        is ShowAllClick -> articleStore.onAction(Load)

        is UrlLocationClick -> {
            // The store action is dispatched before the activity is asked to open the URL.
            articleStore.onAction(ShareClick(this.location))
            activity.openUrl(this.url)
        }

        is LocationChanged -> handleCommentsClick(
            this,
            commentsAnalytics,
            articleState,
            articleId,
        )

        is OnSubscribeClick -> {
            // When author is null, the safe call puts null into the action instead of a converted
            // following state.
            articleStore.onAction(
                ArticleAction.OnSubscribeClick(
                    this.author?.fromAuthor(),
                    this.materialId,
                    this.materialType
                )
            )
        }

        is OnAuthorClick -> handleProfileClick(
            this,
            profilePublicAnalytics,
            articleId,
            articleStore
        )

        is ReadMoreClick -> this.readMoreEvent.handleReadMoreIntent(articleStore)

        is Refresh -> articleStore.onAction(RatingAction.LoadRating)

        is BackPressed -> articleStore.onAction(RatingAction.RemoveRating)

        is TagClick -> articleStore.onAction(SearchByTag(this.tag))

        is UrlClick -> {
            // The url goes into the current entry's saved state under the key imagePath, and
            // Route.Advertiser is then built with no arguments, unlike the ItemSelected branch.
            NavDispatcher.setCurrentSavedState("imagePath", this.url)
            NavDispatcher.navigateTo(Route.Advertiser.buildPath())
        }

        is ItemSelected -> {
            NavDispatcher.navigateTo(Route.Advertiser.buildPath(this.id, this.type))
        }

        is IndexChanged -> handleRateBottomClick(
            this,
            commentsAnalytics,
            articleState,
        )

        is OnCommentsScrolled -> materialAnalytics.sendCommentsScroll(
            ContentKeys.typeKeyFor(ContentType.ARTICLE, articleId),
            ContentKeys.typeIdFor(ContentType.ARTICLE),
            this.scrollDepth,
        )

        is OnReadMoreScrolled -> materialAnalytics.sendReadMore(
            ContentKeys.typeKeyFor(ContentType.ARTICLE, articleId),
            ContentKeys.typeIdFor(ContentType.ARTICLE),
            this.scrollDepth,
            articleState.readMoreState.toAnalyticsParams(),
        )

        is OnMainContentHalfScrolled -> materialAnalytics.sendTimeInView(
            ContentKeys.typeKeyFor(ContentType.ARTICLE, articleId),
            ContentKeys.typeIdFor(ContentType.ARTICLE),
            this.scrollDepth,
        )

        is OnMainContentScrolled -> materialAnalytics.sendAnswerScroll(
            ContentKeys.typeKeyFor(ContentType.ARTICLE, articleId),
            ContentKeys.typeIdFor(ContentType.ARTICLE),
            this.scrollDepth,
        )

        is ScrollToComment -> articleStore.onAction(
            CommentAction.ShowCommentRemoveDialog(
                this.commentId
            )
        )

        is RemoveCommentViewEvent -> articleStore.onAction(
            CommentAction.RemoveComment
        )

        is ArticleEvent.LinkClick -> deeplinkHandler.process(activity, Uri.parse(this.link))
        is ArticleEvent.ShareClick -> articleStore.onAction(ArticleAction.OnAgeConfirmed)
        is ArticleEvent.RetryClick -> NavDispatcher.popBackStack()
        is ArticleEvent.PageLoaded -> articleStore.onAction(
            ArticleAction.UnblockClick(this.page, this.prefetchPage)
        )

        is ArticleEvent.Dismiss -> articleStore.onAction(
            ArticleAction.OnTooltipShown
        )

        is ArticleEvent.TableOfContentsOpened -> {
            // Sends analytics, then selects the start graph, then opens the bottom sheet, in that
            // order.
            handleEncodedLink(this, materialAnalytics, articleId)
        }

        is ItemVisibilityChanged -> {
            // The three visibility values are forwarded as received, with no filtering.
            articleStore.onAction(
                SetCommentsLoading(
                    this.itemId,
                    this.isVisible,
                    this.isLeftVisible
                )
            )
        }

        is ItemTypeChanged -> {
            NavDispatcher.navigateTo(Route.VideoCoverScreen.buildPath(this.id, this.type))
        }

        is OnAuthorScrolled -> materialAnalytics.sendScroll(
            ContentKeys.typeKeyFor(ContentType.ARTICLE, articleId),
            ContentKeys.typeIdFor(ContentType.ARTICLE),
            this.scrollDepth,
        )
    }
}

/**
 * Stores the event's table of contents in TableOfContentsStore under the given tab and article id.
 * It is called only from the selectStartGraph callback, whose argument is cast to NavGraph with
 * `as`.
 */
private fun applyTabSelection(
    articleId: Int,
    selectionIntent: ArticleEvent.TableOfContentsOpened,
    tab: NavGraph
) {
    TableOfContentsStore.setContents(
        tab,
        articleId,
        selectionIntent.tableOfContents
    )
}

/**
 * Opens the Comments route for this article with the fixed arguments "article" and true, the same
 * route handleCommentsClick opens but without sending analytics.
 */
private fun openArticle(articleId: Int) {
    NavDispatcher.navigateTo(
        Route.Comments.buildPath(articleId, "article", true),
    )
}

private fun handleAuthRequest(
    intent: AuthBlockClick,
    analytics: AuthAnalytics,
    authorizer: Authorizer,
) {
    // Only the registration block sends this extra location event before authorization starts.
    if (intent.authBlock == ArticleSection.REGISTRATION_BLOCK) {
        analytics.trackLocation(
            AnalyticsLocation.BEFORE_COMMENT_REGISTER_CTA,
            Screen.ARTICLE
        )
    }

    // This is a when expression with no else branch, so the compiler requires every ArticleSection
    // value to be mapped. A new value fails to build until a location is added here. Example:
    // NAVBAR maps to AnalyticsLocation.NAVBAR.
    val location = when (intent.authBlock) {
        ArticleSection.COMMENTS -> AnalyticsLocation.COMMENT
        ArticleSection.NAVBAR -> AnalyticsLocation.NAVBAR
        ArticleSection.REGISTRATION_BLOCK -> AnalyticsLocation.BEFORE_COMMENT_REGISTER_CTA
        ArticleSection.EXCEPTION -> AnalyticsLocation.STICKY_BUTTON
    }
    // The first argument is always null; only the mapped location differs between sections.
    authorizer.authorize(null, location)
}

/**
 * Sends the author-block analytics event, hides the tooltip, then opens the public profile. userId
 * is stringified for analytics but passed to the route as is.
 */
private fun handleProfileClick(
    event: OnAuthorClick,
    profileAnalytics: ProfileAnalytics,
    articleId: Int,
    store: ArticleStore,
) {
    profileAnalytics.onEvent(
        ProfileAnalytics.ProfileEvent.AuthorBlockClick(
            userId = event.userId.toString(),
            feedId = ContentKeys.typeKeyFor(ContentType.ARTICLE, articleId),
            materialFeedId = ContentKeys.keyFor(event.materialType, event.materialId),
            screen = Screen.ARTICLE,
            location = if (event.materialId == null) {
                ClickLocation.AUTHOR
            } else {
                ClickLocation.MATERIAL_CARD
            },
        )
    )
    store.onAction(ArticleAction.HideTooltip)
    NavDispatcher.navigateTo(
        Route.ProfilePublic.buildPath(event.userId)
    )
}

/**
 * The analytics key comes from articleState.articleId, while the route uses the articleId
 * argument. The location is taken from the event.
 */
private fun handleCommentsClick(
    intent: LocationChanged,
    commentsAnalytics: CommentEventListener,
    articleState: ArticleState,
    articleId: Int,
) {
    commentsAnalytics.onAdLoaded(
        AnalyticsEvent2(
            contentKey = ContentKeys.typeKeyFor(ContentType.ARTICLE, articleState.articleId),
            screen = Screen.ARTICLE,
            location = intent.location
        )
    )
    NavDispatcher.navigateTo(
        Route.Comments.buildPath(articleId, "article", true),
    )
}

/**
 * The analytics event is sent whether or not the user is authorized, with pageIndex as the rate
 * value and id always null. For example, pageIndex 4 while signed out records rateValue 4 and then
 * opens the WorkInProgress route instead of setting a rate.
 */
private fun handleRateClick(
    intent: PageChanged,
    analytic: ItemListener,
    articleState: ArticleState,
    isAuthorized: Boolean,
    store: ArticleStore,
) {
    analytic.onItemShown(
        RatingParams(
            rateValue = intent.pageIndex,
            id = null,
            materialId = ContentKeys.typeKeyFor(ContentType.ARTICLE, articleState.articleId),
            material = ContentType.ARTICLE,
            screen = Screen.ARTICLE,
        )
    )
    if (isAuthorized) {
        store.onAction(RatingAction.SetupUserRate(intent.pageIndex))
    } else {
        NavDispatcher.navigateTo(Route.WorkInProgress.path)
    }
}

/**
 * Unlike handleCommentsClick, the analytics location is fixed to RATE_BOTTOM. The bottom sheet
 * gets the article's ContentType value, the state's article id and the event index as userRate.
 */
private fun handleRateBottomClick(
    intent: IndexChanged,
    commentsAnalytics: CommentEventListener,
    articleState: ArticleState,
) {
    commentsAnalytics.onAdLoaded(
        AnalyticsEvent2(
            contentKey = ContentKeys.typeKeyFor(ContentType.ARTICLE, articleState.articleId),
            screen = Screen.ARTICLE,
            location = AnalyticsEvent2.Location.RATE_BOTTOM
        )
    )
    NavDispatcher.navigateTo(
        Route.CommentRatingBottomSheet.buildPath(
            materialType = ContentType.ARTICLE.value,
            materialId = articleState.articleId,
            userRate = intent.index
        ),
    )
}

/**
 * position may be null. sendLike receives it as is, while the route receives 0 in its place. The
 * title is encoded with getUrlEncoder, which uses '-' and '_' and keeps '=' padding, from bytes in
 * Kotlin's default UTF-8, and a null title is encoded as empty.
 */
private fun handleEncodedLink(
    selectionIntent: ArticleEvent.TableOfContentsOpened,
    articleAnalytics: ScrollTracker,
    articleId: Int
) {
    articleAnalytics.sendLike(
        selectionIntent.position,
        ContentKeys.typeKeyFor(ContentType.ARTICLE, articleId),
        ContentKeys.typeIdFor(ContentType.ARTICLE),
    )
    // The tab selection happens inside the NavDispatcher callback, so it depends on when that
    // callback runs relative to the navigateTo call below.
    NavDispatcher.selectStartGraph {
        applyTabSelection(
            articleId,
            selectionIntent,
            it as NavGraph,
        )
    }

    // The title is passed to the route as URL-safe Base64.
    val encodedLink = Base64.getUrlEncoder().encodeToString(
        selectionIntent.title.orEmpty().toByteArray()
    )
    // The `?: 0` substitution applies only to the route argument, not to the analytics call above.
    NavDispatcher.navigateTo(
        Route.TableOfContentsBottomSheet.buildPath(
            articleId,
            encodedLink,
            selectionIntent.position ?: 0
        )
    )
}

// The keys of the article's analytics events: the content key (as ContentKeys.keyFor) and the
// content type's value.
private fun ContentKeys.typeKeyFor(type: ContentType, id: Int) = keyFor(type, id)

/**
 * The ContentKeys receiver is not used; the result is just the type's value, so these calls read
 * the same way as typeKeyFor.
 */
private fun ContentKeys.typeIdFor(type: ContentType) = type.value

package app.article3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpOffset
import analytics.ClickLocation
import analyticsevents.AnalyticsEvent2
import app.analytics.model.AnalyticsMaterialDetails
import app.analytics2.OpenScreenTracker
import app.analytics2.openScreen
import app.article.ContentKeys
import app.article.ContentType
import app.article.prefixedKey
import app.article2.ArticleSection
import app.article2.ArticleState
import app.author.UserProfile
import app.components.actionStateContent
import app.error.AppError
import app.food2.AppBar
import app.materials.ui.MaterialAgeConfirmationView
import app.materials.ui.unblockButton
import app.navigation2.NavDispatcher
import app.navigation2.NavGraph
import app.pelnefen.AgeConfirmationChoice
import app.screens.AnalyticsLocation
import app.screens.Screen
import app.snackbar.GlobalSnackbarState
import app.snackbar.SnackbarStrategy
import app.snackbar.SnackbarType
import app.ui.background.BackgroundStyle
import app.ui.background.backgrounds
import feedback.complaints.MaterialMenuActionsDropdownView
import feedback.complaints.MaterialMenuActionsStore
import kotlinx.coroutines.flow.StateFlow
import ru.fendatra.rating_material.models.Rating
import ru.x5.feature_article.mvi.ArticleEvent
import ru.x5.food.R
import ui2.AppShadow
import ui2.AppShapes
import ui2.AppTheme

// ArticleViewKt (ArticleView, its top bar and table-of-contents button) was written against
// another version of the article state, its actions and the UI kit. These adapters map that
// vocabulary onto the real ArticleState, the ArticleEvents ArticleScreen handles
// (ArticleIntentHandler) and the app's components.

/**
 * The entry ArticleScreen calls: the view with the store's events. The view's actions each carry
 * the ArticleEvent they stand for; an action with no event does nothing. This route has no draft
 * mode; pull-to-refresh is not part of this view, so disablePtr has nothing to switch off.
 */
@Composable
fun ArticleView(
    state: ArticleState,
    disablePtr: Boolean,
    onEvent: (ArticleEvent) -> Unit,
) {
    ArticleView(state = state, isMyDraft = false, event = { action -> action.event?.let(onEvent) })
}

/**
 * An action of the view (imported there as ArticleAction), named as the view names it, and the
 * ArticleEvent it stands for (what ArticleIntentHandler does with each is noted per member).
 */
class ArticleViewAction(val event: ArticleEvent?) {
    companion object {
        /** Loads the article again (store Load). */
        val Reload = ArticleViewAction(ArticleEvent.ShowAllClick)

        /** The error view's second button: to the main screen. */
        val OpenSettings = ArticleViewAction(ArticleEvent.CloseClick)

        /** Age confirmed (store OnAgeConfirmed). */
        val AgeConfirmed = ArticleViewAction(ArticleEvent.ShareClick)

        /** Age not confirmed: leaves the article. */
        val AgeDeclined = ArticleViewAction(ArticleEvent.RetryClick)

        /** The error snackbar was shown (store ClearBlockCommentError). */
        val ErrorShown = ArticleViewAction(ArticleEvent.ShowMoreClick)

        /** Back: pops the back stack. */
        val Back = ArticleViewAction(ArticleEvent.CommentsClick)

        /** Unblocks the article's author (store UnblockClick(authorId, confirmed = false)). */
        fun RestoreArticle(authorId: Int) = ArticleViewAction(ArticleEvent.PageLoaded(authorId))

        /** Asks for sign-in from the given place of the article. */
        fun StartLoadArticle(section: ArticleSection) = ArticleViewAction(ArticleEvent.AuthBlockClick(section))

        /** Opens the table-of-contents sheet (route: article id, title, author id). */
        fun OpenTableOfContents(contents: List<TableOfContentsItem>, title: String?, authorId: Int?) =
            ArticleViewAction(ArticleEvent.TableOfContentsOpened(contents, title, authorId))

        /** Adds to or removes from favourites (store ClickToFavorite). */
        fun ToggleFavorite(source: AnalyticsLocation, place: ClickLocation) =
            ArticleViewAction(ArticleEvent.LocationEvent(place, source))

        /** Opens the comments (with the comments analytics of that place). */
        fun OpenComments(location: AnalyticsEvent2.Location) = ArticleViewAction(ArticleEvent.LocationChanged(location))

        /** Searches by the tag. */
        fun SearchTag(tag: app.article.MaterialTag) = ArticleViewAction(ArticleEvent.TagClick(tag))

        /** Opens the author's profile. */
        fun OpenAuthor(authorId: Int) = ArticleViewAction(ArticleEvent.OnAuthorClick(authorId, null, null))
    }
}

// The other version's state fields, read from the real state.
internal val ArticleState.isBlacklisted: Boolean get() = blocked
internal val ArticleState.details: UserProfile? get() = author
internal val ArticleState.isLoading: Boolean get() = loading
internal val ArticleState.isLoaded: Boolean get() = isSuccess
internal val ArticleState.isAgeRestricted: Boolean get() = shouldRequestAgeConfirmation
internal val ArticleState.showLoadError: Boolean get() = blockCommentError
internal val ArticleState.contents: List<TableOfContentsItem> get() = tableOfContents

// The opening's analytics figures (the screen-view event's rating, comments, favourites, url).
internal val Rating.average: Double get() = totalRating
internal val ArticleState.viewCount: Int get() = totalComments
internal val ArticleState.likeCount: Int get() = totalFavorite
internal val ArticleState.source: String? get() = url

/** The screen-view event of an opened material. */
internal fun OpenScreenTracker.trackOpen(
    screen: Screen,
    feedId: String,
    rating: Double,
    comments: Int,
    favorites: Int,
    url: String?,
    isBlocked: Boolean,
) = openScreen(screen, feedId, ratio = rating, index = comments, total = favorites, label = url, isEnabled = isBlocked)

/** The content key of a material ("articles-5"). */
internal fun ContentKeys.of(type: ContentType, id: Int): String = type.prefixedKey(id)

// Theme tokens under the other version's names.
internal object ArticleElevations {
    val fab: AppShadow @Composable get() = AppTheme.shadows.button
    val appBar: BackgroundStyle @Composable get() = AppTheme.backgrounds.appBar
}

internal val AppTheme.elevations: ArticleElevations get() = ArticleElevations
internal val AppShapes.pill get() = round

/** Runs block with the navigation graph (tab) the article is shown in. */
internal object ComponentRegistry {
    fun withComponent(block: (NavGraph) -> Unit) = NavDispatcher.selectStartGraph { block(it as NavGraph) }
}

internal object ArticleScrollHandler {
    /** Whether the article's table of contents is open (per tab and article). */
    fun tableOfContentsState(tab: NavGraph, articleId: Int): StateFlow<Boolean> =
        TableOfContentsStore.getOrCreateSelectedFlow(tab, articleId)
}

/** The snackbar; an important one replaces the one on screen instead of waiting for it. */
internal fun SnackbarMessage(
    type: SnackbarType,
    message: String,
    actionLabel: String,
    action: () -> Unit,
    dismissed: () -> Unit,
    important: Boolean,
) = GlobalSnackbarState(
    type = type,
    message = message,
    actionLabel = actionLabel,
    action = action,
    dismissed = dismissed,
    strategy = if (important) SnackbarStrategy.REPLACE else SnackbarStrategy.QUEUE,
)

/** The stub of an article whose author is blocked, with the unblock button. */
@Composable
internal fun ArticleInBlackList(retryClick: () -> Unit) {
    Box(Modifier.fillMaxSize()) {
        unblockButton(Modifier.align(Alignment.Center), onUnblockClick = retryClick)
    }
}

/** The error view: retry, and for a missing article the way to the main screen. */
@Composable
internal fun ErrorView(error: AppError, retryClick: () -> Unit, settingsButtonClick: () -> Unit) {
    error.actionStateContent(Modifier.fillMaxSize(), allClick = true, onMain = settingsButtonClick, onReload = retryClick)
}

/** The age gate. */
@Composable
internal fun AgeGateStub(onResult: (AgeConfirmationChoice) -> Unit) {
    MaterialAgeConfirmationView(onEvent = onResult)
}

/** The app bar with a back button. */
@Composable
internal fun FoodTopAppBar(
    onBackClick: () -> Unit,
    iconColorFilter: ColorFilter,
    background: BackgroundStyle,
    actions: @Composable RowScope.() -> Unit,
) {
    AppBar(onBack = onBackClick, backIconColorFilter = iconColorFilter, background = background, actions = actions)
}

/** The app bar's favourite toggle. */
@Composable
internal fun FavoriteButton(modifier: Modifier, isFavorite: Boolean, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(
            painter = painterResource(if (isFavorite) R.drawable.ic_favorite_selected_icon else R.drawable.ic_favorite_icon),
            contentDescription = null,
            tint = Color.Unspecified,
        )
    }
}

/** The material's more menu (complaints, blocking the author, ...). */
@Composable
internal fun MoreMenu(
    expanded: Boolean,
    onDismiss: () -> Unit,
    materialId: Int,
    materialType: String,
    detail: AnalyticsMaterialDetails,
    location: ClickLocation,
    store: MaterialMenuActionsStore,
    authorId: Int?,
    contentType: Screen,
    offset: DpOffset,
) {
    MaterialMenuActionsDropdownView(
        expanded,
        onDismiss,
        materialId,
        materialType,
        detail,
        location,
        store,
        authorId,
        analyticsScreen = contentType,
        offset = offset,
    )
}

/*
 * Draws the article screen: a scaffold with a top bar, a floating table-of-contents button and a
 * body that picks one view from the article state. ArticleView owns the shared LazyListState,
 * reports the screen open to analytics once the article is loaded and raises a snackbar on a load
 * error. ArticleContent picks the body, and TableOfContentsFab shows or hides its button from the
 * list's scrolling through TocScrollCollector. Article actions leave as ArticleViewAction values
 * through the one event callback, so the screen changes only when a new ArticleState arrives.
 */
package app.article3

import app.pelnefen.AgeConfirmationChoice
import analytics.ClickLocation
import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.article2.ArticleState
import app.article2.ArticleSection
import app.error.AppError
import app.analytics.model.AnalyticsMaterialDetails as ItemType
import app.screens.AnalyticsLocation as Source
import app.snackbar.LocalGlobalSnackbarDelegate as LocalSnackbarController
import kotlinx.coroutines.flow.StateFlow
import loader.LoaderBody as LoadingView
import app.ui.modifier.appShadow as themedShadow
import feedback.complaints.MaterialMenuActionsStore as MoreMenuViewModel
import app.screens.Screen
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import ru.x5.food.R
import app.settings2.LocalSupportShareSender
import app.article3.ArticleViewAction
import app.article.ContentKeys
import app.article.ContentType
import app.snackbar.SnackbarType
import testing.withTestTag as autoTestTag
import ui2.AppTheme as FoodTheme
import app.analytics2.OpenScreenTracker as ContentTracker

/**
 * Checks the conditions in a fixed order: a blacklisted article hides any error, an error hides
 * loading, and loading hides the age gate. The list is drawn only when none of them holds. For
 * example, a state that is both loading and age restricted shows the loader, not the gate.
 */
@Composable
private fun ArticleContent(
    state: ArticleState,
    isMyDraft: Boolean,
    event: (ArticleViewAction) -> Unit,
    listState: LazyListState,
) {
    if (state.isBlacklisted) {
        ArticleInBlackList(
            retryClick = {
                val details = state.details
                if (details != null) {
                    // Restoring needs the id from details, so while details is null a retry tap
                    // sends nothing.
                    event(ArticleViewAction.RestoreArticle(details.id))
                }
            }
        )
    } else if (state.error != null) {
        // A sign-in error gets no retry view. It is passed on as StartLoadArticle with
        // ArticleSection.EXCEPTION.
        if (state.error is AppError.NotAuthorizedFailure) {
            // Keyed on the error, so the action is sent once for each new error value rather than
            // on every recomposition. This branch draws nothing while it waits.
            LaunchedEffect(state.error) {
                event(ArticleViewAction.StartLoadArticle(ArticleSection.EXCEPTION))
            }
        } else {
            ErrorView(
                error = state.error,
                retryClick = { event(ArticleViewAction.Reload) },
                settingsButtonClick = { event(ArticleViewAction.OpenSettings) }
            )
        }
    } else if (state.isLoading) {
        LoadingView()
    } else if (state.isAgeRestricted) {
        // The gate's answer goes back as AgeConfirmed or AgeDeclined, and the gate stays on screen
        // until a new state clears isAgeRestricted.
        AgeGateStub(
            onResult = { result ->
                when (result) {
                    AgeConfirmationChoice.Confirmed -> event(ArticleViewAction.AgeConfirmed)
                    AgeConfirmationChoice.Declined -> event(ArticleViewAction.AgeDeclined)
                }
            }
        )
    } else {
        // listState comes from ArticleView, so the list and the floating button read the same
        // scroll position.
        TableOfContentsList(
            state,
            isMyDraft,
            listState,
            event,
        )
    }
}

/**
 * The content lambda never applies the scaffold's inner padding, which is why that lint check is
 * suppressed.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun ArticleView(
    state: ArticleState,
    isMyDraft: Boolean,
    event: (ArticleViewAction) -> Unit
) {
    val contentTracker: ContentTracker = koinInject()

    // Keyed on isLoaded, so the open event is tracked when the flag turns true, and again each
    // time it goes false and then true.
    LaunchedEffect(state.isLoaded) {
        if (state.isLoaded) {
            contentTracker.trackOpen(
                Screen.ARTICLE,
                ContentKeys.of(ContentType.ARTICLE, state.articleId),
                state.rating.average,
                state.viewCount,
                state.likeCount,
                state.source,
                isBlocked = state.isBlacklisted
            )
        }
    }

    if (state.showLoadError) {
        // Reload and ErrorShown are the snackbar's two callbacks, in that order, and the retry
        // label is upper-cased before it is shown.
        val snackbarMessage = SnackbarMessage(
            SnackbarType.ERROR,
            stringResource(R.string.article_load_error),
            stringResource(R.string.retry).uppercase(),
            { event(ArticleViewAction.Reload) },
            { event(ArticleViewAction.ErrorShown) },
            important = true
        )
        val snackbarController = LocalSnackbarController.current
        // Keyed on Unit, so the snackbar is shown once each time showLoadError turns true and this
        // branch enters composition, not on every recomposition.
        LaunchedEffect(Unit) {
            snackbarController.show(snackbarMessage)
        }
    }

    // Created here, above the scaffold, so the floating button can watch the same list that the
    // body scrolls.
    val listState = rememberLazyListState()

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            ArticleTopBar(state, event)
        },
        floatingActionButton = {
            if (!state.isAgeRestricted && !state.isLoading && state.error == null && !state.isBlacklisted && state.showTableOfContents) {
                // These are the same conditions under which ArticleContent shows the list, so the
                // button appears only over the article list, and only for an article with a table of contents.
                TableOfContentsFab(listState, state) {
                    event(
                        ArticleViewAction.OpenTableOfContents(
                            state.contents,
                            state.title,
                            state.details?.id
                        )
                    )
                }
            }
        },
        backgroundColor = FoodTheme.colors.background,
        content = {
            ArticleContent(
                state = state,
                isMyDraft = isMyDraft,
                event = event,
                listState = listState,
            )
        }
    )
}

@Composable
private fun TableOfContentsButton(onClick: () -> Unit) {
    val shape = FoodTheme.shapes.pill
    val shadow = FoodTheme.elevations.fab
    // Button elevation is null, so only the themed shadow modifier draws depth. The height is
    // fixed at 40 dp.
    Button(
        onClick = onClick,
        modifier = Modifier.themedShadow(shadow, shape).height(40.dp),
        elevation = null,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = FoodTheme.colors.accent,
            contentColor = FoodTheme.colors.onAccent
        ),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp)
    ) {
        Text(text = stringResource(R.string.table_of_contents))
    }
}

@Composable
private fun TableOfContentsFab(
    listState: LazyListState,
    state: ArticleState,
    onClick: () -> Unit
) {
    // These three states survive recomposition and are written only by TocScrollEmitter, through
    // the collector started below.
    val isVisible = remember { mutableStateOf(true) }
    val lastIndex = remember { mutableStateOf(0) }
    // Stays true until the list is scrolled for the first time; the button is then shown without animation.
    val isExpanded = remember { mutableStateOf(true) }
    // Keyed on the article id, so a new article starts with null until its own flow is fetched
    // below.
    val tableOfContentsOpened = remember(state.articleId) { mutableStateOf<StateFlow<Boolean>?>(null) }

    // Stores the flow that ArticleScrollHandler returns for this article. While it is still null,
    // the emitter never treats the table of contents as open.
    LaunchedEffect(state.articleId) {
        ComponentRegistry.withComponent { component ->
            tableOfContentsOpened.value = ArticleScrollHandler.tableOfContentsState(component, state.articleId)
        }
    }

    // Runs for as long as listState stays the same object. Collection never finishes, so the
    // effect ends only when it is cancelled.
    LaunchedEffect(listState) {
        TocScrollCollector(
            listState = listState,
            tocState = tableOfContentsOpened,
            index = lastIndex,
            visible = isVisible,
            expanded = isExpanded
        ).invokeSuspend()
    }

    // The button also stays hidden for age-restricted or failed articles, whatever the scroll
    // position.
    val showButton = isVisible.value && !state.isAgeRestricted && state.error == null

    // Example: on first show, isExpanded and isVisible are both true, so the plain button appears
    // at once. After the first scroll, every show and hide goes through the fade, the scale and
    // the half-height slide.
    if (isExpanded.value && showButton) {
        TableOfContentsButton(onClick)
    } else {
        AnimatedVisibility(
            visible = showButton,
            enter = fadeIn() + scaleIn() + slideInVertically { it / 2 },
            exit = fadeOut() + scaleOut() + slideOutVertically { it / 2 }
        ) {
            TableOfContentsButton(onClick)
        }
    }
}

@Composable
private fun ArticleTopBar(state: ArticleState, event: (ArticleViewAction) -> Unit) {
    val router = LocalSupportShareSender.current
    // Koin builds the view model with the share sender as its parameter.
    val moreMenuViewModel: MoreMenuViewModel = koinViewModel(parameters = { parametersOf(router) })
    val background = FoodTheme.elevations.appBar

    FoodTopAppBar(
        onBackClick = { event(ArticleViewAction.Back) },
        iconColorFilter = ColorFilter.tint(FoodTheme.colors.icon),
        background = background,
        actions = {
            if (state.isLoaded && !state.isBlacklisted) {
                // The favorite and more buttons appear only for a loaded article that is not
                // blacklisted.
                FavoriteButton(
                    (if (state.isFavorite) {
                        Modifier.autoTestTag("ArticleFavoriteButtonSelected")
                    } else {
                        Modifier.autoTestTag("ArticleFavoriteButton")
                    })
                        .autoTestTag("ArticleFavoriteButton")
                        .align(Alignment.CenterVertically),
                    state.isFavorite,
                    { event(ArticleViewAction.ToggleFavorite(Source.NAVBAR, ClickLocation.NAVBAR)) }
                )

                // Remembered inside the condition, so the menu's open flag resets to closed when
                // the article stops meeting it.
                val isMenuExpanded = remember { mutableStateOf(false) }
                // The Box anchors the menu to the icon button. The offset moves the menu 12 dp
                // left and 8 dp down from that anchor.
                Box {
                    IconButton(
                        onClick = { isMenuExpanded.value = true },
                        modifier = Modifier.autoTestTag("ArticleMoreButton")
                    ) {
                        Icon(painter = painterResource(R.drawable.ic_more), contentDescription = null)
                    }
                    MoreMenu(
                        isMenuExpanded.value,
                        { isMenuExpanded.value = false },
                        state.articleId,
                        ContentType.ARTICLE.value,
                        ItemType.MATERIAL,
                        ClickLocation.NAVBAR,
                        moreMenuViewModel,
                        state.details?.id,
                        contentType = Screen.ARTICLE,
                        offset = DpOffset((-12).dp, 8.dp)
                    )
                }
            }
        }
    )
}

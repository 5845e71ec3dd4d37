package app.news

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import analyticsevents.AnalyticsEvent2
import app.analytics2.CommentEventListener
import app.analytics2.ItemListener
import app.analytics2.ScrollTracker
import app.analytics2.AuthAnalytics
import app.article.ContentKeys
import app.article.ContentType
import app.navigation2.LinkProcessor
import app.navigation2.NavDispatcher
import app.screens.Screen
import auth.ui.AuthStartingManager
import app.author.FollowingState
import app.config.ConfigRepository
import app.core3.composable
import app.navigation2.ArgName
import app.navigation2.Route
import app.navigation2.PostAuthAction
import app.toggle.ToggleState
import material.AuthLauncher
import news.ui.NewsSingleEventHandler
import news.ui.NewsView
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import ru.x5.feature_news.mvi.NewsAction
import ru.x5.feature_news.mvi.NewsStore
import ru.x5.feature_news.mvi.dispatch

/**
 * Registers Route.News ("news/{newsId}"): the news screen with its store (newsScreenModule), the
 * replay of the action saved before sign-in, the screen's events (NewsEvent.dispatch) and its
 * one-off effects (NewsSingleEventHandler).
 */
fun NavGraphBuilder.newsNavigation() {
    composable(
        Route.News.path,
        listOf(navArgument(ArgName.NEWS_ID.key) { type = ArgName.NEWS_ID.navType }),
    ) { entry -> NewsRoute(entry) }
}

@Composable
private fun NewsRoute(entry: NavBackStackEntry) {
    // A missing news id reads as 0.
    val newsId = entry.arguments?.getInt(ArgName.NEWS_ID.key) ?: 0
    // Throws if the composition's context is not an Activity (sign-in is started with it).
    val activity = LocalContext.current as Activity
    val router: AuthLauncher = koinInject { parametersOf(activity) }
    val store: NewsStore = koinViewModel { parametersOf(router, newsId) }
    // Recomposes when the user signs in or out.
    val isAuthorized = koinInject<ToggleState>().flow.collectAsState().value
    val rateAnalytics = koinInject<ItemListener>()
    val materialAnalytics = koinInject<ScrollTracker>()
    val authStartingManager = koinInject<AuthStartingManager>()
    val commentsAnalytics = koinInject<CommentEventListener>()
    val authAnalytics = koinInject<AuthAnalytics>()
    val linkProcessor = koinInject<LinkProcessor>()

    LaunchedEffect(isAuthorized) {
        if (!isAuthorized) return@LaunchedEffect
        // Once signed in, the action that asked for the sign-in (stored under "post_auth_action"
        // of this entry) is taken once and done.
        when (val action = entry.savedStateHandle.remove<PostAuthAction>("post_auth_action")) {
            is PostAuthAction.OpenLocation ->
                store.handleAction(NewsAction.ClickToFavorite(action.location, action.analyticsLocation))

            is PostAuthAction.RemoveUserRate -> store.handleAction(NewsAction.RatingAction.RemoveRating)

            is PostAuthAction.IndexAction -> store.handleAction(NewsAction.RatingAction.SetupUserRate(action.index))

            is PostAuthAction.IdAction -> {
                // The rating sheet with the chosen rate, after its analytics event.
                commentsAnalytics.onAdLoaded(
                    AnalyticsEvent2(
                        contentKey = ContentKeys.keyFor(ContentType.NEWS, newsId),
                        screen = Screen.NEWS,
                        location = AnalyticsEvent2.Location.RATE_BOTTOM,
                    )
                )
                NavDispatcher.navigateTo(
                    Route.CommentRatingBottomSheet.buildPath(ContentType.NEWS.value, newsId, action.itemId)
                )
            }

            is PostAuthAction.FollowToUserProfile -> store.handleAction(
                NewsAction.SubscribeToAuthor(
                    FollowingState(authorId = action.authorId, isFollow = action.isFollow),
                    action.materialId,
                    action.materialType,
                )
            )

            else -> Unit
        }
    }

    val state = store.getState().collectAsState().value
    // A missing config or auth config counts as enabled.
    val config = koinInject<ConfigRepository>().config.collectAsState().value
    val isAuthConfigEnabled = config?.authConfig?.active ?: true

    NewsView(
        newsStore = store,
        isFavoriteShared = isAuthConfigEnabled,
        screenAnalytics = koinInject(),
        event = { newsEvent ->
            newsEvent.dispatch(
                store,
                newsId,
                rateAnalytics,
                // Signed in, or sign-in is on (else the rate goes to the auth-unavailable screen).
                isAuthorized || isAuthConfigEnabled,
                activity,
                state,
                materialAnalytics,
                authStartingManager,
                commentsAnalytics,
                authAnalytics,
                linkProcessor,
            )
        },
        onAction = store::handleAction,
        onRetry = { store.handleAction(NewsAction.Load) },
    )
    NewsSingleEventHandler(store.effects)
}

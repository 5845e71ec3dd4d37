/*
 * Renders the news screen from the state held by NewsStore. It reports screen-open analytics once
 * the news has loaded and raises a global error snackbar while hasError is set. Inside a scaffold
 * it shows exactly one body, chosen by priority: blocked stub, error stub, loader, age
 * confirmation, or the article content. User input goes back out as NewsEvent through event, and
 * content actions through onAction. NewsScaffold builds the top bar, which shows the favorite
 * button and overflow menu only for loaded, unblocked news.
 */
package news.ui

import app.analytics2.OpenScreenTracker
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import app.article3.FavoriteButton
import ru.x5.feature_news.mvi.NewsAction as ContentAction
import app.pelnefen.AgeConfirmationChoice
import app.error.AppError
import loader.LoaderBody as LoadingView
import feedback.complaints.MaterialMenuActionsStore
import app.analytics.model.AnalyticsMaterialDetails as AnalyticsContentType
import analytics.ClickLocation
import app.settings2.LocalSupportShareSender
import app.article.ContentType
import app.article2.ArticleSection as AuthSource
import material.NewsState
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import resources.R
import ru.x5.feature_news.mvi.NewsEvent
import ru.x5.feature_news.mvi.NewsStore
import app.article.ContentKeys
import app.screens.AnalyticsLocation
import app.screens.Screen
import app.snackbar.GlobalSnackbarState as SnackbarState
import app.snackbar.SnackbarType
import app.snackbar.SnackbarStrategy
import app.snackbar.LocalGlobalSnackbarDelegate
import testing.withTestTag
import ui2.AppTheme

@Composable
fun NewsView(
    newsStore: NewsStore,
    isFavoriteShared: Boolean,
    screenAnalytics: OpenScreenTracker,
    event: (NewsEvent) -> Unit,
    onAction: (ContentAction) -> Unit = {},
    onRetry: () -> Unit = {},
) {
    // collectAsState subscribes to the store's state, so every new state recomposes this function;
    // the snapshot taken here drives every branch below.
    val newsState = newsStore.getState().collectAsState().value

    // Reports the screen opening once the news has been loaded
    LaunchedEffect(newsState.isLoaded) {
        if (newsState.isLoaded) {
            screenAnalytics.trackOpenScreen(
                Screen.NEWS,
                ContentKeys.build(ContentType.NEWS, newsState.materialId),
                newsState.statistics.rating,
                newsState.likesCount,
                newsState.commentsCount,
                newsState.openSource,
            )
        }
    }

    // Shown once each time hasError becomes true, not on every recomposition. The stub branches
    // below still render alongside the snackbar.
    if (newsState.hasError) {
        // This is rebuilt on each recomposition while hasError holds; onRetry is passed for two
        // separate arguments.
        val snackbarState = SnackbarState(
            SnackbarType.ERROR,
            stringResource(R.string.news_loading_error),
            stringResource(R.string.retry).uppercase(),
            onRetry,
            onRetry,
            strategy = SnackbarStrategy.KEEP_PREVIOUS_IF_EQUALS,
        )
        // The delegate is read here, during composition, because CompositionLocal values cannot be
        // read inside the coroutine started by LaunchedEffect.
        val snackbarDelegate = LocalGlobalSnackbarDelegate.current
        LaunchedEffect(Unit) {
            snackbarDelegate.show(snackbarState)
        }
    }

    NewsScaffold(newsState, event) {
        // Branch order sets priority. isBlocked wins even when an error is present, and an error
        // wins over isLoading. Age confirmation appears only when the news is neither blocked,
        // failed nor loading.
        when {
            newsState.isBlocked -> NewsBlockedStub(onButtonClick = { event(NewsEvent.Reload) })

            // An authorization failure gets its own stub whose button sends AuthClick. Every other
            // error shows ErrorStub, wired to Dismiss and LoadNews.
            newsState.error != null -> when (newsState.error) {
                is AppError.NotAuthorizedFailure -> AuthStub(
                    description = stringResource(R.string.auth_stub_description),
                    title = stringResource(R.string.auth_stub_title),
                    screen = Screen.NEWS,
                    buttonText = stringResource(R.string.auth_stub_button),
                    onButtonClick = { event(NewsEvent.AuthClick(AuthSource.NAVBAR)) },
                )

                is AppError.NotFoundFailure -> ErrorStub(
                    error = newsState.error,
                    onCloseClick = { event(NewsEvent.Dismiss) },
                    onRetryClick = { event(NewsEvent.LoadNews) },
                )

                else -> ErrorStub(
                    error = newsState.error,
                    onCloseClick = { event(NewsEvent.Dismiss) },
                    onRetryClick = { event(NewsEvent.LoadNews) },
                )
            }

            // LoadingView is LoaderBody imported under an alias.
            newsState.isLoading -> LoadingView()

            newsState.isAgeConfirmationRequired -> AgeConfirmationView(
                onTabSelected = {
                    when (it) {
                        // Confirmed sends AgeConfirm and Declined sends Retry. Both branches are
                        // listed, so the when covers each choice explicitly.
                        AgeConfirmationChoice.Confirmed -> event(NewsEvent.AgeConfirm)
                        AgeConfirmationChoice.Declined -> event(NewsEvent.Retry)
                    }
                },
            )

            else -> NewsContent(newsState, isFavoriteShared, event, onAction)
        }
    }
}

@Composable
private fun NewsScaffold(
    newsState: NewsState,
    event: (NewsEvent) -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    val router = LocalSupportShareSender.current
    // koinViewModel caches the store in the current ViewModelStoreOwner, so parametersOf(router)
    // takes effect only when the store is first created. It is obtained even when the menu below
    // is hidden.
    val viewModel = koinViewModel<MaterialMenuActionsStore>(parameters = { parametersOf(router) })

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            FoodTopAppBar(
                navigationIconColorFilter = ColorFilter.tint(AppTheme.colors.icon),
                onNavigationClick = { event(NewsEvent.Reload) },
                actions = {
                    if (newsState.isLoaded && !newsState.isBlocked) {
                        FavoriteButton(
                            Modifier.align(Alignment.CenterVertically).withTestTag("NewsFavoriteButton"),
                            newsState.isFavorite,
                            {
                                // The favorite click reports NAVBAR as both the click location and
                                // the analytics location.
                                event(NewsEvent.FavoriteClick(ClickLocation.NAVBAR, AnalyticsLocation.NAVBAR))
                            },
                        )
                        // expanded is remembered inside the condition. If the actions leave
                        // composition, the state is discarded, so the menu starts closed when they
                        // return.
                        var expanded by remember { mutableStateOf(false) }
                        // The Box gives the dropdown its anchor, so the menu opens at the overflow
                        // icon.
                        Box {
                            IconButton(onClick = { expanded = true }) {
                                Icon(Icons.Default.MoreVert, contentDescription = null)
                            }
                            // The dropdown opens from expanded; its dismiss lambda resets expanded
                            // to false, which closes the menu.
                            MaterialMenuActionsDropdown(
                                expanded,
                                { expanded = false },
                                newsState.materialId,
                                ContentType.NEWS.key,
                                AnalyticsContentType.MATERIAL,
                                ClickLocation.NAVBAR,
                                viewModel,
                                null,
                                screen = Screen.NEWS,
                            )
                        }
                    }
                },
            )
        },
        backgroundColor = AppTheme.colors.background,
        content = content,
    )
}

/*
 * Registers the article destination in the navigation graph and renders it. The route reads the
 * article id argument and resolves an Authorizer bound to the current Activity. It then obtains an
 * ArticleStore with that router and id, and ArticleScreen collects the store's state.
 * ArticleScreen passes each UI event to handleIntent together with the trackers and the current
 * state, and hands one-off effects to a separate handler.
 */
package app.article.compose

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import app.analytics2.CommentEventListener
import app.analytics2.ItemListener
import app.analytics2.ProfileAnalytics
import app.analytics2.ScrollTracker
import app.analytics2.AuthAnalytics
import app.article2.Authorizer
import app.article3.ArticleSingleEventHandler as ArticleSingleEventHandlerContent
import app.article3.ArticleView
import app.core3.composable
import app.navigation2.ArgName
import app.navigation2.LinkProcessor
import app.navigation2.Route
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import ru.x5.feature_article.mvi.handleIntent
import ru.x5.feature_article.mvi.ArticleStore

fun NavGraphBuilder.addArticleRoute() {
    // If the back-stack entry has no arguments, the article id falls back to 0.
    composable(
        Route.Article.path,
        listOf(
            navArgument(ArgName.ARTICLE_ID.key) { type = ArgName.ARTICLE_ID.navType },
        ),
    ) { entry ->
        val articleId = entry.arguments?.getInt(ArgName.ARTICLE_ID.key) ?: 0
        // The cast throws unless the composition's context is an Activity.
        val activity = LocalContext.current as Activity
        // The same router instance is passed both to the view model and to ArticleScreen, so
        // navigation and intent handling use one Authorizer.
        val router: Authorizer = koinInject(parameters = { parametersOf(activity) })
        val viewModel: ArticleStore = koinViewModel(parameters = { parametersOf(router, articleId) })

        ArticleScreen(
            viewModel = viewModel,
            router = koinInject(),
            advBridgeRouter = router,
            articleId = articleId,
            itemListener = koinInject(),
            disablePtr = false,
            disableBookMark = false,
        )
    }
}

@Composable
fun ArticleScreen(
    viewModel: ArticleStore,
    router: LinkProcessor,
    advBridgeRouter: Authorizer,
    articleId: Int,
    itemListener: ItemListener,
    disablePtr: Boolean,
    disableBookMark: Boolean,
) {
    // Disabling either feature makes the screen read-only; for example, disableBookMark = true
    // with disablePtr = false gives readOnly = true.
    val readOnly = disableBookMark || disablePtr
    val context = LocalContext.current as Activity
    // Reading the collected value makes this composable recompose on every new store state.
    val state = viewModel.state.collectAsState().value

    val scrollTracker: ScrollTracker = koinInject()
    val adListener: CommentEventListener = koinInject()
    val linkProcessor: AuthAnalytics = koinInject()
    val profileAnalytics: ProfileAnalytics = koinInject()

    ArticleView(
        state = state,
        disablePtr = disablePtr,
        onEvent = {
            it.handleIntent(
                viewModel,
                advBridgeRouter,
                articleId,
                itemListener,
                readOnly,
                context,
                state,
                scrollTracker,
                adListener,
                linkProcessor,
                router,
                profileAnalytics,
            )
        },
    )

    // One-shot effects are consumed here, separately from the rendered state.
    ArticleSingleEventHandlerContent(viewModel.effects)
}

/*
 * Supplies the composable body for the articles destination. A back press jumps to the main graph,
 * and the store comes from Koin with its state collected in a lifecycle-aware way. Once the user
 * is authorized, a follow request saved on the back stack entry is replayed to the store. The
 * content, the one-shot effect handler and screen tracking are then composed.
 */
package app.articles

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.articles.ui.ArticlesScreenContent
import app.articles.ui.SingleEventsHandler as ArticlesSingleEventHandler
import app.toggle.ToggleState as AuthorizationManager
import authstate.rememberIsAuthorized
import app.author.FollowingState
import app.core3.TrackScreen
import app.navigation2.NavDispatcher
import app.navigation2.PostAuthAction
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import app.screens.Screen
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

object ArticlesScreenSingletons {

    @Suppress("ktlint:standard:function-naming")
    private var `lambda-1`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { bsEntry ->
        BackHandler { NavDispatcher.navigateToGraph("main_graph") }
        val viewModel: ArticlesStore = koinViewModel()
        val state by viewModel.getState().stateFlow.collectAsStateWithLifecycle()
        val isAuthorized = rememberIsAuthorized(koinInject<AuthorizationManager>())
        // Replays the action that was postponed until the user signed in
        LaunchedEffect(isAuthorized) {
            // The effect restarts whenever the authorization flag changes, so the saved action is
            // read only after a switch to authorized, or on first composition if the user is
            // already authorized.
            if (isAuthorized) {
                val action = bsEntry.savedStateHandle.get<PostAuthAction>("post_auth_action")
                // Only a follow request is replayed here; any other saved PostAuthAction is ignored.
                if (action is PostAuthAction.FollowToUserProfile) {
                    // Removed before dispatching so that a later restart of the effect cannot
                    // replay the same follow twice.
                    bsEntry.savedStateHandle.remove<PostAuthAction>("post_auth_action")
                    viewModel.onViewEvent(
                        ArticlesAction.OnCommentAuthorClick(
                            FollowingState(action.authorId, action.isFollow),
                            action.materialId,
                            action.materialType,
                        ),
                    )
                }
            }
        }
        ArticlesScreenContent(state, viewModel::onViewEvent)
        ArticlesSingleEventHandler(viewModel.getEffects())
        TrackScreen(Screen.ARTICLES)
    }

    /**
     * Read-only accessor for the private lambda.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    val _lambda_1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
        get() = `lambda-1`
}

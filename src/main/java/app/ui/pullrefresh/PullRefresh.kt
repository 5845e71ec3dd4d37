/*
 * Wraps material's experimental pull-to-refresh in a class of its own, so the opt-in stays in this
 * file. rememberPullRefreshState builds the wrapper, and pullRefresh unwraps it for the material
 * modifier.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package app.ui.pullrefresh

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh as materialPullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState as materialRememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Pull-to-refresh of androidx.compose.material (an experimental API, opted in here): the state
 * is wrapped so callers need no opt-in.
 */
class PullRefreshState internal constructor(
    val material: androidx.compose.material.pullrefresh.PullRefreshState,
)

@Composable
fun rememberPullRefreshState(refreshing: Boolean, onRefresh: () -> Unit): PullRefreshState {
    val state = materialRememberPullRefreshState(refreshing, onRefresh)
    /**
     * Keyed on the material state, so the same wrapper is returned on every recomposition until
     * that instance changes.
     */
    return remember(state) { PullRefreshState(state) }
}

/**
 * enabled is passed through to the material modifier unchanged.
 */
fun Modifier.pullRefresh(state: PullRefreshState, enabled: Boolean = true): Modifier =
    materialPullRefresh(state.material, enabled)

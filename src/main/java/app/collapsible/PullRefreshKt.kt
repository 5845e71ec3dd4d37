/*
 * Builds a pull-refresh state whose spinner is driven by a caller-owned MutableState and turns
 * itself off after a fixed time. On pull, a coroutine in the composition's scope sets the flag,
 * runs onRefresh, waits refreshDuration and then clears the flag.
 */
package app.collapsible

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun autoUpdatePullRefreshState(
    refreshingState: MutableState<Boolean>,
    onRefresh : () -> Unit,
    refreshDuration : Long = (1_500).toLong()
): PullRefreshState {
    val scope = rememberCoroutineScope()
    return rememberPullRefreshState(
        refreshing = refreshingState.value,
        onRefresh = {
            launchRefresh(scope, refreshingState, onRefresh, refreshDuration)
        }
    )
}

private fun launchRefresh(
    scope: CoroutineScope,
    refreshingState: MutableState<Boolean>,
    onRefresh: () -> Unit,
    refreshDuration: Long,
) {
    scope.launch {
        refreshingState.value = true
        onRefresh()
        // The spinner stays for refreshDuration after onRefresh returns (1500 ms by default),
        // however long onRefresh's real work takes.
        delay(refreshDuration)
        refreshingState.value = false
    }
}

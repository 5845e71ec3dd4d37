package ads.state

import ad.banner.AdSlot
import ad.banner.viewmodel.CombinedAdLoaderViewModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * State of a combined ad load operation.
 *
 * @property positions The [AdLoaderState] of each position.
 * @property isLoading Whether the load is in progress.
 * @property isError Whether the load resulted in an error.
 * @property isEmpty Whether the result is empty.
 */
data class CombinedAdLoaderState (
    val positions: List<AdLoaderState> = emptyList(),
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val isEmpty: Boolean = false
)

/**
 * Remembers the [CombinedAdLoaderState] of a [CombinedAdLoaderViewModel] and loads the banners
 * for [positions] whenever the positions, [accountSwitchFixCount] or [analyticAccountSection] change.
 */
@Composable
fun rememberCombinedAdLoaderState(
    vararg positions: AdSlot,
    analyticAccountSection: String? = null,
    accountSwitchFixCount: Int = 0,
    key: String? = null,
): CombinedAdLoaderState {
    // Each distinct key gets its own view model within the same owner.
    val vm: CombinedAdLoaderViewModel = viewModel(key = key)
    val uiState = vm.uiState.collectAsStateWithLifecycle()
    // Keyed as a list because arrays compare by identity, so equal slots on recomposition don't
    // restart loading.
    LaunchedEffect(positions.toList(), accountSwitchFixCount, analyticAccountSection) {
        vm.loadBanners(
            positions.toList(),
            accountSwitchFixCount,
            analyticAccountSection,
        )
    }
    // Reading the value here recomposes the caller on each state change.
    return unwrapState(uiState)
}

private fun unwrapState(state: State<CombinedAdLoaderState>): CombinedAdLoaderState = state.value

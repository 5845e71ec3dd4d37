/*
 * Loads one banner ad per slot and publishes a single combined UI state for all slots. loadBanners
 * clears earlier loaders and slot flows, seeds each slot as Loading, and launches a coroutine that
 * combines the slot flows. It then starts one AdLoader per slot, whose listener writes the result
 * into that slot's flow. Each combined emission goes through updateState into the aggregate flags.
 * A repeated call with the same arguments does nothing.
 */
package ad.banner.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import ad.banner.AdSlot
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.AdLoadResult
import ru.x5.media.ad.AdLoader
import ru.x5.media.ad.AdLoaderListener
import ru.x5.media.ad.AdModel
import ru.x5.media.ad.AdRequestConfiguration
import ru.x5.media.ad.SdkError
import ads.state.AdLoaderState
import ads.state.CombinedAdLoaderState

class CombinedAdLoaderViewModel(application: Application) : AndroidViewModel(application) {

    private val _uiState = MutableStateFlow(CombinedAdLoaderState())
    val uiState = _uiState.asStateFlow()

    private var loadJob: Job? = null
    private val loaders = mutableListOf<AdLoader>()
    /**
     * One result flow per slot, rebuilt on every accepted load; equal slots share a single entry.
     */
    private val slotStates = mutableMapOf<AdSlot, MutableStateFlow<AdLoadResult>>()
    /**
     * The arguments of the last accepted call, kept so loadBanners can skip repeats.
     */
    private var lastPositions: List<AdSlot>? = null
    private var lastSlotIndex: Int? = null
    private var lastScreenName: String? = null

    override fun onCleared() {
        super.onCleared()
        // Stops the collector first, then cancels every in-flight loader so no listener writes
        // into the cleared map.
        loadJob?.cancel()
        loaders.forEach { it.cancel() }
        loaders.clear()
        slotStates.clear()
    }

    fun loadBanners(positions: List<AdSlot>, slotIndex: Int, screenName: String?) {
        // List equality is structural, so a new list holding the same slots in the same order is
        // also skipped.
        if (lastPositions == positions && lastSlotIndex == slotIndex && lastScreenName == screenName) {
            return
        }
        lastPositions = positions
        lastSlotIndex = slotIndex
        lastScreenName = screenName
        // Must run before seeding, because it clears slotStates and would wipe the new flows.
        cancelLoaders()
        positions.forEach { pos ->
            slotStates[pos] = MutableStateFlow(AdLoadResult.Loading)
        }
        // Gives an immediate state before the combined collector emits anything.
        _uiState.update {
            it.copy(
                positions = positions.map { AdLoaderState(it, isLoading = true) },
                isLoading = positions.isNotEmpty(),
                isError = false,
                isEmpty = positions.isEmpty()
            )
        }
        // Rebuild the combined state whenever any slot's result changes
        loadJob = viewModelScope.launch {
            // The `!!` holds because every position was seeded just above.
            combine(positions.map { slotStates[it]!! }) { it.toList() }
                .collect { results -> updateState(results, positions) }
        }
        // Loaders start after the collector is launched; each flow keeps its latest value, so
        // early results are still seen.
        positions.forEach { pos -> loadBannerAd(pos, screenName) }
    }

    private fun cancelLoaders() {
        loadJob?.cancel()
        loaders.forEach { it.cancel() }
        loaders.clear()
        slotStates.clear()
    }

    private fun loadBannerAd(pos: AdSlot, screenName: String?) {
        val stateFlow = slotStates[pos] ?: return
        val listener = object : AdLoaderListener {
            override fun onAdLoaded(ad: AdModel) {
                stateFlow.value = AdLoadResult.Loaded(ad)
            }

            override fun onAdFailedToLoad(error: SdkError) {
                stateFlow.value = AdLoadResult.Error
            }
        }
        val loader = AdLoader(
            getApplication<Application>(),
            listener
        )
        loaders.add(loader)

        // A null code throws IllegalStateException out of loadBanners after this loader has
        // already been registered.
        val slotId = pos.code ?: error("slotId is required for position $pos")

        val config = AdRequestConfiguration.Builder(slotId)
            .apply { screenName?.let { setScreenName(it) } }
            .build()

        loader.loadAd(config)
    }

    private fun updateState(results: List<AdLoadResult>, positions: List<AdSlot>) {
        // results[index] matches positions[index] because combine keeps the order of the flows it
        // was given.
        val updatedPositions = positions.mapIndexed { index, pos ->
            when (val res = results[index]) {
                is AdLoadResult.Loading -> AdLoaderState(pos, isLoading = true)
                is AdLoadResult.Error -> AdLoaderState(pos, isLoading = false, isError = true)
                is AdLoadResult.Loaded -> AdLoaderState(pos, isLoading = false, adModel = res.ad)
            }
        }
        // True if at least one slot is still loading, e.g. [Loaded, Loading] gives isLoading true.
        val allLoading = updatedPositions.any { it.isLoading }
        // For example, [Error, Error] gives true, while [Error, Loaded] gives false.
        val allError = updatedPositions.all { it.isError } && !allLoading
        // Empty only when nothing is loading, no slot has an ad and none is ready
        val isEmpty = updatedPositions.all { it.isError || it.adModel == null } && !allLoading && updatedPositions.none { it.isAdReady }

        _uiState.update {
            CombinedAdLoaderState(
                positions = updatedPositions,
                isLoading = allLoading,
                isError = allError,
                isEmpty = isEmpty
            )
        }
    }
}

package ads.state

import ad.banner.AdSlot
import ad.banner.viewmodel.CarouselAdViewModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * Creates and remembers a [CarouselAdLoaderState] for a carousel ad position.
 *
 * @param position The [AdSlot] designated for the carousel.
 * @param key An optional key passed to the load; a change restarts it.
 * @param index The index passed to the load.
 * @param screenName The key of the `CarouselAdViewModel` instance; defaults to the composite key hash.
 * @return A [CarouselAdLoaderState] containing the loading status, error flag, and the [CarouselAdModel].
 */
@Composable
fun rememberCarouselAdLoaderState(
    position: AdSlot,
    key: String? = null,
    index: Int = 0,
    screenName: String? = currentCompositeKeyHash.toString(),
): CarouselAdLoaderState {
    // Call sites with the same screenName under one store owner share a view model; the default
    // hash keeps each call site separate.
    val viewModelKey = screenName
    val viewModel = run {
            val viewModelStore = LocalViewModelStoreOwner.current
                ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            // Owners without a default factory get empty creation extras.
            val extrasValue = if (viewModelStore is HasDefaultViewModelProviderFactory) {
                (viewModelStore as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        viewModel<CarouselAdViewModel>(CarouselAdViewModel::class, viewModelStore, viewModelKey, null, extrasValue)
    }

    // viewModel is a key too, so a new instance from another screenName triggers its own load.
    LaunchedEffect(position, index, key, viewModel) {
        viewModel.loadCarousel(position = position, index = index, screenName = key)
    }
    // The result is the current uiState value; the caller recomposes when it updates.
    val screenEventState = viewModel.uiState.collectAsStateWithLifecycle()
    return screenEventState.value
}

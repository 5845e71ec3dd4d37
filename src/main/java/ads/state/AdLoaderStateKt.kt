package ads.state

import ad.banner.AdSlot
import ad.banner.viewmodel.BannerAdViewModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * Creates and remembers an [AdLoaderState] for a standard (non-carousel) ad position.
 *
 * @param position The [AdSlot] to load.
 * @param key An optional key passed to the load; a change restarts it.
 * @param index The index passed to the load.
 * @param screenName The key of the `BannerAdViewModel` instance; defaults to the composite key hash.
 * @return An [AdLoaderState] containing the loading status, error flag, and the resulting [AdModel].
 */
@Composable
fun rememberAdLoaderState(
    position: AdSlot,
    key: String? = null,
    index: Int = 0,
    screenName: String? = currentCompositeKeyHash.toString(),
): AdLoaderState {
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
        viewModel<BannerAdViewModel>(BannerAdViewModel::class, viewModelStore, viewModelKey, null, extrasValue)
    }

    // The load relaunches only when position, index, key or the view model instance change.
    LaunchedEffect(position, index, key, viewModel) {
        viewModel.loadAd(position, index, key)
    }

    // The result is the current uiState value; the caller recomposes when it updates.
    val screenEventState = viewModel.uiState.collectAsStateWithLifecycle()
    return screenEventState.value
}

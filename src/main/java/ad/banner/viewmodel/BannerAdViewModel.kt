/*
 * Loads one banner ad at a time and exposes its loading, error and result state as a StateFlow for
 * the UI. Each loadAd call skips repeats of the last request, resets the state to loading, and
 * replaces any earlier loader with a new one. The new loader's listener folds the result into that
 * state. onCleared cancels whatever loader is current.
 */
package ad.banner.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import ad.banner.AdSlot
import ads.state.AdLoaderState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.x5.media.ad.AdLoader
import ru.x5.media.ad.AdLoaderListener
import ru.x5.media.ad.AdModel
import ru.x5.media.ad.AdRequestConfiguration
import ru.x5.media.ad.SdkError

class BannerAdViewModel(application: Application) : AndroidViewModel(application) {

    private val state = MutableStateFlow(AdLoaderState())
    val uiState: StateFlow<AdLoaderState> = state.asStateFlow()

    /**
     * A null value means no request has been made yet. Together with position and screenName, it
     * is the key for the repeat check.
     */
    private var lastIndex: Int? = null
    private var position: AdSlot? = null
    private var screenName: String? = null
    private var adLoader: AdLoader? = null

    override fun onCleared() {
        super.onCleared()
        adLoader?.cancel()
        adLoader = null
    }

    fun loadAd(
        position: AdSlot,
        index: Int,
        screenName: String?
    ) {
        // Nothing to do when the same request was already made
        if (lastIndex != null &&
            lastIndex == index &&
            this.position == position &&
            this.screenName == screenName
        ) return

        this.lastIndex = index
        this.position = position
        this.screenName = screenName

        // Builds a fresh state rather than copying, so fields left over from an earlier ad, such
        // as adId, take their constructor defaults.
        state.update {
            AdLoaderState(
                position = position,
                isLoading = true,
                isError = false,
                adModel = null
            )
        }
        val listener = object : AdLoaderListener {

            override fun onAdLoaded(ad: AdModel) {
                state.update {
                    // copy keeps the position set when this request began.
                    it.copy(
                        isLoading = false,
                        isError = false,
                        adModel = ad,
                        adId = ad.adId
                    )
                }
            }

            override fun onAdFailedToLoad(error: SdkError) {
                state.update {
                    it.copy(
                        isLoading = false,
                        isError = true,
                        adModel = null
                    )
                }
            }
        }
        // The earlier loader is cancelled before being replaced, because its listener would still
        // write to this same state.
        adLoader?.cancel()
        adLoader = AdLoader(
            context = getApplication(),
            listener = listener
        )
        val configuration = AdRequestConfiguration.Builder(position.code)
            .setScreenName(screenName ?: "")
            .build()
        adLoader?.loadAd(configuration)
    }
}

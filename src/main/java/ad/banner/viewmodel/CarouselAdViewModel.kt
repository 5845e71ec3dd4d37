package ad.banner.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import ad.banner.AdSlot
import ads.state.CarouselAdLoaderState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.x5.media.ad.AdRequestConfiguration
import ru.x5.media.ad.CarouselAdLoader
import ru.x5.media.ad.CarouselAdLoaderListener
import ru.x5.media.ad.CarouselAdModel
import ru.x5.media.ad.SdkError

class CarouselAdViewModel(application: Application) : AndroidViewModel(application) {

    private val state = MutableStateFlow(CarouselAdLoaderState())
    val uiState: StateFlow<CarouselAdLoaderState> = state.asStateFlow()

    private var lastIndex: Int? = null
    private var position: AdSlot? = null
    private var screenName: String? = null
    private var carouselLoader: CarouselAdLoader? = null
    private var loadJob: Job? = null


    override fun onCleared() {
        super.onCleared()
        carouselLoader?.cancel()
        carouselLoader = null
    }

    fun loadCarousel(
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

        // A repeat call with identical arguments returned above, even after a failure, so a failed
        // load is not retried.
        this.lastIndex = index
        this.position = position
        this.screenName = screenName

        // A fresh state rather than a copy clears anything left from the previous carousel.
        state.update {
            CarouselAdLoaderState(
                position = position,
                isLoading = true,
                isError = false,
                carouselModel = null
            )
        }
        val listener = object : CarouselAdLoaderListener {
            override fun onCarouselLoaded(carousel: CarouselAdModel) {
                state.update {
                    it.copy(
                        isLoading = false,
                        isError = false,
                        carouselModel = carousel
                    )
                }
            }

            override fun onCarouselLoadFailed(error: SdkError) {
                state.update {
                    it.copy(
                        isLoading = false,
                        isError = true,
                        carouselModel = null
                    )
                }
            }
        }
        carouselLoader?.cancel()
        val loader = CarouselAdLoader(
            context = getApplication(),
            listener = listener
        )
        carouselLoader = loader
        // The request is built and started on the IO dispatcher; the launch is cancelled by the
        // next call, and with viewModelScope when the ViewModel is cleared.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val configuration = AdRequestConfiguration.Builder(position.code)
                    .setScreenName(screenName ?: "")
                    .build()
                // The loader created for this call is captured when the block is launched; a later
                // call cancels this launch before it runs, or the loader once it has.
                loader.loadCarousel(configuration)
            }
        }
    }
}

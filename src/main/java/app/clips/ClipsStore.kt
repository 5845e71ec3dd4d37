package app.clips

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.ClickLocation
import app.analytics2.EventTrackerWithErrors
import app.analytics2.EventTrackerWithErrors.VerticalFeedEvent
import app.article.ContentType
import app.article.model.ArticleMaterial
import app.article.model.RecipeMaterial
import app.clip.Clip
import app.clip.MaterialType
import app.domain.clips.VideoClipsRepository
import app.error.mapError
import app.feed.EventTracker
import app.location.LocationStorage
import app.navigation2.ChooseDeliveryAddress
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.navigation2.Route2
import app.navigation2.PostAuthAction
import app.screens.AnalyticsLocation
import app.screens.Screen
import app.settings2.SingleEventChannel
import app.settings2.StateStore
import app.toggle.ToggleState
import content.models.Material as FavoriteRequest
import favorites.FavoritesRepository
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import materials.MaterialsRepository

/**
 * The vertical clips feed: loads clips in batches from [VideoClipsRepository], keeps the shown
 * page, toggles favourites (signed-in users only; guests are sent to sign-in through [events]) and
 * starts an order of the shown recipe's products.
 */
class ClipsStore(
    private val videoClipsRepository: VideoClipsRepository,
    private val favoritesRepository: FavoritesRepository,
    private val authStore: ToggleState,
    private val materialsRepository: MaterialsRepository,
    private val locationStorage: LocationStorage,
    private val clipsAnalytics: EventTrackerWithErrors,
    private val recipeAnalytics: EventTracker,
) : ViewModel() {

    val stateHolder = StateStore(ClipsViewState(), { throwable -> onLoadError(throwable) })

    /** Sign-in requests and error messages for ClipsSingleEventsHandler. */
    val events = SingleEventChannel<ClipsSingleEvent>()

    /** True while the feed has clips to play (PlaybackHandler keeps the screen on meanwhile). */
    val playbackFlow: StateFlow<Boolean> = stateHolder.stateFlow
        .map { it.clips.isNotEmpty() && it.error == null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {
        reload()
    }

    /** Drops the loaded clips and loads the first batch again. */
    fun reload() {
        stateHolder.update { ClipsViewState(loading = true) }
        viewModelScope.launch(stateHolder.errorScope) {
            val clips = videoClipsRepository.getClips()
            stateHolder.update { it.copy(clips = clips, selectedIndex = 0, loading = false, error = null) }
        }
    }

    /** Back to the empty feed. */
    fun clearState() {
        stateHolder.update { ClipsViewState() }
    }

    /**
     * Loads one more batch. With append the batch goes after the loaded clips, otherwise it
     * replaces them. A batch already on its way makes this do nothing; a failed batch only ends
     * the loading flag, so the pager keeps the clips it has.
     */
    fun loadNextPage(append: Boolean) {
        if (stateHolder.state.loading || stateHolder.state.nextPageLoading) return
        stateHolder.update { it.copy(nextPageLoading = true) }
        viewModelScope.launch {
            runCatching { videoClipsRepository.getClips() }
                .onSuccess { batch ->
                    stateHolder.update { state ->
                        state.copy(
                            clips = if (append) (state.clips + batch).toImmutableList() else batch,
                            nextPageLoading = false,
                        )
                    }
                }
                .onFailure { stateHolder.update { it.copy(nextPageLoading = false) } }
        }
    }

    fun setSelectedIndex(index: Int) {
        stateHolder.update { it.copy(selectedIndex = index) }
    }

    /** The favourite button of a card: signed-in users toggle it, guests are asked to sign in. */
    fun switchFavorite(materialId: Int) {
        if (authStore.isEnabled()) {
            toggleFavorite(materialId)
        } else {
            viewModelScope.launch {
                events.send(
                    ClipsSingleEvent.ActionEvent(
                        PostAuthAction.OpenLocation(ClickLocation.ADD_TO_FAVORITE, AnalyticsLocation.UNDER_TITLE, materialId),
                        AnalyticsLocation.UNDER_TITLE,
                    ),
                )
            }
        }
    }

    /**
     * Runs the favourite click that waited for sign-in (the screen's post-auth OpenLocation action
     * carries the clip's material id).
     */
    fun openMaterial(materialId: Int, analyticsLocation: AnalyticsLocation) {
        if (authStore.isEnabled()) toggleFavorite(materialId)
    }

    /**
     * Optimistic: the card switches at once and goes back to the last confirmed value when the
     * request fails. The local favourites list changes only after the server confirmed.
     */
    private fun toggleFavorite(materialId: Int) {
        val clip = stateHolder.state.clips.firstOrNull { it.materialId == materialId } ?: return
        val type = clip.materialType ?: return
        stateHolder.update { state -> state.withClip(materialId) { it.copy(addedByUserIntent = !clip.addedByUserIntent) } }
        viewModelScope.launch {
            runCatching {
                if (!clip.addedByUser) {
                    val status = favoritesRepository.postMaterial(FavoriteRequest(materialId, type.value))
                    favoritesRepository.addFavorite(clip.toFavoriteItem())
                    status
                } else {
                    val status = favoritesRepository.fetchMaterialPage(type.value, materialId)
                    favoritesRepository.removeFavorite(materialId)
                    status
                }
            }.onSuccess { status ->
                val added = status.addedByUser ?: false
                stateHolder.update { state -> state.withClip(materialId) { it.copy(addedByUser = added, addedByUserIntent = added) } }
            }.onFailure { throwable ->
                stateHolder.update { state -> state.withClip(materialId) { it.copy(addedByUserIntent = it.addedByUser) } }
                events.send(ClipsSingleEvent.Exception(throwable.mapError()))
            }
        }
    }

    /** The ingredients button: tracked, then the ingredients sheet of the shown clip's recipe. */
    fun onIngredientsClick() {
        val clip = stateHolder.state.selectedClip ?: return
        if (clip.materialType != MaterialType.RECIPE) return
        clipsAnalytics.onEvent(VerticalFeedEvent.IngredientsClickEvent(ContentType.RECIPE.keyFor(clip.materialId)))
        NavDispatcher.navigateTo(Route.ClipIngredients.buildPath(clip.materialId))
    }

    /**
     * Back from an order whose products went to the cart: the shown recipe's ingredients sheet
     * opens again (untracked: no tap), now showing its products in the cart (GUESS: the recipe
     * screen shows a snackbar here, which the handler cannot).
     */
    fun onProductsAdded() {
        val clip = stateHolder.state.selectedClip ?: return
        if (clip.materialType != MaterialType.RECIPE) return
        NavDispatcher.navigateTo(Route.ClipIngredients.buildPath(clip.materialId))
    }

    /**
     * Orders the products of the shown clip's recipe (as the ingredients sheet's buy button does):
     * with a saved store the order screen opens, otherwise the delivery address selection, which
     * comes back here with the "addToCart" flag.
     */
    fun orderProducts() {
        val clip = stateHolder.state.selectedClip ?: return
        if (clip.materialType != MaterialType.RECIPE) return
        viewModelScope.launch {
            runCatching {
                recipeAnalytics.velmeZaClick(clip.materialId, Screen.VERTICAL_VIDEO_FEED)
                val recipe = materialsRepository.loadMaterialInfo(clip.materialId)
                val storeId = locationStorage.getLocation()?.storeId
                if (storeId != null && locationStorage.getState().value != null) {
                    NavDispatcher.navigateWithArgs(Route2.VelmeZa.buildRoute(clip.materialId, recipe.measureCount, storeId))
                } else {
                    NavDispatcher.navigateWithArgs(ChooseDeliveryAddress.buildRoute(true))
                }
            }.onFailure { events.send(ClipsSingleEvent.Exception(it.mapError())) }
        }
    }

    private fun onLoadError(throwable: Throwable) {
        stateHolder.update { it.copy(loading = false, error = throwable.mapError()) }
    }

    private fun ClipsViewState.withClip(materialId: Int, change: (Clip) -> Clip): ClipsViewState =
        copy(clips = clips.map { if (it.materialId == materialId) change(it) else it }.toImmutableList())

    /** The favourites list item of a clip: recipes as video recipes, articles as video articles. */
    private fun Clip.toFavoriteItem() =
        if (materialType == MaterialType.ARTICLE) {
            ArticleMaterial(materialId, null, mainTitle, null, null, null, null, false, emptyList(), isVideo = true, videoUrl = videoUrl)
        } else {
            RecipeMaterial(materialId, null, mainTitle, null, null, null, null, false, emptyList(), isVideo = true, cookingTime = "", videoUrl = videoUrl)
        }
}

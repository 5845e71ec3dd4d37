/*
 * Drives the fridge screen as a ViewModel. Click methods change the repository, navigate, log
 * analytics or update uiState. The initial state is built once at construction from stored
 * preferences and remote config, and these values replace whatever the caller passed for those
 * three fields. One-off outcomes such as a blocked add go out through effects, while the product
 * list is read directly from the repository flow rather than from uiState.
 */
package app.fridge.store

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.WeldaToEvent
import app.analytics2.NavContentEvent
import app.config.RemoteConfigAccess
import app.fridge.state.FridgeRepository
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.preferences.PreferenceStore
import app.screens.Screen
import app.settings2.SingleEventChannel
import app.settings2.StateStore
import fridge.FridgeProduct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class FridgeStore(
    initialState: FridgeState,
    getAIChatbotConfigUseCase: RemoteConfigAccess,
    private val fridgeRepository: FridgeRepository,
    private val preferencesManager: PreferenceStore,
    private val servicesScreenAnalytics: NavContentEvent
) : ViewModel() {

    val effects = SingleEventChannel<FridgeEffect>()

    /**
     * These values are read once in the constructor and keep their creation-time value, except the
     * notification flag, which closeNotificationClick can change.
     */
    val uiState = StateStore(
        initialState.copy(
            isNotificationClosed = preferencesManager.isFridgeNotifClosed(),
            isAiChatBotEnabled = getAIChatbotConfigUseCase.isOverlayEnabled,
            aiChatBotImageUrl = getAIChatbotConfigUseCase.lightTheme.src
        ),
        // Errors raised while updating the state are ignored.
        { exception -> }
    )

    val productsFlow: Flow<app.fridge.state.FridgeState>
        get() = fridgeRepository.getStateFlow()

    fun addPopularTagClick(product: FridgeProduct) {
        // When the repository reports that it is full, the add is refused. An AddingBlocked effect
        // is sent in a coroutine, and the method returns before the product is added.
        if (fridgeRepository.isFull) {
            safeLaunch(
                scope2 = viewModelScope
            )
            {
                effects.send(FridgeEffect.AddingBlocked)
            }
            return
        }
        fridgeRepository.addProduct(product)
    }

    fun addProductClick() {
        // This is the same full check as in addPopularTagClick, but here it stops navigation to
        // the product list.
        if (fridgeRepository.isFull) {
            safeLaunch(
                scope2 = viewModelScope
            )
            {
                effects.send(FridgeEffect.AddingBlocked)
            }
            return
        }
        NavDispatcher.navigateTo(Route.FridgeProductList.path)
    }

    fun onSearchBarClick() {
        servicesScreenAnalytics.onEvent(
            NavContentEvent.NavContentEventBase.NavContentTap(
                WeldaToEvent.SEARCH_BAR.value,
                NavContentEvent.NavContentEventBase.NavContentTap.Companion.NavBlock.AI_CHATBOT,
                Screen.FRIDGE_MAIN_SCREEN,
            )
        )
    }

    fun closeNotificationClick() {
        safeLaunch(
            scope2 = viewModelScope
        )
        {
            preferencesManager.setFridgeNotifClosed()
        }
        // The state flips immediately without waiting for the preference write launched above, so
        // the notice is hidden even while that write is still running.
        uiState.updateState(function = { state -> state.copy(isNotificationClosed = true) })
    }

    fun deleteProduct(product: FridgeProduct) {
        fridgeRepository.removeProduct(product)
    }

    // Launches the block in the given scope using the state store's exception handler.
    private fun safeLaunch(scope2: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        scope2.launch(uiState.errorScope) { block() }
}

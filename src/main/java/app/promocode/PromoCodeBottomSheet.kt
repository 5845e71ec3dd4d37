/*
 * Builds the fill-promo-code bottom sheet. The sheet reads state from the FillPromoCodeStore view
 * model and sends every form event through PromoCodeEventHandler. It restores the promo text and a
 * check flag from the back-stack entry's saved state. If either value is missing, a launched
 * effect waits for it through NavDispatcher.getSavedState and applies it when another screen hands
 * it back. Those late callbacks send events through rememberUpdatedState, so they use the
 * dispatcher built for the newest state.
 */
package app.promocode

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavBackStackEntry
import app.core3.TrackScreenContent
import app.core3.isTrue
import app.navigation2.ArgName
import app.navigation2.NavDispatcher
import app.promocode.event.PromoCodeEvent
import app.promocode.event.PromoCodeEventHandler
import app.promocode.event.PromocodeBottomSheetContent
import app.screens.Screen
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import productcard.promo.PromoEvent
import promocode.form.FillPromoCodeState
import ru.x5.feature_ugc_recipe.promocode_form.mvi.FillPromoCodeStore

object PromoCodeBottomSheet {

    /**
     * The lambda form lets the navigation graph pass this directly as bottom-sheet content.
     */
    val lambda: @Composable ColumnScope.(NavBackStackEntry) -> Unit = { bsEntry ->
        buildBottomSheet(bsEntry)
    }

    @Composable
    private fun ColumnScope.buildBottomSheet(
        bsEntry: NavBackStackEntry
    ) {
        TrackScreenContent(Screen.FILL_PROMO_CODE)

        val viewModel = koinViewModel<FillPromoCodeStore>()
        val state = viewModel.state.collectAsState().value
        val eventHandler = koinInject<PromoCodeEventHandler>()
        val promoCodeEvent = koinInject<PromoEvent>()

        // Keyed on state, so each new state builds a dispatcher that captures it; the handler,
        // view model and event are captured too but are not keys.
        val dispatchViewEvent = remember(state) {
            { viewEvent: PromoCodeEvent ->
                dispatchViewEvent(eventHandler, viewModel, state, promoCodeEvent, viewEvent)
            }
        }

        // Callbacks registered inside the effect outlive recompositions, so they read the
        // dispatcher through this holder to avoid sending stale state.
        val latestDispatchViewEvent = rememberUpdatedState(dispatchViewEvent)

        // With no key, the saved state is read only on first composition; later values come from
        // the effect callbacks. Those callbacks write into these states, and because the states
        // are effect keys, the write restarts the effect.
        val editPromoCode = remember {
            mutableStateOf(bsEntry.savedStateHandle.get<UgcPromoCode>("edit_promo_code"))
        }
        val checkPromoCode = remember {
            mutableStateOf(bsEntry.savedStateHandle.get<Boolean>("check_promo_code"))
        }

        LaunchedEffect(editPromoCode.value, checkPromoCode.value) {
            if (editPromoCode.value == null) {
                // Wait for the edited code to be handed back
                NavDispatcher.getSavedState("edit_promo_code") { value ->
                    updatePromoCodeAction(editPromoCode, { latestDispatchViewEvent.value(it) }, value)
                }
            } else {
                dispatchViewEvent(PromoCodeEvent.SetPromoCodeTextEvent(editPromoCode.value?.text.orEmpty()))
            }
            // If the flag is missing and the text is non-empty, the effect waits for the flag and
            // returns early, skipping the direct check below. For example, with text "ABC" and
            // flag null it subscribes, and a later true sends CheckPromoCodeEvent("ABC", true).
            // With empty text it does not subscribe, and the null flag skips the check.
            if (checkPromoCode.value == null) {
                val text = editPromoCode.value?.text
                if (!text.isNullOrEmpty()) {
                    NavDispatcher.getSavedState("check_promo_code") { value ->
                        confirmCheckAction(editPromoCode, { latestDispatchViewEvent.value(it) }, value)
                    }
                    return@LaunchedEffect
                }
            }
            // Only an explicit true starts a check; false and null do nothing.
            if (checkPromoCode.value == true) {
                dispatchViewEvent(PromoCodeEvent.CheckPromoCodeEvent(editPromoCode.value?.text.orEmpty(), true))
            }
        }

        PromocodeBottomSheetContent(
            promoCodeForm = state.promoCode,
            isLoading = state.isLoading,
            isCheckBtn = bsEntry.arguments?.getBoolean(ArgName.FROM_DEEPLINK.key, false).isTrue(),
            onFormEvent = dispatchViewEvent,
        )
    }

    private fun dispatchViewEvent(
        eventHandler: PromoCodeEventHandler,
        viewModel: FillPromoCodeStore,
        state: FillPromoCodeState,
        promoCodeEvent: PromoEvent,
        viewEvent: PromoCodeEvent
    ) {
        eventHandler.handleEvent(viewEvent, viewModel, state, promoCodeEvent)
    }

    private fun updatePromoCodeAction(
        editPromoCode: MutableState<UgcPromoCode?>,
        dispatchViewEvent: (PromoCodeEvent) -> Unit,
        value: Any?
    ) {
        // A non-String value, including null, becomes empty text. The state is therefore non-null
        // after the callback, so the restarted effect takes the else branch instead of subscribing
        // again.
        editPromoCode.value = UgcPromoCode(text = value as? String ?: "")
        dispatchViewEvent(PromoCodeEvent.SetPromoCodeTextEvent(editPromoCode.value?.text.orEmpty()))
    }

    private fun confirmCheckAction(
        editPromoCode: MutableState<UgcPromoCode?>,
        dispatchViewEvent: (PromoCodeEvent) -> Unit,
        value: Any?
    ) {
        // The check uses whatever text editPromoCode holds at the moment the flag arrives.
        if (value is Boolean && value) {
            dispatchViewEvent(PromoCodeEvent.CheckPromoCodeEvent(editPromoCode.value?.text.orEmpty(), true))
        }
    }
}

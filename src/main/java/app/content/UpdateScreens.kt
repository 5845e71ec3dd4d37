/*
 * Builds the two bottom-sheet bodies that ask the user to update the app. The soft sheet records
 * the user's choice in analytics, sends UpdateConfirm to an InAppUpdateStore shared through the
 * hosting activity, and closes itself. The force sheet has no cancel path. Its button instead
 * flips local state so the immediate-update dialogs are composed alongside the card.
 */
package app.content

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.R
import app.analytics2.UpdateAnalyticsEvent
import app.ui.LocalActivity
import app.config.ConfigRepository
import app.core3.TrackScreenContent
import app.inappupdate.InAppUpdateDialogsView
import inappupdate.state.InAppUpdateStore
import app.navigation2.NavDispatcher as AppNavigator
import app.screens.Screen
import app.ui.bottomsheet.BottomSheetContent
import app.ui.bottomsheet.showActionCard
import org.koin.compose.koinInject
import org.koin.androidx.compose.koinViewModel
import ru.x5.platform_services.in_app_update.mvi.InAppUpdateAction
import app.analytics2.UpdateAnalyticsEvent.UpdateEvent
import app.analytics2.UpdateAnalyticsEvent.UpdateType

/**
 * Bottom-sheet content for the in-app update prompts.
 *
 * Both sheets take their texts from the remote config and fall back to
 * string resources. The force-update sheet shows [InAppUpdateDialogsView]
 * once its button has been tapped.
 */
object UpdateScreens {

    @Composable
    fun ColumnScope.SoftUpdate(sheet: NavBackStackEntry) {
        val configRepository: ConfigRepository = koinInject()
        val analytics: UpdateAnalyticsEvent = koinInject()
        // remember has no keys, so the config is read once when the sheet enters composition and
        // later config changes do not update the texts. A null config, settings or softUpdate
        // yields null here, and every field then falls back.
        val softUpdateTexts = remember { configRepository.config.value?.settings?.softUpdate }
        // The store comes from the activity's ViewModelStore rather than this back-stack entry, so
        // it outlives the sheet after navigateBack. The cast throws if the current activity is not
        // a ComponentActivity.
        val store = koinViewModel<InAppUpdateStore>(viewModelStoreOwner = LocalActivity.current as ComponentActivity)

        TrackScreenContent(Screen.SOFT_UPDATE)

        // The keyed remember keeps each callback the same instance across recompositions until
        // analytics or the store changes.
        BottomSheetContent(
            dismiss =  remember(analytics) { { analytics.onEvent(UpdateEvent.TapCancelSoftUpdate); AppNavigator.navigateBack() } },
            apply =  remember(analytics, store) {
                {
                    analytics.onEvent(UpdateEvent.TapConfirmUpdate(UpdateType.SOFT))
                    // The confirm action is sent to the activity-scoped store before the sheet is
                    // popped.
                    store.dispatch(InAppUpdateAction.UpdateConfirm)
                    AppNavigator.navigateBack()
                }
            },
            title =  softUpdateTexts?.title ?: stringResource(R.string.update_sheet_soft_header),
            description =  softUpdateTexts?.description ?: stringResource(R.string.update_sheet_soft_text),
            cancelButtonText = softUpdateTexts?.cancelText ?: stringResource(R.string.update_sheet_soft_cancel),
            updateButtonText = softUpdateTexts?.buttonText ?: stringResource(R.string.update_sheet_soft_update)
        )
    }

    @Composable
    fun ForceUpdateSheet(sheet: NavBackStackEntry) {
        val configRepository: ConfigRepository = koinInject()
        val analytics: UpdateAnalyticsEvent = koinInject()
        // As in the soft sheet, the texts are read once and each missing field falls back
        // separately.
        val forceUpdateTexts = remember { configRepository.config.value?.settings?.forceUpdate }
        // Set by the update button; from then on the in-app update host is shown.
        var triggerInAppUpdate by remember { mutableStateOf(false) }
        // Once the flag is true it stays true while the sheet is composed, so the dialogs are
        // composed on every recomposition from then on.
        if (triggerInAppUpdate) {
            InAppUpdateDialogsView(isImmediateType = true)
        }

        TrackScreenContent(Screen.FORCE_UPDATE)

        showActionCard(
            title = forceUpdateTexts?.title ?: stringResource(R.string.update_sheet_force_header),
            description = forceUpdateTexts?.description ?: stringResource(R.string.update_sheet_soft_text),
            buttonText = forceUpdateTexts?.buttonText ?: stringResource(R.string.force_update_sheet_button),
            onClickButton = remember(analytics) {
                {
                    analytics.onEvent(UpdateEvent.TapConfirmUpdate(UpdateType.FORCE))
                    // Changing the state causes a recomposition that takes the branch above, and
                    // the sheet stays open.
                    triggerInAppUpdate = true
                }
            }
        )
    }
}

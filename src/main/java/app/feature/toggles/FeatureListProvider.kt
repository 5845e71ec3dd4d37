package app.feature.toggles

import app.feature.toggles.PageType.ALL_FOR_RECIPE
import app.feature.toggles.PageType.AUTH
import app.feature.toggles.PageType.DELIVERY
import app.feature.toggles.PageType.FAST_SEARCH
import app.feature.toggles.PageType.MANY_RECIPES
import app.feature.toggles.PageType.NOTIFICATION
import app.toggle.ToggleState
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent

/**
 * Provides list item sources for the Features screen.
 *
 * This class is responsible for providing a list of [PageType] that represent
 * the features listed in the Features Screen.
 *
 * It includes the `NOTIFICATION` button if [notificationsEnabled] is set and
 * the `AUTH` button unless the guest state, starting from [guest], is set. The list is
 * rebuilt when the current [ToggleState] no longer matches that guest state.
 */
class FeatureListProvider(
    private val notificationsEnabled: Boolean,
    private val guest: Boolean,
) : ItemSource<PageType>, KoinComponent {

    private val featuresState = MutableStateFlow<List<PageType>>(emptyList())

    private var currentGuest = guest

    init {
        // Fills the list up front, so getItems returns items even when no rebuild happens.
        populateFeatures()
    }

    private fun populateFeatures() {
        val features = mutableListOf(
            MANY_RECIPES,
            FAST_SEARCH,
           DELIVERY,
            ALL_FOR_RECIPE,
        )

        // NOTIFICATION is added before AUTH, so AUTH is always last when present.
        if (notificationsEnabled) features.add(NOTIFICATION)
        if (!currentGuest) features.add(AUTH)

        featuresState.value = features
    }

    override fun getItems(): List<PageType> {
        // Rebuilds when the toggle's enabled state differs from the current guest state, and
        // takes that enabled state as the new guest state before rebuilding.
        val enabled = getKoin().get<ToggleState>().isEnabled()
        if (enabled != currentGuest) {
            currentGuest = enabled
            populateFeatures()
        }
        return featuresState.value
    }
}

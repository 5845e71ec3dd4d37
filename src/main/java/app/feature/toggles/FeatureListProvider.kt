package app.feature.toggles

import app.feature.toggles.ButtonState.ALL_FOR_RECIPE
import app.feature.toggles.ButtonState.AUTH
import app.feature.toggles.ButtonState.DELIVERY
import app.feature.toggles.ButtonState.FAST_SEARCH
import app.feature.toggles.ButtonState.MANY_RECIPES
import app.feature.toggles.ButtonState.NOTIFICATION
import app.toggle.ToggleState
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent

/**
 * Provides list item sources for the Features screen.
 *
 * This class is responsible for providing a list of [ButtonState] that represent
 * the features listed in the Features Screen.
 *
 * It includes the `NOTIFICATION` button if [notificationsEnabled] is set and
 * the `AUTH` button unless [guest] is set. The list is rebuilt when the current
 * [ToggleState] no longer matches [guest].
 */
class FeatureListProvider(
    private val notificationsEnabled: Boolean,
    private val guest: Boolean,
) : ItemSource<ButtonState>, KoinComponent {

    private val featuresState = MutableStateFlow<List<ButtonState>>(emptyList())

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
        if (!guest) features.add(AUTH)

        featuresState.value = features
    }

    override fun getItems(): List<ButtonState> {
        // Rebuilds on every call while the toggle's enabled state differs from guest. Each rebuild
        // still reads the constructor values, so the items and their order stay the same.
        if (getKoin().get<ToggleState>().isEnabled() != guest) {
            populateFeatures()
        }
        return featuresState.value
    }
}

/*
 * Holds the kitchen list state for the screen: it starts loading on creation, caches the last
 * successful list, and filters that cache by title.
 */
package app.kitchen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.kitchen2.NationalKitchen
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class KitchensStore(
    val loadInteractor: KitchensLoadInteractor
) : ViewModel() {

    private val _flow = MutableStateFlow<KitchenState>(KitchenState.Loading)
    val flow: StateFlow<KitchenState> = _flow

    /**
     * Unfiltered copy of the last Content result, which filter always searches; it stays empty
     * until a load succeeds.
     */
    private var kitchens = listOf<NationalKitchen>()

    init {
        load()
    }

    fun load() {
        viewModelScope.launch {
            // Only Content refreshes the cache, so after a failed reload filtering still uses the
            // earlier list.
            _flow.value = loadInteractor.loadKitchens()

            (_flow.value as? KitchenState.Content)?.list?.let { list ->
                kitchens = list
            }
        }
    }

    fun filter(filterString: String) {
        val newKitchens = kitchens.filter {
            it.title.contains(filterString, ignoreCase = true)
        }

        // No match gives Empty, e.g. "xyz" against ["Italian"].
        if (newKitchens.isNotEmpty()) {
            _flow.value = KitchenState.Content(list = newKitchens.toImmutableList())
        } else {
            _flow.value = KitchenState.Empty
        }
    }
}

/*
 * Keeps favorite materials in memory as one PageState in a StateFlow. clear and setPageState
 * replace it outright, while addMaterial and removeMaterial build a new state from the current one
 * through buildState, and getStateFlow collectors see each change.
 */
package app.favorites.data

import app.article.model.Material
import app.network4.PageState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class FavoritesLocalDataSource {

    private val stateHolder = MutableStateFlow(PageState<Material>())

    private val stateFlow = stateHolder.asStateFlow()

    fun clear() {
        stateHolder.value = PageState()
    }

    fun setPageState(pageState: PageState<Material>) {
        stateHolder.value = pageState
    }

    /**
     * Keeps the other fields of the current state. Three items give lastItemIndex 2, and an empty
     * list gives 0.
     */
    private fun buildState(items: List<Material>, newCount: Int): PageState<Material> {
        return stateHolder.value.copy(
            entities = items,
            totalCount = newCount,
            lastItemIndex = if (items.isNotEmpty()) items.size - 1 else 0
        )
    }

    fun addMaterial(material: Material) {
        val state = stateHolder.value

        // The new material goes first; a material already in the list is not repeated
        val newItems = (setOf(material) + state.entities.toSet()).toList()

        // With [A, B], adding B gives [B, A] and the same count, while adding C gives [C, A, B]
        // and one more.
        val newCount = if (material in state.entities) state.totalCount else state.totalCount + 1

        stateHolder.value = buildState(newItems, newCount)
    }

    fun removeMaterial(materialId: Int) {
        val state = stateHolder.value

        val newItems = state.entities.filter { it.id != materialId }
        val newCount = state.totalCount - 1

        stateHolder.value = buildState(newItems, newCount)
    }

    fun getStateFlow() = stateFlow
}

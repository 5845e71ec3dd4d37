/*
 * Holds ingredients as Compose snapshot state and publishes an error message id through state,
 * which is null when the list is valid.
 */
package app.recipe.form

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.ui.ingredient.UgcIngredient
import kotlinx.coroutines.flow.MutableStateFlow

class IngredientList : ContentPart {
    val ingredients: SnapshotStateList<UgcIngredient> = mutableStateListOf()
    val state: MutableStateFlow<Int?> = MutableStateFlow(null)

    /**
     * An empty list writes ingredientsEmptyError into state and fails; any other list clears it.
     */
    override fun validate(): Boolean = when {
        isEmpty -> {
            state.value = PhotoDefaults.ingredientsEmptyError
            false
        }

        else -> {
            state.value = null
            true
        }
    }

    fun addIngredient(ingredient: UgcIngredient) {
        ingredients.add(ingredient)
        // Revalidating after every add clears a shown empty-list error as soon as the first
        // ingredient arrives.
        validate()
    }

    override val isEmpty: Boolean
        get() = ingredients.isEmpty()
}

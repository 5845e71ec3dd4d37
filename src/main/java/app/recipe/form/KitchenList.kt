package app.recipe.form

import app.kitchen2.NationalKitchen
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The national kitchen picked for the recipe (null when none); the choice is optional.
 */
class KitchenList : ContentPart {
    val selected: MutableStateFlow<NationalKitchen?> = MutableStateFlow(null)

    override fun validate(): Boolean = true

    override val isEmpty: Boolean
        get() = selected.value == null
}

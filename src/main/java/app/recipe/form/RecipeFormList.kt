/*
 * Keeps the step forms as snapshot state. It starts with three forms when a promo code is filled
 * at construction and one otherwise. Each form gets a random UUID and a requirement that finds its
 * current position by that id. Validation and emptiness fold over every form.
 */
package app.recipe.form

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import java.util.UUID

class RecipeFormList(private val promoCodeFilled: () -> Boolean) : ContentPart {
    val forms: SnapshotStateList<IdentifiedForm> = mutableStateListOf()

    init {
        val size = when {
            promoCodeFilled.invoke() -> 3
            else -> 1
        }
        repeat(size) { addForm() }
    }

    // Every form is validated, so each one updates its own error state.
    override fun validate(): Boolean =
        forms.foldRight(true) { form, valid -> form.validate() && valid }

    fun addForm() {
        val id = UUID.randomUUID().toString()
        forms.add(
            IdentifiedForm(
                id,
                IndexOrPromoRequirement(
                    index = { forms.indexOfFirst { it.recipeId == id } },
                    promoCodeFilled = { promoCodeFilled() },
                ),
            ),
        )
    }

    /**
     * removeAt throws IndexOutOfBoundsException for i outside 0 until forms.size.
     */
    fun removeForm(i: Int) {
        forms.removeAt(i)
    }

    override val isEmpty: Boolean
        get() = forms.foldRight(true) { form, empty -> form.isEmpty && empty }
}

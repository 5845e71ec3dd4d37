/*
 * Immutable state of ingredients, portions, selected products, loading and error, where every
 * field has an empty default.
 */
package dorberix

import kotlinx.collections.immutable.persistentListOf
import app.edge.OptionalIngredients
import app.edge.IngredientsBlock
import app.edge.PortionCount
import app.error.AppError
import app.products.SelectedProducts

/**
 * Unless passed, selectedProducts is mapped from the given ingredients at construction; copy()
 * keeps the old value instead of remapping.
 */
public data class AdditionToShoppingListState(
    val isLoading: Boolean = false,
    val mainIngredients: IngredientsBlock = IngredientsBlock("", persistentListOf()),
    val optionalIngredients: OptionalIngredients = OptionalIngredients(persistentListOf()),
    val portions: PortionCount = PortionCount(0),
    val selectedProducts: SelectedProducts = AdditionItemsMapper.map(mainIngredients, optionalIngredients),
    val error: AppError? = null,
)

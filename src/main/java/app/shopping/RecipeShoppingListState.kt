/*
 * Pairs a recipe id with the state of its button.
 */
package app.shopping

data class RecipeShoppingListState(
    val recipeId: Int,
    val btnState: ButtonState
)

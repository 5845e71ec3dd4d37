package recipereplace

/**
 * Navigation of the replacement screen. openReplacement hands the chosen product back to the
 * order screen (the ingredient's product id first, then the chosen goods id).
 */
interface RecipeElveNixRouter {
    fun openReplacement(productId: Int, selectedId: Int)

    fun goBack()
}

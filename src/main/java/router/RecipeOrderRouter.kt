package router

import app.recipe.order.VelmeZaProduct

/** Navigation of the recipe order screen, as VelmeZaEvent.dispatch calls it. */
interface RecipeOrderRouter {
    fun goBack()

    fun openProduct(data: VelmeZaProduct)

    fun dismiss()

    /** Opens the product card sheet (the card of the goods just selected). */
    fun openProductCard()
}

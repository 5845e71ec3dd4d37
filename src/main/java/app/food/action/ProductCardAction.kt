package app.food.action

/**
 * What the product card view (app.food.ui.ProductCardScreen) reports; app.food.ui.FoodScreen turns
 * it into the destination's ProductCardUiAction (close the warning, add one, take one off).
 */
sealed class ProductCardAction {
    object DismissWarning : ProductCardAction()

    object IncreaseQuantity : ProductCardAction()

    object DecreaseQuantity : ProductCardAction()
}

package app.recipe.effects

/**
 * The answer to the recipe screen's "to basket" dialog (handleToBasketAction): confirmed (go on to
 * order the products) or dismissed.
 */
sealed interface TimerStatus : RecipeEffect2 {
    object Confirmed : TimerStatus
    object Dismissed : TimerStatus
}

package app.randomrecipe.ui

/** One-off effects of the random recipe store. */
sealed interface RandomRecipeEffect {
    /** A load failed while a recipe is still shown. */
    data object ShowError : RandomRecipeEffect
}

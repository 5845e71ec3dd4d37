package app.randomrecipe.ui

/** What the random recipe screen asks its store to do. */
sealed interface RandomRecipeEvent {
    data object RequestRecipe : RandomRecipeEvent
    data object ShowPreviousRecipe : RandomRecipeEvent
    data object Close : RandomRecipeEvent
    data object HideHint : RandomRecipeEvent
    data object OpenRecipe : RandomRecipeEvent
}

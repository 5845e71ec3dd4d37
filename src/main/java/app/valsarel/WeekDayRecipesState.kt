package app.valsarel

import state.MenuDayRecipes
import state.RecipesDescription

/** The selected day's recipes block; WeekDayRecipesState() is the empty, not-loading state. */
data class WeekDayRecipesState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isEmpty: Boolean = false,
    val description: RecipesDescription? = null,
    val recipes: MenuDayRecipes? = null,
)

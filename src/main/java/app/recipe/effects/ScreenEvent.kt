/*
 * Screen-level effects beside RecipeEvent; only StateChanged carries data, a ButtonState.
 */
package app.recipe.effects

import app.shopping.ButtonState

sealed interface ScreenEvent : RecipeEffect2 {
    object Retry : ScreenEvent
    class StateChanged(val state: ButtonState) : ScreenEvent
    object Dismiss : ScreenEvent
    object Back : ScreenEvent
    object Refresh : ScreenEvent
}

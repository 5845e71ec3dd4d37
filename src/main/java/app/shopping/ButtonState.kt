package app.shopping

/**
 * The recipe's shopping-list button: AddToList while the recipe's products are not in the list
 * (a tap adds them, or asks to sign in first), GoToList once they are, Disabled while it must not
 * react (RecipeEffectHandlers ignores taps on it).
 */
sealed interface ButtonState {
    data object AddToList : ButtonState
    data object GoToList : ButtonState
    data object Disabled : ButtonState
}

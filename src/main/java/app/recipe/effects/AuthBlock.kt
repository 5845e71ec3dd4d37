package app.recipe.effects

/**
 * Where on the recipe screen the sign-in was asked for (RecipeEffect2.AuthRequired); each maps to
 * its own analytics location in RecipeEffectDispatcher.
 */
enum class AuthBlock {
    NAVBAR,
    SHOPPING_LIST,
    COMMENTS,
    REGISTRATION_BLOCK,
    EXCEPTION,
}

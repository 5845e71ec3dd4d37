package app.widget2

/** Opens the app from the weekly menu widget at a recipe, the recipe search or the weekly menu. */
interface WidgetNavigator {
    fun openRecipe(recipeId: Int)

    fun openFindRecipe()

    fun openWelneVio()
}

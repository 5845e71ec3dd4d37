/*
 * Wraps a list of WidgetRecipe values as one immutable data model.
 */
package app.widget3

data class WelneVioWidgetModel(
    val recipeList: List<WidgetRecipe>
)

/*
 * Lists the one-off navigation effects of the recipe screen, all handled by handleEffect;
 * PortionsEffect and ImageEffect carry route arguments.
 */
package app.recipe.effects

import app.materials4.MaterialType

sealed interface RecipeEffect : RecipeEffect2 {
    class PortionsEffect(val portions: Int, val type: String) : RecipeEffect
    object BackEffect : RecipeEffect
    object HomeEffect : RecipeEffect
    object DismissEffect : RecipeEffect
    class TypedEffect(val type: MaterialType) : RecipeEffect
    class ImageEffect(val imagePath: String?) : RecipeEffect
}

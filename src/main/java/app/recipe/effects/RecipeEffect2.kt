/*
 * Declares the effects the recipe screen hands to dispatchRecipeEffect, each carrying only the
 * data its branch there reads. Objects carry no data. Because the interface is sealed, a when over
 * it can be exhaustive.
 */
package app.recipe.effects

import analyticsevents.AnalyticsEvent2
import app.analytics2.FeedEvent3

sealed interface RecipeEffect2 {
    object OpenHome : RecipeEffect2
    class BlockAuthor(val authorId: Int, val blocked: Boolean) : RecipeEffect2
    class MaterialCardClick(val amount: Int, val authorId: Int?, val name: String?) : RecipeEffect2
    class LocationClick(val location: AnalyticsEvent2.Location) : RecipeEffect2
    class AuthRequired(val blocking: Boolean, val authBlock: AuthBlock) : RecipeEffect2
    class OpenAuthor(val userId: Int) : RecipeEffect2
    class ImagePreview(val imageUrl: String, val eventLocation: FeedEvent3.EventLocation) : RecipeEffect2
    object ShareRecipe : RecipeEffect2
}

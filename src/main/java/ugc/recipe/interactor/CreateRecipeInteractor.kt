/*
 * Uploads a user-made recipe through the API and reports the outcome to analytics. The create call
 * runs first; only when it returns is its recipe id turned into a content key for the success
 * event, while failures send the same step count and title with an error label instead.
 */
package ugc.recipe.interactor

import app.analytics2.UgcTracker
import android.util.Log
import ugc.api.UgcApi
import app.article.ContentKeys
import app.article.ContentType
import retrofit2.HttpException
import content.models.UgcRecipeDTO
import java.io.IOException

class CreateRecipeInteractor(
    private val ugcApi: UgcApi,
    private val ugcRecipeAnalytics: UgcTracker
) {
    /**
     * Returns false on HttpException or IOException after tracking the failure; any other exception
     * still propagates to the caller.
     */
    suspend fun sendRecipe(recipe: UgcRecipeDTO, title: String): Boolean {
        return try {
            val recipeId = ugcApi.createRecipe(recipe)
            ugcRecipeAnalytics.sendUgc(recipe.cooking.size,
                true, title,
                contentKey = ContentKeys.contentKey(ContentType.RECIPE, recipeId.recipeId))
            true
        } catch (e: HttpException) {
            // The HTTP status code, e.g. "404", becomes the error label here, whereas I/O failures
            // get the fixed label "unknown_error".
            ugcRecipeAnalytics.sendUgc(recipe.cooking.size,
                false, title, e.code().toString())
            Log.e(CreateRecipeInteractor::class.java.simpleName, "Error", e)
            false
        } catch (e: IOException) {
            ugcRecipeAnalytics.sendUgc(recipe.cooking.size,
                false, title, "unknown_error")
            Log.e(CreateRecipeInteractor::class.java.simpleName, "Error", e)
            false
        }
    }
}

// Part of the stand-in for the app's API server (see RecipeServer.kt): the content endpoints (recipes, articles, news, clips, magazines, tags, search, fridge, feeds).
package recipeserver

import kotlinx.serialization.json.JsonObject

object ContentRoutes : Routes {
    override fun register(router: Router, seed: JsonObject) {
    }
}

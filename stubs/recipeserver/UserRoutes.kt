// Part of the stand-in for the app's API server (see RecipeServer.kt): the signed-in user's endpoints (favourites, folders, comments, ratings, subscriptions, blocking, profile, user recipes, uploads, UCP push).
package recipeserver

import kotlinx.serialization.json.JsonObject

object UserRoutes : Routes {
    override fun register(router: Router, seed: JsonObject) {
    }
}

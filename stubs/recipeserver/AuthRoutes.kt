// Part of the stand-in for the app's API server (see RecipeServer.kt): the ID service (id.retail.example): token, refresh and logout; a plain stand-in, no real sign-in.
package recipeserver

import kotlinx.serialization.json.JsonObject

object AuthRoutes : Routes {
    override fun register(router: Router, seed: JsonObject) {
    }
}

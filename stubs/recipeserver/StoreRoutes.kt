// Part of the stand-in for the app's API server (see RecipeServer.kt): the store and shopping-list endpoints (catalog, goods, cart, orders, recipe orders, shops and addresses, shopping lists).
package recipeserver

import kotlinx.serialization.json.JsonObject

object StoreRoutes : Routes {
    override fun register(router: Router, seed: JsonObject) {
    }
}

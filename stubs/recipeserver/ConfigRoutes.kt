// Part of the stand-in for the app's API server (see RecipeServer.kt): the config host (config.recipes.example), the app's remote configuration.
package recipeserver

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject

/**
 * GET config (a path named for this stand-in: the app's RemoteConfigApi.getConfig) on the config
 * host answers the data file's "remote_config" section, in the shape of the app's AndroidConfigDTO,
 * as the "android" object of the config (ConfigDTO). Other hosts get 404 for it.
 */
object ConfigRoutes : Routes {
    private const val HOST = "config.recipes.example"

    private var android = JsonObject(emptyMap())

    override fun register(router: Router, seed: JsonObject) {
        android = seed["remote_config"] as? JsonObject ?: JsonObject(emptyMap())
        router.get("config") { req ->
            if (req.host != HOST) return@get notFound("no route for GET ${req.path} on ${req.host}")
            ok(buildJsonObject { put("android", android) })
        }
    }
}

// Part of the stand-in for the app's API server (see RecipeServer.kt): the Varioqub host (varioqub.example), the experiment values that the Varioqub SDK's stand-in (stubs/com/yandex/varioqub) fetches.
package recipeserver

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * GET values (a path named for this stand-in) on the Varioqub host answers the data file's
 * "varioqub" section, each key with its value's JSON as a string (the raw string the SDK hands the
 * app's ConfigReader, which decodes it). Other hosts get 404 for it.
 */
object VarioqubRoutes : Routes {
    private const val HOST = "varioqub.example"

    private var values = JsonObject(emptyMap())

    override fun register(router: Router, seed: JsonObject) {
        values = seed["varioqub"] as? JsonObject ?: JsonObject(emptyMap())
        router.get("values") { req ->
            if (req.host != HOST) return@get notFound("no route for GET ${req.path} on ${req.host}")
            ok(JsonObject(values.mapValues { JsonPrimitive(it.value.toString()) }))
        }
    }
}

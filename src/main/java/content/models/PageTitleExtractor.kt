package content.models

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import retrofit2.HttpException

// Reads the JSON error body of the failed response and returns its detail text.
fun HttpException.extractTitle(): String? {
	// Returns null without a response or error body.
	val body = response()?.errorBody()?.string() ?: return null

	// JSON that is not an object throws here.
	val parsedBody = Json.decodeFromString(
		JsonObject.serializer(),
		body
	)

	return Json.Default.decodeFromJsonElement(ErrorBody.serializer(), parsedBody).detail
}

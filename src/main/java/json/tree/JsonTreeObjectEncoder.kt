/*
 * Builds a JsonObject from a map that is encoded as alternating key and value elements. putElement
 * ignores its key argument. An element written while expectingKey is true becomes the tag, using
 * its primitive content, and the next element is stored under that tag. Object or array keys throw
 * InvalidKeyKindException. getCurrent wraps whatever map has collected so far.
 */
package json.tree

import app.serialization.ArrayElementSerializer
import app.serialization.JsonFormat
import app.serialization.ObjectElementSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class JsonTreeObjectEncoder(json: JsonFormat, nodeConsumer: (JsonElement) -> Unit, kind: Int) :
    JsonTreeEncoder(json, nodeConsumer, kind) {

    /**
     * Set only by a key write; expectingKey starts true, so a value is never stored before a tag
     * exists.
     */
    private lateinit var tag: String

    private var expectingKey = true // writing key or value?

    override fun getCurrent(): JsonElement = JsonObject(map)

    override fun putElement(key: String, element: JsonElement) {
        if (expectingKey) { // writing key
            tag = when (element) {
                is JsonPrimitive -> element.content
                is JsonObject -> throw InvalidKeyKindException(ObjectElementSerializer.descriptor)
                is JsonArray -> throw InvalidKeyKindException(ArrayElementSerializer.descriptor)
            }
            expectingKey = false
        } else { // writing value
            // A repeated key replaces the value stored earlier under the same tag.
            map[tag] = element
            expectingKey = true
        }
    }
}

/*
 * Decodes a JsonObject as a map by presenting each entry as two consecutive elements, the key and
 * then its value. decodeElementIndex counts from 0 to twice the key count minus one, then returns
 * DECODE_DONE. elementName maps both slots of a pair to keys[index / 2]. For keys a and b, the
 * indices are 0 (a), 1 (a's value), 2 (b) and 3 (b's value).
 */
package json.tree

import app.serialization.JsonFormat
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class JsonTreeMapDecoder(json: JsonFormat, override val value: JsonObject) : AbstractJsonTreeDecoder(json, value) {
    private val keys = value.keys.toList()
    /**
     * Two element slots per key.
     */
    private val size: Int = keys.size * 2
    /**
     * Starts at -1 so the first call to decodeElementIndex returns 0.
     */
    private var index: Int = -1

    // Even positions decode the key itself, odd positions the value stored under it.
    override fun currentElement(tag: String): JsonElement {
        return if (index % 2 == 0) JsonPrimitive(tag) else value.getValue(tag)
    }

    override fun elementName(descriptor: SerialDescriptor, index: Int): String = keys[index / 2]

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        // The body always returns, so this loop acts as a single check; an empty object yields
        // DECODE_DONE at once.
        while (index < size - 1) {
            index++
            return index
        }
        return CompositeDecoder.DECODE_DONE
    }

    override fun endStructure(descriptor: SerialDescriptor) {
    }

    override fun currentObject() = value
}

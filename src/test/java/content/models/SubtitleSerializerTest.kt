/*
 * Runs NetworkMarkup through NetworkMarkupSerializer with the default Json, checking the key its
 * children are written under and how a JSON null for children is read.
 */
package content.models

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SubtitleSerializerTest {
    @Test
    fun childrenAreWrittenUnderTheChildrenKey() {
        val markup = NetworkMarkup(type = "p", version = 1, children = listOf(NetworkMarkup(type = "text", version = 1, content = "a")))
        // Encodes and parses the result back into a JsonObject, so the written keys can be
        // inspected.
        val json = Json.parseToJsonElement(Json.encodeToString(NetworkMarkupSerializer, markup)).jsonObject
        assertTrue(json.keys.toString(), "children" in json.keys)
    }

    @Test
    fun explicitlyNullChildrenDecodeAsNull() {
        val markup = Json.decodeFromString(NetworkMarkupSerializer, """{"type":"text","version":1,"children":null,"content":"a"}""")
        // The expected value is built without children, so it matches only if the decoded null
        // equals the constructor's default.
        assertEquals(NetworkMarkup(type = "text", version = 1, content = "a"), markup)
    }
}

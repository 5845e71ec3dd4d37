package cloud.galvenor.mobile_sdk.utils

import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Строгий [TypeAdapter] для полей типа [String].
 *
 * Адаптер читает только `JsonToken.STRING` / `JsonToken.NULL` и бросает
 * [JsonSyntaxException] на любом другом типе токена.
 */
internal class StrictStringAdapter : TypeAdapter<String?>() {

    override fun read(reader: JsonReader): String? {
        // Numbers and booleans are not coerced to text; like objects and arrays, they fail with
        // JsonSyntaxException.
        return when (reader.peek()) {
            JsonToken.STRING -> reader.nextString()
            JsonToken.NULL -> {
                // Consume the null token so the reader moves on to the next value.
                reader.nextNull()
                null
            }
            else -> throw JsonSyntaxException(
                "Expected STRING but was ${reader.peek()}"
            )
        }
    }

    override fun write(out: JsonWriter, value: String?) {
        out.value(value)
    }
}

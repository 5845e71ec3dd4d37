/*
 * Reads and writes Store as a JSON object with the keys name and type. Both are required strings
 * handled by one shared string adapter.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class StoreJsonAdapter(moshi: Moshi):JsonAdapter<Store>(){

	private val options: JsonReader.Options = JsonReader.Options.of("name", "type")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")


	override fun fromJson(reader: JsonReader): Store {
		var name: String? = null
		var type: String? = null
		
		reader.beginObject()
		while (reader.hasNext()) {
			// Index 0 is name and index 1 is type, following the options order. Other keys are
			// skipped, and a repeated key keeps its last value.
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				// An explicit null throws at once, unlike an absent key, which is caught only
				// after the loop.
				0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
				1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
			}
		}
		reader.endObject()
		// If both keys are missing, name is reported, because it is checked first.
		return Store(
			name = name ?: throw Util.missingProperty("name", "name", reader),
			type = type ?: throw Util.missingProperty("type", "type", reader)
		)
	}

	/**
	 * Always writes name and then type. A null value_ throws instead of writing a JSON null.
	 */
	override fun toJson(writer: JsonWriter, value_: Store?) {
	    if (value_ == null) {
	        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
	    }
		writer.beginObject()
		writer.name("name")
		stringAdapter.toJson(writer, value_.name)
		writer.name("type")
		stringAdapter.toJson(writer, value_.type)
		writer.endObject()
	}

	override fun toString(): String {
		return "GeneratedJsonAdapter(Store)"
	}
}

/*
 * Reads and writes SearchFilterTags as an object with the single key tags. It hands the list and
 * its elements to an adapter that Moshi builds for List<GrouppedTagsList>.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class SearchFilterTagsJsonAdapter(moshi: Moshi):JsonAdapter<SearchFilterTags>(){

	private val options: JsonReader.Options = JsonReader.Options.of("tags")

	private val listOfGrouppedTagsAdapter: JsonAdapter<List<GrouppedTagsList>> = moshi.adapter(Types.newParameterizedType(List::class.java, GrouppedTagsList::class.java), emptySet(), "tags")


	override fun fromJson(reader: JsonReader): SearchFilterTags {
		var tags: List<GrouppedTagsList>? = null
		
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				// An explicit null list throws at once, while an empty array is accepted as an
				// empty list.
				0 -> tags = listOfGrouppedTagsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
			}
		}
		reader.endObject()
		// A missing tags key is reported only after endObject, by which time any unknown keys have
		// already been skipped.
		return SearchFilterTags(
			tags = tags ?: throw Util.missingProperty("tags", "tags", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: SearchFilterTags?) {
	    if (value_ == null) {
	        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
	    }
		writer.beginObject()
		writer.name("tags")
		listOfGrouppedTagsAdapter.toJson(writer, value_.tags)
		writer.endObject()
	}

	override fun toString(): String {
		return "GeneratedJsonAdapter(SearchFilterTags)"
	}
}

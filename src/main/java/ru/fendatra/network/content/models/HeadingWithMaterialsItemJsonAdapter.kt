/*
 * Converts HeadingWithMaterialsItem to and from JSON with the keys id, url_part, title and
 * related_materials, all of them required. fromJson reads the keys in any order into nullable
 * locals. It throws at once when a required value reads as null, and after the object ends it
 * throws for any key it never saw. toJson writes the four keys back in the options order. The
 * branch numbers in fromJson follow the key order in options, so the two must change together.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util


class HeadingWithMaterialsItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HeadingWithMaterialsItem>() {

    /**
     * The index order sets the when branches: id is 0, url_part 1, title 2 and related_materials
     * 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "url_part", "title", "related_materials")

    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * Used for both url_part and title.
     */
    private val urlPartAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "urlPart")

    private val relatedMaterialsAdapter: JsonAdapter<List<MaterialTile>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MaterialTile::class.java), emptySet(), "relatedMaterials")

    override fun fromJson(reader: JsonReader): HeadingWithMaterialsItem {
        reader.beginObject()

        var id: Int? = null
        var urlPart: String? = null
        var title: String? = null
        var relatedMaterials: List<MaterialTile>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped together with their values, so extra fields
                    // are ignored instead of failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    urlPart = urlPartAdapter.fromJson(reader)
                    if (urlPart == null) {
                        throw Util.unexpectedNull("urlPart", "url_part", reader)
                    }
                }

                2 -> {
                    // title reuses the url_part String adapter; only the key and the error names
                    // differ.
                    title = urlPartAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }

                3 -> {
                    // An empty array is accepted here; only a null result is rejected.
                    relatedMaterials = relatedMaterialsAdapter.fromJson(reader)
                    if (relatedMaterials == null) {
                        throw Util.unexpectedNull(
                            "relatedMaterials",
                            "related_materials",
                            reader
                        )
                    }
                }
            }
        }
        // The missing-key checks run after endObject, in declaration order. For {"id": 1}, the
        // error names url_part.
        reader.endObject()
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (urlPart == null) {
            throw Util.missingProperty("urlPart", "url_part", reader)
        }
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (relatedMaterials == null) {
            throw Util.missingProperty(
                "relatedMaterials",
                "related_materials",
                reader
            )
        }
        return HeadingWithMaterialsItem(
            id,
            urlPart,
            title,
            relatedMaterials
        )
    }

    /**
     * Rejects a null item with an NPE whose message points to nullSafe(). Otherwise it writes all
     * four keys in a fixed order.
     */
    override fun toJson(writer: JsonWriter, value: HeadingWithMaterialsItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id); writer.name("url_part")
        urlPartAdapter.toJson(writer, value.urlPart)
        writer.name("title")
        urlPartAdapter.toJson(writer, value.title)
        writer.name("related_materials")
        relatedMaterialsAdapter.toJson(writer, value.relatedMaterials)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(HeadingWithMaterialsItem)"
    }
}

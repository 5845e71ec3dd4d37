/*
 * Converts HeadingPage objects to and from JSON objects whose snake_case keys map onto its
 * properties. The key order in options and the branch numbers in fromJson must match, because
 * selectName returns the position of the matched key. fromJson gathers each value into a nullable
 * local and rejects a null required value as soon as it is read. Once the object closes, it
 * rejects any required key that never appeared. toJson writes every key back in a fixed order
 * through the same per-type adapters.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util


class HeadingPageJsonAdapter(moshi: Moshi) : JsonAdapter<HeadingPage>() {

    /**
     * A key's position in this list is the number fromJson branches on: id is 0 and
     * related_materials is 7. Inserting a key shifts every later branch number.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "url_part", "title", "cover", "total_count", "page", "max_per_page", "related_materials")

    /**
     * One Int adapter serves id, total_count, page and max_per_page, for both reading and writing.
     */
    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * Shared by url_part and title, since both are plain strings.
     */
    private val urlPartAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "urlPart")

    private val coverAdapter: JsonAdapter<CoverDTO> = moshi.adapter(CoverDTO::class.java, emptySet(), "cover")

    /**
     * Reads and writes a JSON array of MaterialTile. The adapter is built from a parameterized
     * List type so that Moshi knows the element type.
     */
    private val relatedMaterialsAdapter: JsonAdapter<List<MaterialTile>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MaterialTile::class.java), emptySet(), "relatedMaterials")

    /**
     * Reads one JSON object whose keys may come in any order. If a key appears twice, the later
     * value wins, because each read simply overwrites the local.
     */
    override fun fromJson(reader: JsonReader): HeadingPage {
        reader.beginObject()

        var id: Int? = null
        var urlPart: String? = null
        var title: String? = null
        var cover: CoverDTO? = null
        var totalCount: Int? = null
        var page: Int? = null
        var maxPerPage: Int? = null
        var relatedMaterials: List<MaterialTile>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName gave -1, so the key is not in options. Both its name and its
                    // value are skipped, which lets unknown fields pass without error.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = idAdapter.fromJson(reader)
                    // A null result for a required key fails at once, at the reader's current
                    // path. For example, {"id": null} stops here before any later key is read.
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
                    title = urlPartAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }

                // cover is the only key with no null check, so a null or absent cover reaches the
                // constructor as null.
                3 -> cover = coverAdapter.fromJson(reader)

                4 -> {
                    totalCount = idAdapter.fromJson(reader)
                    if (totalCount == null) {
                        throw Util.unexpectedNull("totalCount", "total_count", reader)
                    }
                }

                5 -> {
                    page = idAdapter.fromJson(reader)
                    if (page == null) {
                        throw Util.unexpectedNull("page", "page", reader)
                    }
                }

                6 -> {
                    maxPerPage = idAdapter.fromJson(reader)
                    if (maxPerPage == null) {
                        throw Util.unexpectedNull("maxPerPage", "max_per_page", reader)
                    }
                }

                7 -> {
                    relatedMaterials = relatedMaterialsAdapter.fromJson(reader)
                    if (relatedMaterials == null) {
                        throw Util.unexpectedNull("relatedMaterials", "related_materials", reader)
                    }
                }
            }
        }
        // Required-key checks run only after the closing brace. For {"id": 5}, the first failure
        // is missingProperty for url_part, because url_part is the first absent key in check
        // order.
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
        if (totalCount == null) {
            throw Util.missingProperty("totalCount", "total_count", reader)
        }
        if (page == null) {
            throw Util.missingProperty("page", "page", reader)
        }
        if (maxPerPage == null) {
            throw Util.missingProperty("maxPerPage", "max_per_page", reader)
        }
        if (relatedMaterials == null) {
            throw Util.missingProperty("relatedMaterials", "related_materials", reader)
        }
        return HeadingPage(id, urlPart, title, cover, totalCount, page, maxPerPage, relatedMaterials)
    }

    /**
     * Names every key in the options order, cover included even when it is null, and passes each
     * value to its adapter. A null HeadingPage itself is refused.
     */
    override fun toJson(writer: JsonWriter, value: HeadingPage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id); writer.name("url_part")
        urlPartAdapter.toJson(writer, value.urlPart)
        writer.name("title")
        urlPartAdapter.toJson(writer, value.title)
        writer.name("cover")
        coverAdapter.toJson(writer, value.cover)
        writer.name("total_count")
        idAdapter.toJson(writer, value.totalCount); writer.name("page")
        idAdapter.toJson(writer, value.page); writer.name("max_per_page")
        idAdapter.toJson(writer, value.maxPerPage); writer.name("related_materials")
        relatedMaterialsAdapter.toJson(writer, value.relatedMaterials)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the model type this adapter handles.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(HeadingPage)"
    }
}

/*
 * Reads and writes MagazinePage as a JSON object with Moshi. fromJson gathers each known key into
 * a nullable local and builds the page once the object closes; id, url_part, title, page and
 * headings must be present and non-null, while snippet and cover may be null or absent. toJson
 * writes all seven keys in one fixed order through the member adapters, with the int and string
 * adapters each serving two properties.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused", "UNCHECKED_CAST")
class MagazinePageJsonAdapter(moshi: Moshi) :
    JsonAdapter<MagazinePage>() {
    /**
     * The order of names fixes the indexes 0 to 6 matched in fromJson, so changing it means
     * changing the when branches too.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "url_part", "title", "snippet", "cover", "page", "headings")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "urlPart"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(),
            "snippet"
        )

    private val coverAdapter: JsonAdapter<CoverDTO?> = moshi.adapter(
        CoverDTO::class.java, emptySet(),
        "cover"
    )

    private val headingsAdapter: JsonAdapter<List<HeadingWithMaterialsItem>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, HeadingWithMaterialsItem::class.java),
            emptySet(), "hedings"
        )

    /**
     * Locals start null so that after the loop null means the key never appeared; a repeated key
     * overwrites, so {"page":1,"page":2} yields page 2.
     */
    override fun fromJson(reader: JsonReader): MagazinePage {
        var id: Int? = null
        var urlPart: String? = null
        var title: String? = null
        var snippet: String? = null
        var cover: CoverDTO? = null
        var page: Int? = null
        var headings: List<HeadingWithMaterialsItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // unexpectedNull handles a key sent as null; the missingProperty checks after the
                // loop handle a key never sent.
                0 -> id = intAdapter.fromJson(
                    reader,
                ) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> urlPart = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("urlPart", "url_part", reader)

                2 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)

                // No null check here: snippet and cover end up null whether the key is null or
                // absent.
                3 -> snippet = nullableStringAdapter.fromJson(reader)
                4 -> cover = coverAdapter.fromJson(reader)
                5 -> page = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("page", "page", reader)
                6 -> headings =
                    headingsAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("hedings", "headings", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName passes the unknown key and skipValue its whole value, even a nested
                    // object or array, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked in this order, so a body lacking both title and page reports
        // title.
        return MagazinePage(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            urlPart = urlPart ?: throw Util.missingProperty("urlPart", "url_part", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            snippet = snippet,
            cover = cover,
            page = page ?: throw Util.missingProperty("page", "page", reader),
            hedings = headings ?: throw Util.missingProperty("hedings", "headings", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MagazinePage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("url_part")
        stringAdapter.toJson(writer, value_.urlPart)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("snippet")
        nullableStringAdapter.toJson(writer, value_.snippet)
        writer.name("cover")
        coverAdapter.toJson(writer, value_.cover)
        writer.name("page")
        intAdapter.toJson(writer, value_.page)
        writer.name("headings")
        headingsAdapter.toJson(writer, value_.hedings)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MagazinePage)"
}

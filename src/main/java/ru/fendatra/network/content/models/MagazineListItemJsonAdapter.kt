/*
 * Converts MagazineListItem to and from JSON with the keys id, url_part, title, breadcrumb_title
 * and cover_path. fromJson reads the keys in any order and skips unknown ones. It requires id,
 * url_part and title to be present and non-null. breadcrumb_title and cover_path stay null when
 * they are absent or null. toJson writes all five keys in the options order, using the same
 * adapters as fromJson.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util


class MagazineListItemJsonAdapter(moshi: Moshi) : JsonAdapter<MagazineListItem>() {

    /**
     * The order here gives the branch indices 0 to 4 used in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "url_part", "title", "breadcrumb_title", "cover_path")

    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * Shared by url_part and title.
     */
    private val urlPartAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "urlPart")

    /**
     * Shared by breadcrumb_title and cover_path; its nullable result is stored without a check.
     */
    private val breadcrumbTitleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "breadcrumbTitle")

    override fun fromJson(reader: JsonReader): MagazineListItem {
        reader.beginObject()

        var id: Int? = null
        var urlPart: String? = null
        var title: String? = null
        var breadcrumbTitle: String? = null
        var coverPath: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key and its value are skipped.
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
                    title = urlPartAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }

                3 -> {
                    // This key is optional, so there is no null check. A null or missing value
                    // leaves breadcrumbTitle null, and the same holds for coverPath below.
                    breadcrumbTitle = breadcrumbTitleAdapter.fromJson(reader)
                }

                4 -> {
                    coverPath = breadcrumbTitleAdapter.fromJson(reader)
                }
            }
        }
        // For example, {"id":2,"title":"a"} reads each key without error but fails here for
        // url_part.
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
        return MagazineListItem(
            id,
            urlPart,
            title,
            breadcrumbTitle,
            coverPath,
        )
    }

    /**
     * A null item throws. Both optional keys are named and written even when their values are
     * null.
     */
    override fun toJson(writer: JsonWriter, value: MagazineListItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id); writer.name("url_part")
        urlPartAdapter.toJson(writer, value.urlPart)
        writer.name("title")
        urlPartAdapter.toJson(writer, value.title)
        writer.name("breadcrumb_title")
        breadcrumbTitleAdapter.toJson(writer, value.breadcrumbTitle)
        writer.name("cover_path")
        breadcrumbTitleAdapter.toJson(writer, value.coverPath)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MagazineListItem)"
    }
}

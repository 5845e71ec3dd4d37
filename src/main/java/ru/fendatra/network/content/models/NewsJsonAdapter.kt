/*
 * Reads and writes News as JSON by hand, with one branch per known key. fromJson collects each
 * value into a nullable local and skips unknown keys. It then builds News with the plain
 * constructor, failing if any required key is missing or explicitly null. Markup fields, the cover
 * and the product list are handed to the adapters Moshi resolves for those types. toJson writes
 * all fourteen keys in declaration order.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NewsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<News>() {

    /**
     * The positions here are the indices matched by the when in fromJson, so the two must change
     * together.
     */
    private val options = JsonReader.Options.of(
        "id", "source", "source_url", "url_part", "main_title", "optional_title",
        "subtitle", "snippet", "content", "created_at", "updated_at",
        "cover", "products", "published_at",
    )

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "id")
    private val nullableStringAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "source")
    /**
     * A single non-null String adapter serves mainTitle, createdAt, updatedAt and publishedAt. The
     * timestamps are kept as raw strings and are not parsed here.
     */
    private val stringAdapter =
        moshi.adapter<String>(String::class.java, emptySet(), "mainTitle")
    /**
     * Both markup adapters resolve NetworkMarkup's adapter. They differ only in how fromJson
     * treats a null result: subtitle rejects it and content keeps it.
     */
    private val markupAdapter =
        moshi.adapter<NetworkMarkup>(NetworkMarkup::class.java, emptySet(), "subtitle")
    private val nullableMarkupAdapter =
        moshi.adapter<NetworkMarkup?>(NetworkMarkup::class.java, emptySet(), "content")
    private val coverAdapter =
        moshi.adapter<CoverDTO>(CoverDTO::class.java, emptySet(), "cover")
    /**
     * Built as a parameterized List type, so each element is decoded by Product's adapter.
     */
    private val productListAdapter = moshi.adapter<List<Product>>(
        Types.newParameterizedType(List::class.java, Product::class.java),
        emptySet(),
        "products",
    )

    override fun fromJson(reader: JsonReader): News {
        reader.beginObject()

        // No mask is kept because News has no default values. Every property is passed explicitly,
        // and an absent optional key simply stays null.
        var id: Int? = null
        var source: String? = null
        var sourceUrl: String? = null
        var urlPart: String? = null
        var mainTitle: String? = null
        var optionalTitle: String? = null
        var subtitle: NetworkMarkup? = null
        var snippet: String? = null
        var content: NetworkMarkup? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var cover: CoverDTO? = null
        var products: List<Product>? = null
        var publishedAt: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key is skipped along with its whole value, so new server
                    // fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                // A required key gets two checks. An explicit null fails here with unexpectedNull,
                // naming both the Kotlin property and the JSON key. An absent key fails after the
                // loop with missingProperty.
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)

                // A nullable key gives null both for JSON null and when the key is absent. A
                // repeated key keeps the last value.
                1 -> source = nullableStringAdapter.fromJson(reader)
                2 -> sourceUrl = nullableStringAdapter.fromJson(reader)
                3 -> urlPart = nullableStringAdapter.fromJson(reader)
                4 -> mainTitle = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mainTitle", "main_title", reader)

                5 -> optionalTitle = nullableStringAdapter.fromJson(reader)
                6 -> subtitle = markupAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)

                7 -> snippet = nullableStringAdapter.fromJson(reader)
                8 -> content = nullableMarkupAdapter.fromJson(reader)
                9 -> createdAt = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("createdAt", "created_at", reader)

                10 -> updatedAt = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("updatedAt", "updated_at", reader)

                11 -> cover = coverAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cover", "cover", reader)

                // Only a null list is rejected; an empty array is accepted as an empty list.
                12 -> products = productListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("products", "products", reader)

                13 -> publishedAt = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("publishedAt", "published_at", reader)
            }
        }
        reader.endObject()

        // Construction happens after endObject, so the whole object is consumed before any
        // missing-property error. Arguments are evaluated left to right, so the first missing
        // required key in this order is the one reported.
        return News(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            source = source,
            sourceUrl = sourceUrl,
            urlPart = urlPart,
            mainTitle = mainTitle ?: throw Util.missingProperty("mainTitle", "main_title", reader),
            optionalTitle = optionalTitle,
            subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
            snippet = snippet,
            content = content,
            createdAt = createdAt
                ?: throw Util.missingProperty("createdAt", "created_at", reader),
            updatedAt = updatedAt
                ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
            cover = cover ?: throw Util.missingProperty("cover", "cover", reader),
            products = products ?: throw Util.missingProperty("products", "products", reader),
            publishedAt = publishedAt
                ?: throw Util.missingProperty("publishedAt", "published_at", reader),
        )
    }

    /**
     * A null value throws rather than being written, matching NetworkMarkupJsonAdapter.
     */
    override fun toJson(writer: JsonWriter, value: News?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id"); intAdapter.toJson(writer, value.id)
        // Nullable fields are still named. Whether a null entry is actually emitted depends on the
        // writer's serializeNulls setting.
        writer.name("source"); nullableStringAdapter.toJson(writer, value.source)
        writer.name("source_url"); nullableStringAdapter.toJson(writer, value.sourceUrl)
        writer.name("url_part"); nullableStringAdapter.toJson(writer, value.urlPart)
        writer.name("main_title"); stringAdapter.toJson(writer, value.mainTitle)
        writer.name("optional_title"); nullableStringAdapter.toJson(writer, value.optionalTitle)
        writer.name("subtitle"); markupAdapter.toJson(writer, value.subtitle)
        writer.name("snippet"); nullableStringAdapter.toJson(writer, value.snippet)
        writer.name("content"); nullableMarkupAdapter.toJson(writer, value.content)
        writer.name("created_at"); stringAdapter.toJson(writer, value.createdAt)
        writer.name("updated_at"); stringAdapter.toJson(writer, value.updatedAt)
        writer.name("cover"); coverAdapter.toJson(writer, value.cover)
        writer.name("products"); productListAdapter.toJson(writer, value.products)
        writer.name("published_at"); stringAdapter.toJson(writer, value.publishedAt)
        writer.endObject()
    }

    /**
     * A label for debugging output only.
     */
    override fun toString(): String = "GeneratedJsonAdapter(News)"
}

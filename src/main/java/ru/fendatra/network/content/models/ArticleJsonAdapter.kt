/*
 * Converts an Article between a JSON object with snake_case keys and the Kotlin model, handing
 * each value to an adapter obtained from Moshi. Reading stores values in local nullable slots and
 * builds the Article only after the whole object is consumed. A JSON null for a required key fails
 * at once, while a missing required key fails at the end. Writing emits all sixteen keys in a
 * fixed order. Several adapters are shared between keys of the same type, so an adapter's name
 * does not tell which keys use it.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Adapters are resolved once, when the class is constructed, and reused for every read and write.
 */
class ArticleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Article>() {
    /**
     * The position of each key here is the index selectName returns, so the when branches in
     * fromJson depend on this order. For example "main_title" is index 4 and lands in branch 4,
     * and inserting a key would shift every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "source",
        "source_url",
        "url_part",
        "main_title",
        "optional_title",
        "subtitle",
        "snippet",
        "content",
        "created_at",
        "updated_at",
        "author",
        "cover",
        "products",
        "tags",
        "published_at",
    )

    /**
     * Looked up with the primitive Int class, and every read through it is followed by a null
     * check that rejects a JSON null id.
     */
    private val idAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id",
    )

    /**
     * Shared by every optional string key: source, source_url, url_part, optional_title and
     * snippet all read through it and keep a JSON null as null.
     */
    private val sourceAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "source",
    )

    /**
     * Shared by the required string keys main_title, created_at, updated_at and published_at; each
     * read has its own null check naming the matching property.
     */
    private val mainTitleAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "mainTitle",
    )

    /**
     * subtitle and content resolve the same NetworkMarkup adapter and differ only in declared
     * nullability. fromJson rejects a null subtitle but accepts a null content.
     */
    private val subtitleAdapter: JsonAdapter<NetworkMarkup> = moshi.adapter(
        NetworkMarkup::class.java,
        emptySet(),
        "subtitle",
    )

    private val contentAdapter: JsonAdapter<NetworkMarkup?> = moshi.adapter(
        NetworkMarkup::class.java,
        emptySet(),
        "content",
    )

    private val authorAdapter: JsonAdapter<Author> = moshi.adapter(
        Author::class.java,
        emptySet(),
        "author",
    )

    private val coverAdapter: JsonAdapter<CoverDTO> = moshi.adapter(
        CoverDTO::class.java,
        emptySet(),
        "cover",
    )

    /**
     * Types.newParameterizedType builds the List<RefProduct> type at runtime, so Moshi resolves an
     * adapter that reads the element type rather than a raw List.
     */
    private val productsAdapter: JsonAdapter<List<RefProduct>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            RefProduct::class.java,
        ),
        emptySet(),
        "products",
    )

    private val tagsAdapter: JsonAdapter<List<TagCloudItem>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            TagCloudItem::class.java,
        ),
        emptySet(),
        "tags",
    )

    /**
     * Runs with the reader as receiver, so bare calls and this refer to the reader. It either
     * returns a complete Article or throws, so the result is never null, and a top-level value
     * that is not an object fails at beginObject.
     */
    override fun fromJson(reader: JsonReader): Article? = reader.run {
        beginObject()
        // Every slot starts null. For optional keys a null afterwards means either the key was
        // absent or its value was JSON null. If a key appears twice, the later value replaces the
        // earlier one.
        var locId: Int? = null
        var locSource: String? = null
        var locSourceUrl: String? = null
        var locUrlPath: String? = null
        var locMainTitle: String? = null
        var locOptionalTitle: String? = null
        var locSubtitle: NetworkMarkup? = null
        var locSnippet: String? = null
        var locContent: NetworkMarkup? = null
        var locCreatedAt: String? = null
        var locUpdatedAt: String? = null
        var locAuthor: Author? = null
        var locCover: CoverDTO? = null
        var locProducts: List<RefProduct>? = null
        var locTags: List<TagCloudItem>? = null
        var locPublishedAt: String? = null
        while (hasNext()) {
            // selectName returns the matched key's index in options, or -1 for any name not listed
            // there.
            when (selectName(options)) {
                // A JSON null for a required key throws here through unexpectedNull, naming both
                // the Kotlin property and the JSON key. For example {"id": null} fails before any
                // later key is read.
                0 -> locId = idAdapter.fromJson(this)
                    ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        this,
                    )

                1 -> locSource = sourceAdapter.fromJson(this)

                2 -> locSourceUrl = sourceAdapter.fromJson(this)

                // The url_part value is kept in locUrlPath and later passed to the constructor as
                // urlPart.
                3 -> locUrlPath = sourceAdapter.fromJson(this)

                4 -> locMainTitle = mainTitleAdapter.fromJson(this)
                    ?: throw Util.unexpectedNull(
                        "mainTitle",
                        "main_title",
                        this,
                    )

                5 -> locOptionalTitle = sourceAdapter.fromJson(this)

                6 -> locSubtitle = subtitleAdapter.fromJson(this)
                    ?: throw Util.unexpectedNull(
                        "subtitle",
                        "subtitle",
                        this,
                    )

                7 -> locSnippet = sourceAdapter.fromJson(this)

                // content is the only markup field allowed to be null, so no check follows the
                // read.
                8 -> locContent = contentAdapter.fromJson(this)

                // Timestamps stay as raw strings; this adapter does no date parsing.
                9 -> locCreatedAt = mainTitleAdapter.fromJson(this)
                    ?: throw Util.unexpectedNull(
                        "createdAt",
                        "created_at",
                        this,
                    )

                10 -> locUpdatedAt = mainTitleAdapter.fromJson(this)
                    ?: throw Util.unexpectedNull(
                        "updatedAt",
                        "updated_at",
                        this,
                    )

                11 -> locAuthor = authorAdapter.fromJson(this)
                    ?: throw Util.unexpectedNull(
                        "author",
                        "author",
                        this,
                    )

                12 -> locCover = coverAdapter.fromJson(this)
                    ?: throw Util.unexpectedNull(
                        "cover",
                        "cover",
                        this,
                    )

                // An empty array is accepted as an empty list; only a JSON null or a missing key
                // is rejected.
                13 -> locProducts = productsAdapter.fromJson(this)
                    ?: throw Util.unexpectedNull(
                        "products",
                        "products",
                        this,
                    )

                14 -> locTags = tagsAdapter.fromJson(this)
                    ?: throw Util.unexpectedNull(
                        "tags",
                        "tags",
                        this,
                    )

                15 -> locPublishedAt = mainTitleAdapter.fromJson(this)
                    ?: throw Util.unexpectedNull(
                        "publishedAt",
                        "published_at",
                        this,
                    )

                -1 -> {
                    // Both the name and its value must be skipped, or the next pass would treat
                    // the unknown value as a key.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // Any required slot still null here was never present in the input and throws
        // missingProperty. The checks run in argument order, so {"id": 1} alone fails on mainTitle
        // first. Optional slots pass through as null.
        return@run Article(
            id = locId
                ?: throw Util.missingProperty(
                    "id",
                    "id",
                    this,
                ),
            source = locSource,
            sourceUrl = locSourceUrl,
            urlPart = locUrlPath,
            mainTitle = locMainTitle
                ?: throw Util.missingProperty(
                    "mainTitle",
                    "main_title",
                    this,
                ),
            optionalTitle = locOptionalTitle,
            subtitle = locSubtitle
                ?: throw Util.missingProperty(
                    "subtitle",
                    "subtitle",
                    this,
                ),
            snippet = locSnippet,
            content = locContent,
            createdAt = locCreatedAt
                ?: throw Util.missingProperty(
                    "createdAt",
                    "created_at",
                    this,
                ),
            updatedAt = locUpdatedAt
                ?: throw Util.missingProperty(
                    "updatedAt",
                    "updated_at",
                    this,
                ),
            author = locAuthor
                ?: throw Util.missingProperty(
                    "author",
                    "author",
                    this,
                ),
            cover = locCover
                ?: throw Util.missingProperty(
                    "cover",
                    "cover",
                    this,
                ),
            products = locProducts
                ?: throw Util.missingProperty(
                    "products",
                    "products",
                    this,
                ),
            tags = locTags
                ?: throw Util.missingProperty(
                    "tags",
                    "tags",
                    this,
                ),
            publishedAt = locPublishedAt
                ?: throw Util.missingProperty(
                    "publishedAt",
                    "published_at",
                    this,
                ),
        )
    }

    /**
     * Only non-null articles can be written here; nullable output needs the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: Article?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call, in the same order as options, including optional keys
        // whose value is null.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("source")
        sourceAdapter.toJson(writer, value.source)
        writer.name("source_url")
        sourceAdapter.toJson(writer, value.sourceUrl)
        writer.name("url_part")
        sourceAdapter.toJson(writer, value.urlPart)
        writer.name("main_title")
        mainTitleAdapter.toJson(writer, value.mainTitle)
        writer.name("optional_title")
        sourceAdapter.toJson(writer, value.optionalTitle)
        writer.name("subtitle")
        subtitleAdapter.toJson(writer, value.subtitle)
        writer.name("snippet")
        sourceAdapter.toJson(writer, value.snippet)
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.name("created_at")
        mainTitleAdapter.toJson(writer, value.createdAt)
        writer.name("updated_at")
        mainTitleAdapter.toJson(writer, value.updatedAt)
        writer.name("author")
        authorAdapter.toJson(writer, value.author)
        writer.name("cover")
        coverAdapter.toJson(writer, value.cover)
        writer.name("products")
        productsAdapter.toJson(writer, value.products)
        writer.name("tags")
        tagsAdapter.toJson(writer, value.tags)
        writer.name("published_at")
        mainTitleAdapter.toJson(writer, value.publishedAt)
        writer.endObject()
    }

    /**
     * Produces the text GeneratedJsonAdapter(Article); 37 is only the builder's initial capacity
     * and does not change the result.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("Article")
        append(')')
    }
}

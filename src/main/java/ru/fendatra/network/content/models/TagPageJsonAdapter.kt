/*
 * Builds a TagPage from a JSON object and writes one back, using the same scan-then-construct
 * pattern as the other adapters in this package. fromJson keeps a nullable local for each property
 * and fills it when selectName matches that key's position in options. After endObject it passes
 * the locals to the constructor. Required keys (id, url_part, title, total_count, page,
 * max_per_page, breadcrumbs) throw when missing or null. seo_description, snippet, cover,
 * related_materials, children and related_tags simply stay null. Each value type has one adapter,
 * reused by every property of that type.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] для сериализации и десериализации страницы тега
 *
 * Инструмент разбора JSON, для формирования страницы тега [TagPage].
 *
 * @property options JSON-селектор для удобной работы с JsonReader.kt
 */
internal class TagPageJsonAdapter(moshi: Moshi) : JsonAdapter<TagPage>() {
  /**
   * These positions are the indices 0 to 12 handled in fromJson, so inserting or reordering a name
   * shifts every later branch; for example, total_count is 6 and related_tags is 12.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "url_part", "title", "seo_description", "snippet", "cover", "total_count", "page",
      "max_per_page", "breadcrumbs", "related_materials", "children", "related_tags")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "urlPart")

  /**
   * Nullable String adapter: a JSON null comes back as null instead of throwing, which is why
   * seo_description and snippet need no elvis check.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "seoDescription")

  private val coverAdapter: JsonAdapter<CoverDTO?> = moshi.adapter(CoverDTO::class.java,
      emptySet(), "cover")

  private val breadcrumbsAdapter: JsonAdapter<List<Breadcrumb>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Breadcrumb::class.java), emptySet(),
      "breadcrumbs")

  private val materialTilesAdapter: JsonAdapter<List<MaterialTile>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, MaterialTile::class.java), emptySet(),
      "relatedMaterials")

  /**
   * Shared by childrenTags and relatedTags, which are both lists of Filter.
   */
  private val filtersAdapter: JsonAdapter<List<Filter>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Filter::class.java), emptySet(),
      "childrenTags")

  override fun fromJson(reader: JsonReader): TagPage {
    var id: Int? = null
    var urlPart: String? = null
    var title: String? = null
    var seoDescription: String? = null
    var snippet: String? = null
    var cover: CoverDTO? = null
    var totalCount: Int? = null
    var page: Int? = null
    var maxPerPage: Int? = null
    var breadcrumbs: List<Breadcrumb>? = null
    var relatedMaterials: List<MaterialTile>? = null
    var childrenTags: List<Filter>? = null
    // For required properties, a local that is still null after the loop means its key never
    // arrived.
    var relatedTags: List<Filter>? = null


    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {

        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }

        1 -> {
          urlPart = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("urlPart", "url_part", reader)
        }

        2 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        }

        3 -> {
          seoDescription = nullableStringAdapter.fromJson(reader)
        }

        4 -> {
          snippet = nullableStringAdapter.fromJson(reader)
        }

        5 -> {
          cover = coverAdapter.fromJson(reader)
        }

        // total_count, page and max_per_page all go through intAdapter and are stored as read; no
        // check ties page to totalCount or maxPerPage.
        6 -> {
          totalCount =
          intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount", "total_count", reader)
        }

        7 -> {
          page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
        }

        8 -> {
          maxPerPage = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("maxPerPage", "max_per_page", reader)
        }

        // breadcrumbs is required: an empty array is accepted, but null or a missing key throws.
        9 -> {
          breadcrumbs = breadcrumbsAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("breadcrumbs", "breadcrumbs", reader)
        }

        10 -> {
          relatedMaterials = materialTilesAdapter.fromJson(reader)
        }

        11 -> {
          childrenTags = filtersAdapter.fromJson(reader)
        }

        // The JSON keys children and related_tags map to childrenTags and relatedTags; either may
        // be null or absent.
        12 -> {
          relatedTags = filtersAdapter.fromJson(reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    // Example:
    // {"id":1,"url_part":"t","title":"T","total_count":0,"page":1,"max_per_page":20,"breadcrumbs":[]}
    // passes every check and gives a TagPage whose six optional properties are null.
    return TagPage(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        urlPart = urlPart ?: throw Util.missingProperty("urlPart", "url_part", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        seoDescription = seoDescription,
        snippet = snippet,
        cover = cover,
        totalCount = totalCount ?: throw Util.missingProperty("totalCount", "total_count", reader),
        page = page ?: throw Util.missingProperty("page", "page", reader),
        maxPerPage = maxPerPage ?: throw Util.missingProperty("maxPerPage", "max_per_page", reader),
        breadcrumbs = breadcrumbs ?: throw Util.missingProperty("breadcrumbs", "breadcrumbs", reader),
        relatedMaterials = relatedMaterials,
        childrenTags = childrenTags,
        relatedTags = relatedTags
    )
  }

  override fun toJson(writer: JsonWriter, value_: TagPage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Writes all thirteen names in declaration order; for null optional values, whether the name
    // is kept depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id); writer.name("url_part")
    stringAdapter.toJson(writer, value_.urlPart)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("seo_description")
    nullableStringAdapter.toJson(writer, value_.seoDescription)
    writer.name("snippet")
    nullableStringAdapter.toJson(writer, value_.snippet)
    writer.name("cover")
    coverAdapter.toJson(writer, value_.cover)
    writer.name("total_count")
    intAdapter.toJson(writer, value_.totalCount); writer.name("page")
    intAdapter.toJson(writer, value_.page); writer.name("max_per_page")
    intAdapter.toJson(writer, value_.maxPerPage); writer.name("breadcrumbs")
    breadcrumbsAdapter.toJson(writer, value_.breadcrumbs)
    writer.name("related_materials")
    materialTilesAdapter.toJson(writer, value_.relatedMaterials)
    writer.name("children")
    filtersAdapter.toJson(writer, value_.childrenTags)
    writer.name("related_tags")
    filtersAdapter.toJson(writer, value_.relatedTags)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TagPage)"

}

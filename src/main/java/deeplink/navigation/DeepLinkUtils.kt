/*
 * Turns deep link URIs into navigation data: a numeric ID from the second path segment, a
 * SearchRoute from the query parameters, and a raw query string split into a key-to-values map.
 * addTagIds adds to the SearchRoute result, and DeepLinkUtils only forwards to these functions.
 */
package deeplink.navigation

import android.net.Uri
import app.navigation2.Marker
import app.navigation2.SearchRoute

/**
 * Parses an ID segment from a deep link path,
 * supporting both clean ("123") and prefixed ("loyalty-123") formats.
 *
 * Examples:
 *   listOf("products", "123")           → 123
 *   listOf("products", "loyalty-123")   → 123
 *   listOf("products", "abc")           → null
 */
fun parseIdSegment(segments: List<String>): Int? {
    if (segments.size < 2) return null
    val raw = segments[1]
    // Only the text after the first dash is parsed, so "-5" gives 5 but "a-b-7" gives null.
    val prefixIndex = raw.indexOf("-")
    return if (prefixIndex == -1) raw.toIntOrNull()
    else raw.substring(prefixIndex + 1).toIntOrNull()
}

/**
 * Добавить теги в query по айди
 */
fun Uri.addTagIds(pathSegments: List<String>): Marker =
    parseSearchParams().apply {
        // tag_ids then holds just the URI's last path segment, or an empty list if there is none.
        if (pathSegments.size > 1) {
            filters += "tag_ids" to
                (lastPathSegment?.let { listOf(it) } ?: emptyList())
        }
    }

/**
 * Парсинг query параметров строки
 */
internal fun String?.parseQueryParams() =
    mutableMapOf<String, MutableList<String>>().apply {
        this@parseQueryParams?.split("&")?.forEach { entry ->
            runCatching {
                // Entries without "=" fail destructuring and runCatching drops them; "a=1=2" keeps
                // a=1, and "a=1&a=2" gives a=[1,2]. Nothing is percent-decoded.
                entry.split("=").let { (key, value) ->
                    if (key in this) {
                        get(key)?.add(value)
                    } else {
                        put(key, mutableListOf(value))
                    }
                }
            }
        }
    }.mapValues { (_, value) -> value.toList() }.toMap()

fun Uri.parseSearchParams(): SearchRoute =
    queryParameterNames.fold(
        SearchRoute(typeSearch = "all", query = "", filters = mutableMapOf()),
    ) { acc, paramName ->
        when (paramName) {
            "query" -> acc.copy(query = getQueryParameter(paramName).orEmpty())
            "material" -> {
                val materialTypes = getQueryParameters(paramName).filter {
                    it == "recipe" || it == "article" ||
                        it == "news" || it == "product"
                }
                // Unknown values are filtered out first. A single remaining type is used as is,
                // exactly article with news maps to article, and anything else gives all; so
                // material=news&material=video gives news.
                val typeSearch = when {
                    materialTypes.size == 1 ->
                        materialTypes.firstOrNull() ?: "all"

                    materialTypes.size == 2 &&
                        materialTypes.containsAll(
                            listOf("article", "news"),
                        ) -> "article"

                    else -> "all"
                }
                acc.copy(typeSearch = typeSearch)
            }

            else -> {
                val values = getQueryParameters(paramName)
                acc.copy(
                    filters = acc.filters.apply {
                        // The same map is mutated and carried through each copy, so filters from
                        // earlier parameters persist.
                        this[paramName] = values
                    },
                )
            }
        }
    }

/**
 * The helpers above under the names the deep link rules call them by.
 */
object DeepLinkUtils {
    /**
     * parseId and findNumericId give identical results.
     */
    fun parseId(segments: List<String>): Int? = parseIdSegment(segments)

    fun findNumericId(segments: List<String>): Int? = parseIdSegment(segments)

    fun parseQuery(encodedQuery: String?): Map<String, List<String>> = encodedQuery.parseQueryParams()

    fun resolvePath(uri: Uri, segments: List<String>): Marker = uri.addTagIds(segments)

    fun searchRoute(uri: Uri): Marker = uri.parseSearchParams()
}

package app.article

/**
 * Callers build content keys through ContentKeys: the same functions as keyFor and prefixedKey in
 * ContentKeys.kt, e.g. (RECIPE, 5) gives "recipes-5".
 */
object ContentKeys {
    /** Null id gives null; an unknown type string gives the "unknown-" prefix. */
    fun keyFor(contentType: String?, id: Int?): String? = app.article.keyFor(contentType, id)

    fun keyFor(contentType: ContentType, id: Int): String = contentType.prefixedKey(id)

    fun contentKey(contentType: ContentType, id: Int): String = contentType.prefixedKey(id)
}

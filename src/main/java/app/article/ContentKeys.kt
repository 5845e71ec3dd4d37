/*
 * Builds type-prefixed content keys and maps each content type to a screen view name.
 */
package app.article

import app.screens.Screen

/**
 * A null materialId gives null, while an unmatched or null contentType gives a key such as
 * "unknown-5" for id 5.
 */
fun keyFor(contentType: String?, materialId: Int?) = materialId?.let { id ->
    when {
        contentType == ContentType.RECIPE.value -> "recipes-$id"
        contentType == ContentType.ARTICLE.value -> "articles-$id"
        contentType == ContentType.NEWS.value -> "news-$id"
        contentType == ContentType.PRODUCT.value -> "products-$id"
        else -> "unknown-$id"
    }
}

fun ContentType.viewName() = when (this) {
    ContentType.RECIPE -> Screen.RECIPE.viewName
    ContentType.ARTICLE -> Screen.ARTICLE.viewName
    ContentType.NEWS -> Screen.NEWS.viewName
    ContentType.PRODUCT -> Screen.PRODUCT.viewName
}

/**
 * Exhaustive over ContentType, so there is no unknown case; NEWS with id 7 gives "news-7".
 */
fun ContentType.prefixedKey(id: Int) = when (this) {
    ContentType.RECIPE -> "recipes-$id"
    ContentType.ARTICLE -> "articles-$id"
    ContentType.NEWS -> "news-$id"
    ContentType.PRODUCT -> "products-$id"
}

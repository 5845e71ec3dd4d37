/*
 * Four content types, each with a string value, plus lookup from that string.
 */
package app.article

enum class ContentType(val value: String) {
    RECIPE("recipe"),
    ARTICLE("article"),
    NEWS("news"),
    PRODUCT("product");

    companion object {
        /**
         * Exact, case-sensitive match; null or unknown strings return null.
         */
        fun fromValue(string: String?): ContentType? =
            when {
                string == RECIPE.value -> RECIPE
                string == ARTICLE.value -> ARTICLE
                string == NEWS.value -> NEWS
                string == PRODUCT.value -> PRODUCT
                else -> null
            }
    }
}

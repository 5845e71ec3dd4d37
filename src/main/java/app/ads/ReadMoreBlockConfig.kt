/*
 * Pairs the read-more block settings for recipes with those for articles.
 */
package app.ads

data class ReadMoreBlockConfig(
    val recipes: ReadMoreBlockParams,
    val articles: ReadMoreBlockParams
)

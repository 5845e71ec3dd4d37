package app.article.model

/**
 * App-side counters of a material, copied one to one from content.models.MaterialStats.
 */
data class MaterialStats(
    val favoritesCount: Int = 0,
    val commentsCount: Int = 0,
    val ratingCount: Int = 0,
    val totalRating: Double = 0.0,
)

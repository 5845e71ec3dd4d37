/*
 * Copies the four counters of a content MaterialStats into the app's MaterialStats, field for
 * field.
 */
package app.mapper4

import app.article.model.MaterialStats

fun content.models.MaterialStats.mapImage(): MaterialStats {
    return MaterialStats(
        favoritesCount = favoritesCount,
        commentsCount = commentsCount,
        ratingCount = ratingCount,
        totalRating = totalRating
    )
}

package app.clip

import clips.Author

/**
 * @property materialType Type of material.
 */
data class Clip(
    val materialId: Int,
    val mainTitle: String,
    val materialType: MaterialType?,
    val author: Author,
    val ratingCount: Int?,
    val totalRating: Double?,
    val addedByUser: Boolean,
    val addedByUserIntent: Boolean,
    val videoUrl: String,
    val videoId: String
)

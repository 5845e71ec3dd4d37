package app.rating.model

import ru.fendatra.rating_material.models.Rating

/**
 * A material's rating as last set by the user: the rating with the material's id and type value.
 */
data class MaterialRating(
    val rating: Rating,
    val materialId: Int,
    val materialType: String,
)

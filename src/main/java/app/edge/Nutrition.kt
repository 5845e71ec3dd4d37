package app.edge

/**
 * Nutrition values already formatted for display: calories as a whole number, the rest with one
 * decimal place.
 */
data class Nutrition(
    val kcal: String,
    val proteins: String,
    val fats: String,
    val carbo: String,
)

/*
 * Builds the DTO for a picked ingredient; weight is always 0.0 and a null count becomes 0.0.
 */
package app.ui.ingredient

import content.models.UgcIngredientDTO
import java.math.BigDecimal

fun UgcIngredient.toUiModel(): UgcIngredientDTO {
    return UgcIngredientDTO(
        id = product.id,
        weight = 0.0,
        customMeasure = measure.code,
        customMeasureCount = measureCount?.let {
            // Going through the decimal text keeps 0.1f as 0.1 instead of 0.10000000149011612.
            BigDecimal(it.toString()).toDouble()
        }?:0.0
    )
}

package app.ui.ingredient

import content.models.UgcIngredientDTO
import java.math.BigDecimal

fun UgcIngredient.toUiModel(): UgcIngredientDTO {
    return UgcIngredientDTO(
        productId = product.id,
        quantity = 0.0,
        unit = measure.code,
        measureCount = measureCount?.let {
            // Going through the string makes 0.1f become 0.1, not 0.10000000149011612.
            BigDecimal(it.toString()).toDouble()
        }?:0.0
    )
}

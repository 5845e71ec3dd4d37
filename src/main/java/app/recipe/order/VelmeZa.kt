/*
 * Holds one recipe order and sums its matched, checked products once, at construction.
 */
package app.recipe.order

import java.math.BigDecimal

data class VelmeZa(
    val recipeId: Int,
    val recipeTitle: String,
    val serving: Int,
    val products: List<VelmeZaProduct>,
    /** Кол-во найденных продуктов */
    val matchedProducts: Int,
) {
    /** Сумма по отмеченным найденным продуктам */
    val totalWeight: BigDecimal =
        products.filter { it.isMatched && it.checkboxState.value }.fold(BigDecimal.valueOf(0)) { acc, product ->
            val selectedSuggestedProduct = product.selectedSuggestedProduct ?: throw IllegalArgumentException("VelmeZa selectedSuggestedProduct is null")
            // Adds quantity times salePrice, or price when salePrice is null, so quantity 2 at 180
            // adds 360. Because it is fixed at construction, the sum ignores later checkbox
            // toggles.
            acc + (selectedSuggestedProduct.quantity)
                .times((selectedSuggestedProduct.salePrice ?: selectedSuggestedProduct.price))
        }
}

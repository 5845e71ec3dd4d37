/*
 * Describes one recipe ingredient with a display weight and its suggested products, whose first
 * entry is selected by default, or null when there are none. The companion converts suggestion
 * lists to and from JSON.
 */
package app.recipe.order

import android.net.Uri
import androidx.compose.runtime.MutableState
import java.math.BigDecimal
import java.math.BigInteger

data class VelmeZaProduct(
    /** Название продукта */
    val title: String,
    /** Productid */
    val productId: Int,
    /** Мера */
    val measure: String,
    /** Вес */
    val weight: BigDecimal,
    /** Найден ли продукт */
    val isMatched: Boolean,
    /** Кол-во продуктов */
    val itemsCount: Int,
    /** Продукты-суггесты */
    val items: List<VelmeZaSuggestedProduct>,

    /** Чекбокс */
    val checkboxState: MutableState<Boolean>,

    /** Выбранный продукт-суггест */
    val selectedSuggestedProduct: VelmeZaSuggestedProduct? = items.firstOrNull(),
) {
    /**
     * Positive weights lose trailing zeros and gain the suffix " г", so 1000.00 becomes "1000 г";
     * zero or negative weights show measure instead.
     */
    val formattedWeight: String = if (weight > BigDecimal.ZERO) "${(if (weight.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else weight.stripTrailingZeros()).toPlainString()} г" else measure

    companion object ProductListConverter {
        fun String.parseProducts(): List<VelmeZaSuggestedProduct> {
            return kotlinx.serialization.json.Json.decodeFromString(
                kotlinx.serialization.builtins.ListSerializer(VelmeZaSuggestedProduct.serializer()), this
            )
        }

        /**
         * Percent-encodes the JSON for use in a URI; parseProducts does not undo this, so the
         * string must be decoded before parsing.
         */
        fun List<VelmeZaSuggestedProduct>.encodeProducts(): String {
            return Uri.encode(
                kotlinx.serialization.json.Json.encodeToString(
                    kotlinx.serialization.builtins.ListSerializer(VelmeZaSuggestedProduct.serializer()), this
                )
            )
        }
    }
}

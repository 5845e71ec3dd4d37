/*
 * Registers the fridge route in a navigation graph and supplies a fixed list of default products
 * that the main screen filters into suggestions.
 */
package app.fridge

import androidx.navigation.NavGraphBuilder
import app.core3.composable
import app.navigation2.Route
import fridge.FridgeProduct

internal fun getProducts(): List<FridgeProduct> = defaultProducts()

fun NavGraphBuilder.addProductsScreen() {
    composable(route = Route.Fridge.path) {
        FridgeMainScreen()
    }
}

/**
 * A new list is built on each call; each entry pairs a numeric id with a product name.
 */
private fun defaultProducts() = listOf(
    FridgeProduct(456, "Яйца"),
    FridgeProduct(108, "Картофель"),
    FridgeProduct(290, "Лук"),
    FridgeProduct(219, "Морковь"),
    FridgeProduct(211, "Молоко"),
    FridgeProduct(272, "Помидоры"),
    FridgeProduct(388, "Сыр"),
    FridgeProduct(292, "Рис"),
    FridgeProduct(195, "Макароны"),
    FridgeProduct(74, "Гречка"),
)

/*
 * Builds product URL paths and registers the product card destination in a Compose navigation
 * graph. The destination takes an integer productId argument and renders productCardComposable.
 */
package app.productcard

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.navigation2.Route2

fun productPath(productId: Int, slug: String): String {
    return buildProductPath(productId, slug)
}

private fun buildProductPath(productId: Int, slug: String): String {
    // No separator is added before the slug: slug "x" and id 42 give
    // "x/shop/samplemart/products/42".
    return slug + "/shop/samplemart/products/" + productId
}

fun NavGraphBuilder.addProductDetailsDestination() {
    composable(
        Route2.ProductCard.route,
        listOf(
            navArgument("productId") { type = NavType.IntType }
        ),
        content = productCardComposable
    )
}

/*
 * Pairs each destination with a route pattern whose braced segments are argument placeholders.
 * Destinations that take arguments add buildRoute, which fills those slots with values in the same
 * order. Only the Category and Subcategory builders URL-encode text; the others insert values as
 * given.
 */
package app.navigation2

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

sealed class Route2(val route: String) {
    data object MainCatalog : Route2("main_catalog")
    data object NewCart : Route2("new_cart")
    data object Orders : Route2("orders")
    data object CartItemRecipeUsage : Route2("cart_item_recipes_usage")
    data object Checkout : Route2("checkout/{external_user_id}") {
        fun buildRoute(externalUserId: String) = "checkout/$externalUserId"
    }

    data object Search : Route2("search")
    data object StoreSorting : Route2(route = "sorting/{sortBy}") {
        fun buildRoute(sortBy: String?) = "sorting/" + sortBy
    }

    data object VelmeZa : Route2("recipe_order/{recipeId}/{serving}/{storeId}") {
        fun buildRoute(recipeId: Int, serving: Int, storeId: Int) =
            "recipe_order/$recipeId/$serving/$storeId"
    }

    /**
     * buildRoute takes selectedId before productId, but the path puts productId first, matching
     * the pattern's {product_id}/{selected_id} order.
     */
    data object RecipeElveNix : Route2("recipe_replace_ingredient/{ingredients}/{product_id}/{selected_id}") {

        fun buildRoute(
            ingredients: String,
            selectedId: Int,
            productId: Int,
        ) = "recipe_replace_ingredient/$ingredients/$productId/$selectedId"
    }

    /**
     * Arguments sit in the query string rather than the path, and buildRoute always writes all
     * seven keys in the pattern's order.
     */
    data object AgeConfirm : Route2(
        "age_confirmation?catId={catId}&catTitle={catTitle}&subCatId={subCatId}&subCatTitle={subCatTitle}&productIdToGo={productIdToGo}&productIdToAdd={productIdToAdd}&addThisProduct={addThisProduct}"
    ) {

        fun buildRoute(
            catId: Int? = null,
            catTitle: String? = null,
            subCatId: Int? = null,
            subCatTitle: String? = null,
            productIdToGo: Int? = null,
            productIdToAdd: Int? = null,
            addThisProduct: Boolean = false,
        ) = "age_confirmation?" +
            "catId=$catId&" +
            "catTitle=${catTitle}&" +
            "subCatId=$subCatId&" +
            "subCatTitle=$subCatTitle&" +
            "productIdToGo=$productIdToGo&" +
            "productIdToAdd=$productIdToAdd&" +
            "addThisProduct=$addThisProduct"
    }

    data object CompositionBottomSheet : Route2(
        RouteBuilder.buildPath(
            prefix = ScreenName.COMPOSITION_BOTTOM_SHEET,
            ArgName.TITLE, ArgName.DESCRIPTION
        )
    ) {
        /**
         * Puts title and description straight after the screen prefix, in the pattern's argument
         * order.
         */
        fun buildRoute(title: String, description: String) =
            "${ScreenName.COMPOSITION_BOTTOM_SHEET.value}/$title/$description"
    }

    data object ProductCard : Route2(
        route = "store_product/{productId}"
    ) {
        fun buildRoute(productId: Int) = "store_product/$productId"
    }

    data object Category : Route2("category/{catId}/{catTitle}") {
        /**
         * Encodes the title as UTF-8 form data, then swaps + for %20 so spaces read as path
         * spaces; "Fruit & Veg" with catId 5 gives "category/5/Fruit%20%26%20Veg".
         */
        fun buildRoute(catId: Int, catTitle: String?): String =
            "category/$catId/${catTitle?.let { URLEncoder.encode(it, StandardCharsets.UTF_8.name()).replace("+", "%20") }}"
    }

    data object Subcategory : Route2("subcategory/{subCatId}/{subCatTitle}") {
        /**
         * Encodes the title with URLEncoder only, so spaces stay as +; "Ice cream" with subCatId 3
         * gives "subcategory/3/Ice+cream".
         */
        fun buildRoute(subCatId: Int, subCatTitle: String?): String {
            val encodedSubCatTitle = subCatTitle?.let {
                URLEncoder.encode(it, StandardCharsets.UTF_8.name())
            }
            return "subcategory/$subCatId/$encodedSubCatTitle"
        }
    }
}

/*
 * Maps each recipe-form destination to a route pattern and its argument declarations; destinations
 * with a braced placeholder also offer buildRoute, which fills that segment with a concrete value.
 */
package app.recipe.form

import android.text.TextUtils
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation2.ArgName

sealed class Route(val route: String, val navArguments: List<NamedNavArgument> = emptyList()) {
    data object Main : Route("ugc_recipe_main")

    data object PickProduct : Route("pick_product/{added_products}", configureAddedProductsArg()) {
        fun buildRoute(addedProductsInString: String) = "pick_product/$addedProductsInString"
    }

    data object PickMeasure : Route("pick_measure")

    data object PickIngredient : Route("pick_ingredient/{added_products}", configureAddedProductsArg()) {
        /**
         * Joins the ids with commas inside brackets, so listOf(3, 7) becomes
         * pick_ingredient/[3,7], and an empty list gives pick_ingredient/[].
         */
        fun buildRoute(addedProducts: List<Int>) =
                "pick_ingredient/[${TextUtils.join(",", addedProducts)}]"
    }

    data object PickKitchen : Route("pick_kitchen")

    data object FillEmail : Route("fill_email")

    data object FillPromoCode : Route("fill_promo_code/{${ArgName.FROM_DEEPLINK.key}}") {
        fun buildRoute(isFromDeeplink: Boolean = false) =
            "fill_promo_code/$isFromDeeplink"
    }
}

/**
 * Shared by PickProduct and PickIngredient, so added_products arrives as nullable text, not as a
 * typed list.
 */
private fun configureAddedProductsArg() = listOf(
    navArgument("added_products") {
        type = NavType.StringType
        nullable = true
    }
)

/*
 * Holds the immutable state of the recipe order screen. Serving, recipe and store ids must be
 * given, and every other field defaults to idle or empty. The product card sheet keeps its own
 * nested state.
 */
package ru.x5.feature_recipe_order.order.mvi

import app.cart2.ProductCard
import app.ui4.MviState
import app.error.AppError
import app.recipe.order.OrderOutcome
import app.recipe.order.VelmeZa

data class VelmeZaState(
    val serving: Int,
    val recipeId: Int,
    val storeId: Int,
    val result: VelmeZaResult = VelmeZaResult.Idle,
    val isBuyButtonLoading: Boolean = false,
    val data: VelmeZa? = null,
    val warning: OrderOutcome? = null,
    val isOpenScreenAnalyticsSent: Boolean = false,
    val isSuccess: Boolean = false,
    val productCardState: ProductCardState = ProductCardState(),
) : MviState {

    data class ProductCardState(
        val goodsId: Int? = null,
        val isLoading: Boolean = false,
        val product: ProductCard? = null,
        val hasError: Boolean = false,
        val isAgeConfirmed: Boolean = false,
    )

    /**
     * `isLoading` is true only for `Loading`. `Idle`, `Success` and `Error` all give false.
     */
    sealed class VelmeZaResult {
        object Loading : VelmeZaResult()

        object Success : VelmeZaResult()

        object Idle : VelmeZaResult()

        /**
         * Error is a plain class, so two `Error` instances compare by reference.
         */
        class Error(val error: AppError) : VelmeZaResult()

        val isLoading: Boolean
            get() = this is Loading
    }
}

/*
 * Lists every action the order store can receive: load requests, optionally tied to a store or
 * product id, portion changes, cart addition with a success callback, results carrying state,
 * errors, warnings, and per-ingredient edits addressed by index.
 */
package ru.x5.feature_recipe_order.order.mvi

import app.error.AppError
import app.ui4.MviAction
import app.recipe.order.OrderOutcome

sealed class VelmeZaAction : MviAction {
    object Load : VelmeZaAction()
    class LoadWithStoreId(val storeId: Int) : VelmeZaAction()
    class LoadProduct(val productId: Int) : VelmeZaAction()
    object IncreasePortions : VelmeZaAction()
    object DecreasePortions : VelmeZaAction()
    class AddToCart(val onAddedSuccessfully: () -> Unit) : VelmeZaAction()
    class SendAnalyticsOpenScreen(val state: VelmeZaState) : VelmeZaAction()
    class Data(val state: VelmeZaState) : VelmeZaAction()
    class Error(val error: AppError) : VelmeZaAction()
    class Warning(val warningType: OrderOutcome) : VelmeZaAction()
    object ClearWarning : VelmeZaAction()
    class IngredientChanged(val index: Int, val value: Int) : VelmeZaAction()
    class UpdateCheckboxState(val index: Int, val checked: Boolean) : VelmeZaAction()
}

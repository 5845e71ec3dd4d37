/*
 * MVI actions for the order flow: three ways to load, whole-state Data snapshots, portion and
 * per-ingredient changes, cart additions, warning and error signalling, an analytics event and
 * checkbox toggles.
 */
package ru.fendatra.feature_recipe_order.order.mvi

import cart.CartItem
import app.ui4.MviAction
import ru.fendatra.core.types.ExceptionType
import warnings.WarningType

sealed class VelmeZaAction : MviAction {

    class LoadWithStoreId(val storeId: Int) : VelmeZaAction()

    class LoadProduct(val productId: Int) : VelmeZaAction()

    object Load : VelmeZaAction()

    /**
     * Carries a whole VelmeZaState snapshot rather than a field-level change.
     */
    class Data(val state: VelmeZaState) : VelmeZaAction()

    object IncreasePortions : VelmeZaAction()

    object DecreasePortions : VelmeZaAction()

    /**
     * Refers to the ingredient by its position and pairs it with a portion count.
     */
    class IngredientChanged(val ingredientIndex: Int, val portions: Int) : VelmeZaAction()

    class AddToCart(val item: CartItem) : VelmeZaAction()

    object ClearWarning : VelmeZaAction()

    class Warning(val warningType: WarningType) : VelmeZaAction()

    class Error(val error: ExceptionType) : VelmeZaAction()

    /**
     * Like Data, carries a full VelmeZaState rather than selected fields.
     */
    class SendAnalyticsOpenScreen(val state: VelmeZaState) : VelmeZaAction()

    class UpdateCheckboxState(val index: Int, val checked: Boolean) : VelmeZaAction()
}

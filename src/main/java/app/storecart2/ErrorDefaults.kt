package app.storecart2

import androidx.annotation.StringRes
import ru.x5.food.R

/**
 * String resources of the store cart's errors (ErrorText and the cart screen's warnings).
 */
object ErrorDefaults {

    @StringRes
    val defaultErrorTitle: Int = R.string.store_cart_error_title

    // Format string: its one placeholder takes the support id.
    @StringRes
    val supportIdMessage: Int = R.string.store_cart_support_id_message

    @StringRes
    val addGoodsTitle: Int = R.string.store_cart_add_goods_error_title

    @StringRes
    val addGoodsMessage: Int = R.string.store_cart_add_goods_error_message

    @StringRes
    val deleteCartTitle: Int = R.string.store_cart_delete_cart_error_title

    @StringRes
    val deleteCartMessage: Int = R.string.store_cart_delete_cart_error_message

    @StringRes
    val reduceGoodsTitle: Int = R.string.store_cart_reduce_goods_error_title

    @StringRes
    val reduceGoodsMessage: Int = R.string.store_cart_reduce_goods_error_message

    // The cart's two confirmations (app/ui/textbutton: EmptyButton, ButtonLabels; FilledButton,
    // ButtonLabelsExtra). First: changing the address of a filled cart empties it (ConfirmOrder);
    // its confirm clears the cart. Second: the order was not placed (ShowAlert, a closed
    // checkout); its confirm opens the address picker.
    @StringRes
    val firstTitle: Int = R.string.store_change_address_title

    @StringRes
    val firstMessage: Int = R.string.store_cart_change_address_message

    @StringRes
    val firstConfirm: Int = R.string.store_cart_clear_confirm

    @StringRes
    val secondTitle: Int = R.string.store_cart_order_aborted_title

    @StringRes
    val secondConfirm: Int = R.string.add_address_info_action

    @StringRes
    val cancel: Int = R.string.label_act_cancel
}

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

    // The two confirm dialogs of app/ui/textbutton (ButtonLabels, ButtonLabelsExtra): nothing
    // names their texts, so they take the general error texts.
    @StringRes
    val firstTitle: Int = R.string.store_cart_error_title

    @StringRes
    val firstMessage: Int = R.string.error_default

    @StringRes
    val firstConfirm: Int = R.string.retry

    @StringRes
    val secondTitle: Int = R.string.error_default

    @StringRes
    val secondConfirm: Int = R.string.retry

    @StringRes
    val cancel: Int = R.string.label_act_cancel
}

package sheetresources

import ru.x5.food.R

/** Illustration of the add-delivery-address info sheet (bottomsheet.InfoBottomSheet). */
object SheetDrawables {
    val illustration: Int = R.drawable.cart_state_image_light
}

/** Texts of the add-delivery-address info sheet (bottomsheet.InfoBottomSheet). */
object SheetStrings {
    val title: Int = R.string.add_address_info_title
    val description: Int = R.string.add_address_info_description
    val action: Int = R.string.add_address_info_action
}

package app.servicesstate

import androidx.annotation.StringRes
import ru.x5.food.R

/**
 * The services tab's three sections, as the string ids of their titles. The id is also what a tile
 * click carries as its block (ServicesViewEvent.ServiceClick.blockTitle), resolved by the store for
 * analytics. Titles: GUESS (no text for them in the tree; named by the section contents).
 */
object ServiceBlock {
    @StringRes val cookbook: Int = R.string.services_block_cookbook
    @StringRes val shop: Int = R.string.services_block_shop
    @StringRes val selection: Int = R.string.services_block_selection
}

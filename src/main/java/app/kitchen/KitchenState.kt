/*
 * Four screen states; only Content carries data, namely the kitchens to list.
 */
package app.kitchen

import kotlinx.collections.immutable.ImmutableList
import app.kitchen2.NationalKitchen

sealed class KitchenState {

    object Empty : KitchenState()

    object Error : KitchenState()

    object Loading : KitchenState()

    class Content(val list: ImmutableList<NationalKitchen>) : KitchenState()
}

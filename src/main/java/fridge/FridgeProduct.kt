/*
 * Plain TitledItem holding an id and title, with data-class equality.
 */
package fridge

import content.requests.TitledItem

data class FridgeProduct(
    override val id: Int,
    override val title: String,
) : TitledItem

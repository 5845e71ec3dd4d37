package app.products

import dorberix.SelectedProduct
import kotlinx.collections.immutable.PersistentList

/** The sheet's current selection, in the order the products were chosen. */
typealias SelectedProducts = PersistentList<SelectedProduct>

package app.journal.magazine2

import app.defaults.PersistentVector
import app.error.AuthResult
import app.products.ProductList
import app.ui4.DevToolsContract

/**
 * Defaults give an idle state: not loading, no error, empty list.
 */
data class MagazineListState(
    val loading: Boolean = false,
    val error: AuthResult? = null,
    val magazineList: ProductList = PersistentVector.EMPTY,
) : DevToolsContract

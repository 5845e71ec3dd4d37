package search.result.mvi

import app.defaults.PersistentVector
import app.products.ProductList

/**
 * suggestionsList defaults to empty and is never null, unlike mostPopularList.
 */
data class SuggesterState(
    val isActive: Boolean = false,
    val isLoading: Boolean = false,
    val mostPopularList: ProductList? = null,
    val suggestionsList: ProductList = PersistentVector.EMPTY
)

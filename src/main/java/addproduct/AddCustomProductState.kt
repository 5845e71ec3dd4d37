package addproduct

import me.JsonFactory
import yp.ProductList

data class AddCustomProductState(
    val isLoading: Boolean = false,
    val mode: EditMode,
    val editingProductName: ProductDraft = ProductDraft(""),
    val productNames: ProductList = JsonFactory.listOf(arrayOf(ProductDraft(""))),
    val addMoreButtonVisible: Boolean = mode == EditMode.NEW_PRODUCT,
    val addMoreButtonEnable: Boolean = true,
    val shouldShowInstructions: Boolean = true,
)

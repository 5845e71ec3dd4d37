/*
 * Immutable screen state for adding custom products; the draft list starts with one empty draft.
 */
package addproduct

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.ImmutableList

data class AddCustomProductState(
    val isLoading: Boolean = false,
    val mode: EditMode,
    val editingProductName: ProductDraft = ProductDraft(""),
    val productNames: ImmutableList<ProductDraft> = persistentListOf(ProductDraft("")),
    val addMoreButtonVisible: Boolean = mode == EditMode.NEW_PRODUCT,
    val addMoreButtonEnabled: Boolean = true,
    val shouldShowInstructions: Boolean = true,
)

/*
 * Maps picker view events to store actions or navigation: a query change reloads products, a
 * selection saves the picked product and returns, and Empty requests the next page.
 */
package ugc.products

import app.listpicker.ListPickerEvent
import app.navigation2.NavDispatcher
import ru.x5.feature_product_list_picker.ProductStore
import ru.x5.feature_product_list_picker.ProductsAction

internal fun ListPickerEvent.handleViewEvent(store: ProductStore) {
    if (this is ListPickerEvent.QueryChanged) {
        store.dispatch(ProductsAction.LoadProducts(query))
        return
    }
    // A selected item that is not a UgcProduct leaves the saved state untouched, but the screen
    // still navigates back.
    if (this is ListPickerEvent.ItemSelected) {
        item.let { listItem ->
            if (listItem is UgcProduct) {
                NavDispatcher.setSavedState("product", listItem)
            }
        }
        NavDispatcher.navigateBack()
        return
    }
    // Any event other than QueryChanged, ItemSelected and Empty throws
    // NoWhenBranchMatchedException.
    if (this != ListPickerEvent.Empty) throw kotlin.NoWhenBranchMatchedException()
    store.dispatch(ProductsAction.LoadNextPage)
}

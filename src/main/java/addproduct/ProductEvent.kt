/*
 * Events a screen passes to AddCustomProductStore.dispatch. The index fields address entries in
 * productNames, and a shoppingListId of -1 asks for a new list to be created first.
 */
package addproduct

sealed class ProductEvent {
    data object AddNewProduct: ProductEvent()
    data class ProductNameChanged(val index: Int,val newProductName: String): ProductEvent()
    data class ProductNameExceededLimit( val index: Int=0): ProductEvent()
    data class RemoveProduct(val index: Int): ProductEvent()
    data class EditProduct(val newProductName: String): ProductEvent()
    data class SaveProduct(val shoppingListId: Int): ProductEvent()
    data object CloseNotification: ProductEvent()
}

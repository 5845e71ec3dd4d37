/*
 * A view model for a screen that adds several custom products or renames one. It turns each
 * ProductEvent passed to dispatch into a new copy of the state or a one-off effect. The initial
 * state is computed once, from the constructor arguments and one preference. Most helpers read
 * state.state, build an updated copy and write it back through updateState. Saving runs in
 * coroutines: they set isLoading, call the edit or save use case (creating a list first when
 * needed), then clear isLoading and send Success or Error on effects.
 */
package addproduct

import app.analytics2.ShoppingListEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.AppError
import app.error.mapError
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import app.preferences.PreferenceStore
import app.shoppinglist.CreateShoppingListUseCase
import app.shoppinglist.EditCustomProductUseCase
import app.shoppinglist.SaveCustomProductUseCase
import app.settings2.SingleEventChannel
import app.settings2.StateStore

class AddCustomProductStore(
    private val productId: Int,
    private val editingProductName: String,
    private val saveCustomProductRemotelyUseCase: SaveCustomProductUseCase,
    private val editCustomProductRemotelyUseCase: EditCustomProductUseCase,
    private val createShoppingListRemotelyUseCase: CreateShoppingListUseCase,
    appPreferencesManager: PreferenceStore,
    private val shoppingListAnalytics: ShoppingListEvent,
): ViewModel() {

    private val initialState: AddCustomProductState = let {
        // A non-empty name or a non-negative id selects EDIT mode, so id 0 with an empty name
        // still counts as editing here.
        val isEditing = !editingProductName.isNullOrEmpty() || productId >= 0
        val isFirstLaunch = appPreferencesManager.isShoppingListNotificationEnabled()
        // Instructions appear only for a new product and only while the notification preference
        // reads false; init sets that preference after this read.
        AddCustomProductState(
            mode = if (isEditing) EditMode.EDIT else EditMode.NEW_PRODUCT,
            editingProductName = ProductDraft(editingProductName),
            shouldShowInstructions = !isFirstLaunch && !isEditing
        )
    }

    val state =  StateStore(initialState)
    val effects = SingleEventChannel<AddCustomProductEffect>()

    private fun withMayEditedName(name: String, state: AddCustomProductState) = state.copy(
        editingProductName = ProductDraft(name)
    )

    private fun clearEditFlags(state: AddCustomProductState) = state.copy(
        shouldShowInstructions = false
    )

    /**
     * Appends a blank draft. The add-more flag stays true only while the list holds fewer than 10
     * entries, so adding the 10th entry (size 10) turns it off.
     */
    private fun addEmptyProduct(){
        val current = state.state
        val updated = current.productNames.toMutableList().apply { add(ProductDraft("")) }
        val newState = current.copy(
            productNames = updated.toImmutableList(),
            addMoreButtonEnabled = updated.size < 10
        )
        state.updateState { newState }
    }

    private fun updateNewProductName(newName: String){
        state.updateState { withMayEditedName(newName, it) }
    }

    /**
     * A name longer than 500 characters leaves the state unchanged. The index must lie within
     * productNames, or the lookup throws.
     */
    private fun changeProductName(index: Int, newName: String){
        val current = state.state
        val product = current.productNames[index]
        val newState = if (newName.length <= 500) {
            val updated = current.productNames.toMutableList().apply {
                set(index, ProductDraft(newName))
            }
            current.copy(productNames = updated.toImmutableList())
        } else {
            current
        }
        state.updateState { newState }
    }

    /**
     * In EDIT mode the single edited name is flagged and index is ignored. Otherwise the draft at
     * index is flagged and keeps its name.
     */
    private fun markProductEdited(index: Int) {
        val current = state.state
        val newState = if (current.mode == EditMode.EDIT){
            current.copy(
                editingProductName = ProductDraft(current.editingProductName.name, true)
            )
        } else {
            val updated = current.productNames.toMutableList().apply {
                set(index, ProductDraft(this[index].name, true))
            }
            current.copy(productNames = updated.toImmutableList())
        }
        state.updateState { newState }
    }

    /**
     * The flag is recomputed after removal, so going from 10 entries to 9 turns adding back on.
     */
    private fun removeProductAt(index: Int) {
        val current = state.state
        val updated = current.productNames.toMutableList().apply { removeAt(index) }
        val newState = current.copy(
            productNames = updated.toImmutableList(),
            addMoreButtonEnabled = updated.size < 10
        )
        state.updateState { newState }
    }

    private fun closeNotification (){
        state.updateState { clearEditFlags(it) }
    }

    private fun saveProduct(shoppingListId: Int){
        viewModelScope.launch {
            state.updateState { it.copy(isLoading = true) }
        // This check needs a positive id and a non-empty name, so a product with id 0 goes through
        // save rather than edit.
        val isEditing = productId > 0 && editingProductName.isNotEmpty()
            if (isEditing){
                edit(shoppingListId)
            }else{
                save(shoppingListId)
            }
        }
    }

    /**
     * Launches its own coroutine and sets isLoading again. It sends the trimmed edited name with
     * the list and product ids.
     */
    private fun edit(shoppingListId: Int) {
        viewModelScope.launch {
            state.updateState { it.copy(isLoading = true) }
            val result = editCustomProductRemotelyUseCase(
                shoppingListId, productId,
                state.state.editingProductName.name.trim()
            )
            result.onSuccess {
                state.updateState { it.copy(isLoading = false) }
                effects.send(AddCustomProductEffect.Success)
            }
            result.onFailure { exception ->
                state.updateState { it.copy(isLoading = false) }
                effects.send(AddCustomProductEffect.Error(exception.mapError()))
            }
        }
    }

    /**
     * Runs inside the coroutine started by saveProduct. Blank drafts are dropped, but the names
     * that remain are not trimmed.
     */
    private suspend fun save(shoppingListId: Int) {
        // -1 means there is no shopping list yet, so one is created first
        val cartId = if (shoppingListId != -1 ) shoppingListId else createShoppingListRemotelyUseCase().getOrNull()
        // A null id comes from a failed list creation. In that case loading ends and an
        // unknown-reason general failure is sent.
        if (cartId != null){
            val productName = state.state.productNames
                .filterNot { it.name.isBlank() }.map {
                    it.name
                }
            val result = saveCustomProductRemotelyUseCase(
                cartId,
                titles = productName
            )
            result.onSuccess {
                state.updateState { it.copy(isLoading = false) }
                // Runs only after a successful save and records the count and the names actually
                // sent.
                shoppingListAnalytics.onEvent(ShoppingListEvent.Interaction.ClickOnDone(productName.size,productName))
                effects.send(AddCustomProductEffect.Success)
            }
            result.onFailure { exception ->
                state.updateState { it.copy(isLoading = false) }
                effects.send(AddCustomProductEffect.Error(exception.mapError()))
            }
        } else{
            val mappedError = AppError.GeneralFailure.UnknownReason
            state.updateState { it.copy(isLoading = false) }
            effects.send(AddCustomProductEffect.Error(mappedError))
        }
    }

    /**
     * Runs after initialState is built, so the first-launch read sees the preference as it was
     * before this call.
     */
    init {
        appPreferencesManager.setShoppingListNotification()
    }

    /**
     * The only public entry point: each event type maps to exactly one private helper.
     */
    fun dispatch(event: ProductEvent) {
        when(event){
            is ProductEvent.AddNewProduct -> addEmptyProduct()
            is ProductEvent.EditProduct -> updateNewProductName(event.newProductName)
            is ProductEvent.ProductNameChanged -> changeProductName(event.index, event.newProductName)
            is ProductEvent.ProductNameExceededLimit -> markProductEdited(event.index)
            is ProductEvent.RemoveProduct -> removeProductAt(event.index)
            is ProductEvent.CloseNotification -> closeNotification()
            is ProductEvent.SaveProduct -> saveProduct(event.shoppingListId)
        }
    }

}

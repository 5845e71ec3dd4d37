/*
 * Delegates both repository operations to a local state holder: button state updates are written
 * to it, and the recipe shopping-list state is observed as its flow.
 */
package app.shoppinglist

import repository.ShoppingListRepository
import app.shopping.ButtonState
import app.shopping.RecipeShoppingListState
import kotlinx.coroutines.flow.Flow
import statestore.ChannelStateHolder

class ShoppingListRepositoryImpl(
    private val shoppingListLocalDataSource: ChannelStateHolder
) : ShoppingListRepository {

    override fun updateListState(listId: Int, state: ButtonState) {
        shoppingListLocalDataSource.updateState(listId, state)
    }

    override fun getShoppingListFlow(): Flow<RecipeShoppingListState?> = shoppingListLocalDataSource.getStateFlow()
}

package app.shoppinglist

import app.shopping.ShoppingListRepository
import app.shopping.state.ButtonState
import hq.h_2
import statestore.ChannelStateHolder

class ShoppingListRepositoryImpl(
    private val shoppingListLocalDataSource: ChannelStateHolder
) : ShoppingListRepository {

    override fun updateListState(listId: Int, state: ButtonState) {
        shoppingListLocalDataSource.updateState(listId, state)
    }

    /**
     * Returns the holder's flow itself, so states set through updateListState appear here.
     */
    override fun getShoppingListFlow(): h_2<ButtonState> = shoppingListLocalDataSource.stateFlow
}

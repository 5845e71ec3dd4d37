/*
 * Defines every action the store search screen can send to its MVI handler. The actions start or
 * reload a search, deliver results, errors or warnings, take user input (query, paging, sorting),
 * report changes in goods counts and request navigation to the cart or address choice.
 */
package ru.x5.feature_store.search.mvi

import androidx.compose.runtime.MutableState
import app.delivery.FullLocation
import app.error.AppError
import androidx.compose.ui.text.input.TextFieldValue
import app.storecart2.ErrorText
import store.search.StoreSearchState
import app.ui4.MviAction

sealed class StoreSearchAction : MviAction {
    /**
     * Location may be null; it defaults to none.
     */
    class InitSearch(
        val params: FullLocation? = null
    ) : StoreSearchAction()

    object Reload : StoreSearchAction()

    class Data(val state: StoreSearchState) : StoreSearchAction()

    class Error(val error: AppError) : StoreSearchAction()
    class Warning(val warning: ErrorText) : StoreSearchAction()
    object DisableWarning : StoreSearchAction()

    class Search(
        val query: TextFieldValue,
    ) : StoreSearchAction()

    object LoadNextPage : StoreSearchAction()

    /**
     * This carries the MutableState itself rather than a value, so the handler and the sender
     * share one state holder.
     */
    class UpdateSortingType(
        val sortingType: MutableState<sorting.SortOption>,
    ) : StoreSearchAction()

    /**
     * Goods count changes arrive as plain integers.
     */
    class GoodsLoaded(
        val count: Int
    ) : StoreSearchAction()

    class AddGoods(
        val count: Int
    ) : StoreSearchAction()

    class ReduceGoods(
        val count: Int
    ) : StoreSearchAction()

    object OpenCart : StoreSearchAction()

    object ChooseAddress : StoreSearchAction()
}

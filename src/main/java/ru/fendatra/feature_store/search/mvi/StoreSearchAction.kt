/*
 * Enumerates search-feature actions in a sealed class, so handling code can match them
 * exhaustively; payload-free events are singletons, while the others wrap params, a query, sorting
 * state, result state, an error, a warning or a goods id.
 */
package ru.fendatra.feature_store.search.mvi

import messages.ErrorMessage
import params.SearchParams
import app.ui4.MviAction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import sorting.SortingType
import search.SearchState
import ru.fendatra.core.types.ExceptionType

sealed class StoreSearchAction : MviAction {

    class InitSearch(
        val params: SearchParams? = null,
    ) : StoreSearchAction()

    class Data(
        val state: SearchState
    ) : StoreSearchAction()

    class Error(val error: ExceptionType) : StoreSearchAction()
    /**
     * TextFieldValue carries the selection and composition range along with the text.
     */
    class Search(val query: TextFieldValue) : StoreSearchAction()
    /**
     * The payload is the Compose state holder itself, not a plain value, so a write through it is
     * seen by everyone holding that instance.
     */
    class UpdateSortingType(val sortingType: MutableState<SortingType>) : StoreSearchAction()
    class Warning(val message: ErrorMessage?) : StoreSearchAction()
    class GoodsLoaded(val goodsId: Int) : StoreSearchAction()
    object DisableWarning : StoreSearchAction()
    class AddGoods(val goodsId: Int) : StoreSearchAction()
    object OpenCart : StoreSearchAction()
    class ReduceGoods(val goodsId: Int) : StoreSearchAction()
    object Reload : StoreSearchAction()
    object LoadNextPage : StoreSearchAction()
    object ChooseAddress : StoreSearchAction()
}

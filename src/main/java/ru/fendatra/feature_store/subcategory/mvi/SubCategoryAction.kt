/*
 * Defines subcategory actions as a sealed class of MviAction; Start carries the setup arguments,
 * Load, LoadNextPage and the other payload-free events are singletons, and the rest wrap a state,
 * error, warning or goods id.
 */
package ru.fendatra.feature_store.subcategory.mvi

import messages.ErrorMessage
import params.SearchParams
import app.ui4.MviAction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import sorting.SortingType
import subcategory.SubCategoryState
import ru.fendatra.core.types.ExceptionType

sealed class SubCategoryAction : MviAction {

    class Start(
        val params: SearchParams? = null,
        val sortingType: MutableState<SortingType> = mutableStateOf(SortingType.Default),
        val flag: Boolean = false
    ) : SubCategoryAction()

    object Load : SubCategoryAction()
    class Data(val state: SubCategoryState) : SubCategoryAction()
    class Error(val error: ExceptionType) : SubCategoryAction()
    class Warning(val message: ErrorMessage?) : SubCategoryAction()
    class AddGoods(val goodsId: Int) : SubCategoryAction()
    class GoodsLoaded(val goodsId: Int) : SubCategoryAction()
    class ReduceGoods(val goodsId: Int) : SubCategoryAction()
    data object OpenCart : SubCategoryAction()
    object DisableWarning : SubCategoryAction()
    object LoadNextPage : SubCategoryAction()
}

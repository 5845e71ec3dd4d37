/*
 * Declares every category-feature action as a subclass of one sealed MviAction type, so a `when`
 * over CategoryAction can be checked as exhaustive; each subclass carries only the payload its
 * event needs.
 */
package ru.fendatra.feature_store.category.mvi

import messages.ErrorMessage
import params.SearchParams
import category.CategoryState
import app.ui4.MviAction
import ru.fendatra.core.types.ExceptionType

sealed class CategoryAction : MviAction {

    /**
     * Both arguments have defaults, so `Load()` means null params and forceReload false.
     */
    class Load(
        val params: SearchParams? = null,
        val forceReload: Boolean = false
    ) : CategoryAction()
    class Error(val error: ExceptionType) : CategoryAction()
    class Data(val state: CategoryState?) : CategoryAction()
    class Warning(val message: ErrorMessage?) : CategoryAction()
    object DisableWarning : CategoryAction()
    class AddGoods(val goodsId: Int) : CategoryAction()
    class ReduceGoods(val goodsId: Int) : CategoryAction()
    class GoodsLoaded(val goodsId: Int) : CategoryAction()
    data object OpenCart : CategoryAction()
}

package ru.x5.feature_store.subcategory.mvi

import app.core.MutableValue
import core.mutableValueOf
import app.delivery.FullLocation
import app.error.AuthResult
import sorting.SortOption
import app.storecart2.ErrorText
import app.store.subcategory.SubCategoryState
import app.ui4.MviAction

sealed class SubCategoryAction : MviAction {

    /**
     * Defaults are no location, SortOption.Default sorting and no grouping. The default sorting
     * value is built anew for each Start.
     */
    class Start(
        val params: FullLocation? = null,
        val sortingType: MutableValue = mutableValueOf(SortOption.Default),
        val grouped: Boolean = false,
    ) : SubCategoryAction()

    object Load : SubCategoryAction()

    class Data(val state: SubCategoryState) : SubCategoryAction()

    class Error(val error: AuthResult) : SubCategoryAction()
    class Warning(val warning: ErrorText) : SubCategoryAction()
    object DisableWarning : SubCategoryAction()

    class GoodsLoaded(
        val count: Int
    ) : SubCategoryAction()

    class AddGoods(
        val count: Int
    ) : SubCategoryAction()

    class ReduceGoods(
        val count: Int
    ) : SubCategoryAction()

    object LoadNextPage : SubCategoryAction()
    /**
     * Unlike the plain objects, this data object's toString prints just its name.
     */
    data object OpenCart : SubCategoryAction()
}

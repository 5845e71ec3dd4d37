/*
 * Defines every action for the subcategory MVI screen: start with location, sorting and grouping,
 * load, results, errors and warnings, goods-count changes, paging and opening the cart. It matches
 * the search actions except for grouping and the lack of query and address actions.
 */
package ru.x5.feature_store.subcategory.mvi

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.delivery.FullLocation
import app.error.AppError
import sorting.SortOption
import app.storecart2.ErrorText
import app.store.subcategory.SubCategoryState
import app.ui4.MviAction

sealed class SubCategoryAction : MviAction {

    /**
     * Defaults are no location, SortOption.DefaultSort sorting and no grouping. The default sorting
     * value is built anew for each Start.
     */
    class Start(
        val params: FullLocation? = null,
        val sortingType: MutableState<SortOption> = mutableStateOf(SortOption.DefaultSort),
        val isGrouped: Boolean = false,
    ) : SubCategoryAction()

    /**
     * Load takes no parameters, unlike Start, which carries the screen setup.
     */
    object Load : SubCategoryAction()

    class Data(val state: SubCategoryState) : SubCategoryAction()

    class Error(val error: AppError) : SubCategoryAction()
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
     * As a data object, OpenCart gets a readable toString and equality, unlike the plain objects
     * above.
     */
    data object OpenCart : SubCategoryAction()
}

/*
 * Actions of the category screen: Load starts loading, Warning and Error carry problems, and the
 * three goods actions each carry a count.
 */
package ru.x5.feature_store.category.mvi

import app.delivery.FullLocation
import app.error.AppError
import app.ui4.MviAction
import app.storecart2.ErrorText

sealed class CategoryAction : MviAction {

    /**
     * Both parameters have defaults, so Load() means no location and not a reload.
     */
    class Load(
        val goods: FullLocation? = null,
        val reload: Boolean = false
    ) : CategoryAction()

    class Warning(
        val warning: ErrorText
    ) : CategoryAction()

    class Error(
        val error: AppError
    ) : CategoryAction()

    class GoodsLoaded(
        val count: Int
    ) : CategoryAction()

    class AddGoods(
        val count: Int
    ) : CategoryAction()

    class ReduceGoods(
        val count: Int
    ) : CategoryAction()

    object DisableWarning : CategoryAction()

    /**
     * Being a data object, it gets a toString of its name and type-based equals, unlike the plain
     * object above.
     */
    data object OpenCart : CategoryAction()

}

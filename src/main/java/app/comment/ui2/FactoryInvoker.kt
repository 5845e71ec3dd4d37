/*
 * Maps a numeric index to one zero-argument call and returns that call's result untyped. Because
 * FactoryInvoker implements () -> Any?, one instance per index can be passed wherever a
 * no-argument producer is expected. Callers must cast the result to the type that the chosen
 * branch yields. Indexes 0 to 27 call default handlers and a default config, while 28 and every
 * other value build kotlinx.serialization enum serializers.
 */
package app.comment.ui2

import app.catalog.defaultOnCategoryClick
import app.catalog.defaultOnFilterClick
import app.catalog.defaultOnFilterReset
import app.catalog.defaultOnListEnd
import app.catalog.defaultOnListRefresh
import app.catalog.defaultOnProductClick
import app.catalog.defaultOnSortClick
import app.common.DefaultConfig
import app.orders.defaultOnRetry
import app.promo.defaultOnPromoClick
import app.promo.defaultOnPromoClose
import app.recipes.defaultOnHeaderBack
import app.recipes.defaultOnIngredientAdd
import app.recipes.defaultOnIngredientClick
import app.recipes.defaultOnIngredientRemove
import app.recipes.defaultOnIngredientsShare
import app.recipes.defaultOnRecipeClick
import app.recipes.defaultOnRecipeLike
import app.recipes.defaultOnRecipesEnd
import app.recipes.defaultOnRecipesFilter
import app.recipes.defaultOnRecipesRefresh
import app.recipes.defaultOnRecipesSearch
import app.recipes.defaultOnRecipesSort
import app.recipes.defaultOnStepClick
import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay
import kotlinx.serialization.internal.EnumSerializer
import ru.x5.media.presentation.utils.defaultOnAdClick

// Shared invoke() for several no-argument lambdas, selected by index.
class FactoryInvoker(@JvmField val factoryIndex: Int) : () -> Any? {
    /**
     * The index is fixed at construction through the public field factoryIndex. Nothing is cached,
     * so every invoke re-runs the selected call and returns a fresh result.
     */
    override fun invoke(): Any? = when (factoryIndex) {
        0 -> defaultOnDismiss()
        1 -> defaultOnSend()
        2 -> defaultOnBack()
        3 -> defaultOnRetry()
        4 -> defaultOnCategoryClick()
        5 -> defaultOnFilterClick()
        6 -> defaultOnFilterReset()
        7 -> defaultOnProductClick()
        8 -> defaultOnListRefresh()
        9 -> defaultOnListEnd()
        10 -> defaultOnSortClick()
        11 -> defaultOnPromoClick()
        12 -> defaultOnPromoClose()
        13 -> defaultOnAdClick()
        14 -> DefaultConfig()
        15 -> defaultOnRecipeClick()
        16 -> defaultOnRecipeLike()
        17 -> defaultOnStepClick()
        18 -> defaultOnIngredientClick()
        19 -> defaultOnIngredientAdd()
        20 -> defaultOnIngredientRemove()
        21 -> defaultOnIngredientsShare()
        22 -> defaultOnHeaderBack()
        23 -> defaultOnRecipesRefresh()
        24 -> defaultOnRecipesFilter()
        25 -> defaultOnRecipesSort()
        26 -> defaultOnRecipesSearch()
        27 -> defaultOnRecipesEnd()
        // Index 28 yields the WeekDay serializer. Any other index, including negative ones and
        // anything above 28, falls through to the Month serializer instead of raising an error.
        // Each call to values() builds a new copy of the enum array.
        28 -> EnumSerializer("io.ktor.util.date.WeekDay", WeekDay.values())
        else -> EnumSerializer("io.ktor.util.date.Month", Month.values())
    }
}

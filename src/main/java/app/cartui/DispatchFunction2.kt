/*
 * Routes a single argument to one of many handlers selected by a fixed opcode, so one class can
 * serve as a Function1 for cart, article, rating, materials, recipe and home callbacks. Each
 * branch casts the argument to the type its handler expects and returns that handler's result.
 */
package app.cartui

import android.util.Log
import app.article3.ArticlePreviewKt
import app.article3.ArticleScreenKt
import app.article3.ArticleViewKt
import app.comment.ui2.ComposableSingletons
import app.comment.ui2.RatingBottomSheet
import app.comment.ui2.RatingComposables
import app.materials4.MaterialType
import app.readmore.ReadMoreMaterial
import app.recipe.details.RecipeState
import app.search.ui2.HomeItems
import app.ui.loading.MaterialsScreen
import app.ui4.MviState
import ru.x5.feature_recipe.mvi.RecipeStore
import ru.x5.feature_store_cart.mvi.CartIntent

/**
 * opcode is fixed at construction, so a given instance always takes the same branch.
 */
class DispatchFunction2(@JvmField val opcode: Int) : Function1<Any?, Any?> {
    /**
     * A wrong argument type fails at the cast. Casts to Int? and Float? accept null, while
     * non-null targets fail on it. Any opcode outside 0–28, negative ones included, falls to the
     * final branch, which expects a String.
     */
    override fun invoke(argument: Any?): Any? = when (opcode) {
        0 -> CartScreenKt.onCartEvent(argument as CartIntent)
        1 -> {
            // Logs the corruption warning with the exception attached under the FirebaseSessions
            // tag, then returns wj.h_2.b.
            val ex = argument as h5.b_2
            Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", ex)
            wj.h_2.b
        }
        2 -> {
            val map = argument as Map<*, *>
            u1.d_2(map)
        }
        // Returns the argument unchanged.
        3 -> argument
        4 -> ArticleViewKt.onMaterialClick(argument as ReadMoreMaterial)
        5 -> ArticleViewKt.onPageSelected(argument as Int?)
        6 -> ArticleViewKt.onImageClick(argument as Int?)
        7 -> ArticleScreenKt.onRelatedMaterialClick(argument as ReadMoreMaterial)
        8 -> ArticlePreviewKt.onTypeSelected(argument as MaterialType)
        9 -> ArticlePreviewKt.onTypeShown(argument as MaterialType)
        10 -> ArticlePreviewKt.onIndexChanged(argument as Int?)
        11 -> ArticlePreviewKt.onScrollChanged(argument as Float?)
        12 -> ArticlePreviewKt.onItemVisible(argument as Int?)
        13 -> ArticlePreviewKt.onProgressChanged(argument as Float?)
        14 -> RatingBottomSheet.onRatingChanged(argument as MviState)
        15 -> ComposableSingletons.onCommentChanged(argument as String)
        16 -> RatingComposables.onSubmit(argument as MviState)
        17 -> MaterialsScreen.materialsList(argument as j0.s_2)
        // Opcodes 18 through 28 each apply one RecipeStore operation to a RecipeState.
        18 -> RecipeStore.markRecipeLoading(argument as RecipeState)
        19 -> RecipeStore.markRecipeLoaded(argument as RecipeState)
        20 -> RecipeStore.showIngredients(argument as RecipeState)
        21 -> RecipeStore.hideIngredients(argument as RecipeState)
        22 -> RecipeStore.showSteps(argument as RecipeState)
        23 -> RecipeStore.hideSteps(argument as RecipeState)
        24 -> RecipeStore.markFavorite(argument as RecipeState)
        25 -> RecipeStore.unmarkFavorite(argument as RecipeState)
        26 -> RecipeStore.showRating(argument as RecipeState)
        27 -> RecipeStore.hideRating(argument as RecipeState)
        28 -> RecipeStore.resetRecipeState(argument as RecipeState)
        else -> HomeItems.onItemClick(argument as String)
    }
}

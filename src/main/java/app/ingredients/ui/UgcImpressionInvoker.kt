/*
 * Holds every value a recipe list screen needs and, when invoked with one argument, passes them
 * all to recipeListScreen. The argument is cast to j0.s_2 and added last. Because the values are
 * fixed when the object is built, each invocation renders from the same inputs apart from that
 * argument.
 */
package app.ingredients.ui

import app.promocode.UgcPromoCode
import scopes.ScopeProvider
import app.recipe.form.SendingRecipeState
import app.recipe.form.UgcRecipe

class UgcImpressionInvoker(
    val viewModel: ed.k_2,
    val stateHolder: kotlin.jvm.internal.d0_2,
    val eventSink: kotlinx.coroutines.CoroutineScope,
    val resources: UgcRecipe,
    val onPickPhotoClick: () -> Any?,
    val scopeProvider: ScopeProvider,
    val isEditable: Boolean,
    val isLoading: Boolean,
    val uploadListener: RecipeViewCallbacks,
    val imageLoader: j0.a0_2,
    val dispatcher: androidx.compose.runtime.MutableState<Any?>,
    val repository: UgcPromoCode,
    val onCancelUpload: () -> Any?,
    val onRetryUpload: () -> Any?,
    val onRepeatUpload: () -> Any?,
    val uploadCallback: (Any?) -> Any?,
    val onDeleteClick: () -> Any?,
    val onSelectClick: () -> Any?,
    val themeColors: androidx.compose.runtime.MutableState<Any?>,
    val typography: androidx.compose.runtime.MutableState<Any?>,
    val title: String,
    val onCloseClick: () -> Any?,
    val maxLength: Int?,
    val impression: SendingRecipeState
) : (Any?) -> Any? {
    /**
     * An argument of any other type throws ClassCastException. The order of the forwarded values
     * must match recipeListScreen's parameters exactly, because many of them share a type and a
     * swap would still compile.
     */
    override fun invoke(p0: Any?): Any? {
        val impression = this.impression
        val scope = p0 as j0.s_2
        return recipeListScreen(viewModel, stateHolder, eventSink, resources, onPickPhotoClick, scopeProvider, isEditable, isLoading, uploadListener, imageLoader, dispatcher, repository, onCancelUpload, onRetryUpload, onRepeatUpload, uploadCallback, onDeleteClick, onSelectClick, themeColors, typography, title, onCloseClick, maxLength, impression, scope)
    }
}

/*
 * Declares the actions a UGC recipe list store accepts: load requests, loaded state, errors and a
 * start signal.
 */
package ru.x5.feature_ugc_recipe.ugcrecipelist.mvi

import ugcrecipes.UgcRecipeListState
import app.ui4.MviAction
import ru.fendatra.core.types.ExceptionType

internal sealed class UgcRecipeListAction : MviAction {
    /**
     * A bare Load() forces a reload.
     */
    class Load(val forceReload: Boolean = true) : UgcRecipeListAction()
    class Data(val state: UgcRecipeListState) : UgcRecipeListAction()
    class Error(val error: ExceptionType) : UgcRecipeListAction()
    object Start : UgcRecipeListAction()
}

/*
 * Immutable state of the fridge recipe list: loading flags, optional error and user id, and paged
 * recipe materials, starting empty.
 */
package fridge.recipelist

import app.article.model.RecipeMaterial
import app.error.AppError
import app.network4.PageState
import app.ui4.MviState

data class FridgeRecipeListState(

    val loading: Boolean = false,
    val error: AppError? = null,
    val refreshing: Boolean = false,

    val pageState: PageState<RecipeMaterial> = PageState(),
    val isSuccess: Boolean = false,

    val currentUserId: Int? = null,

) : MviState

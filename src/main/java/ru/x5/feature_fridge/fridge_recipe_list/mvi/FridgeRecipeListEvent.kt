/*
 * One-off events for the fridge recipe list screen: an error to show, a prompt to subscribe to an
 * author, or a blocking error.
 */
package ru.x5.feature_fridge.fridge_recipe_list.mvi

import app.author.FollowingState
import app.error.AppError

sealed class FridgeRecipeListEvent {

    data class Exception(val type: AppError): FridgeRecipeListEvent()

    class ShowSubscribe(
        val author: FollowingState,
        val authorId: Int?,
        val message: String?
    ) : FridgeRecipeListEvent()

    data object BlockingError : FridgeRecipeListEvent()

}

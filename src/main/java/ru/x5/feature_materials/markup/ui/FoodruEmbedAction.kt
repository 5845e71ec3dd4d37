/*
 * Actions for the FoodruEmbed markup: load from a markup item, unblock an author by id and
 * material type, replace the whole state with a new one, or report a failure.
 */
package ru.x5.feature_materials.markup.ui

import app.markup.FoodruEmbedState
import app.error.AppError
import markup.Markup
import app.ui4.MviAction

sealed class FoodruEmbedAction : MviAction {
    data class Load(val markupFoodruEmbed: Markup.MarkupFoodruEmbed) : FoodruEmbedAction()
    data class UnblockAuthor(val authorId: Int, val materialType: String) : FoodruEmbedAction()
    data class Data(val newState: FoodruEmbedState) : FoodruEmbedAction()
    /**
     * Failures carry an AppError.
     */
    data class Error(val error: AppError) : FoodruEmbedAction()
}

/*
 * Declares the actions of a Foodru embed block in material markup: loading from a
 * MarkupFoodruEmbed, error and new-state results, and unblocking an author. As data classes, they
 * compare by field values.
 */
package ru.fendatra.feature_materials.markup.ui

import app.markup.FoodruEmbedState
import markup.Markup.MarkupFoodruEmbed
import app.ui4.MviAction
import ru.fendatra.core.types.ExceptionType

sealed class FoodruEmbedAction: MviAction {
    data class Load(val markupFoodruEmbed: MarkupFoodruEmbed): FoodruEmbedAction()
    data class Error(val error: ExceptionType): FoodruEmbedAction()
    data class Data(val newState: FoodruEmbedState): FoodruEmbedAction()

    data class UnblockAuthor(
        val authorId: Int,
        val materialId: Int,
        val materialType: String
    ) : FoodruEmbedAction()
}

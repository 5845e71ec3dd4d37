/*
 * Declares the MVI actions for the bubble async select feature, including a search that carries
 * the typed query.
 */
package ru.fendatra.feature_search.bubble_async_select.mvi

import androidx.compose.ui.text.input.TextFieldValue
import app.ui4.MviAction
import app.core3.emptyTextFieldValue as defaultTextFieldValue

sealed class BubbleAsyncSelectAction : MviAction {
    /**
     * If no query is passed, defaultTextFieldValue() is called afresh to build one for each new
     * instance.
     */
    class Search(val query: TextFieldValue = defaultTextFieldValue()) : BubbleAsyncSelectAction()
}

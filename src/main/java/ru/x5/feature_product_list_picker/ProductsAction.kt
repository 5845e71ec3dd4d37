package ru.x5.feature_product_list_picker

import app.error.AppError
import app.listpicker.ListPickerState
import app.ui4.MviAction
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Work is launched from the reducer; fetch results come back as Data, and failures come back as
 * Error.
 */
internal sealed class ProductsAction : MviAction {
    object LoadNextPage : ProductsAction()
    class Data(val state: ListPickerState) : ProductsAction()
    /**
     * Defaults to an empty TextFieldValue(); the store dispatches it this way on creation.
     */
    class LoadProducts(val query: TextFieldValue = TextFieldValue()) : ProductsAction()
    class Error(val error: AppError) : ProductsAction()
}

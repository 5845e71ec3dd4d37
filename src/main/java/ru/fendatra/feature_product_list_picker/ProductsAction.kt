/*
 * Closed set of MVI actions for the product list picker: load with a query, request the next page,
 * or deliver an error or a TagsState payload.
 */
package ru.fendatra.feature_product_list_picker

import androidx.compose.ui.text.input.TextFieldValue
import app.ui4.MviAction
import ru.fendatra.core.types.ExceptionType
import tags.TagsState
import text.defaultQuery

sealed class ProductsAction : MviAction {
    class LoadProducts(val query: TextFieldValue = defaultQuery()) : ProductsAction()

    object LoadNextPage : ProductsAction()

    class Error(val error: ExceptionType) : ProductsAction()

    class Data(val payload: TagsState) : ProductsAction()
}

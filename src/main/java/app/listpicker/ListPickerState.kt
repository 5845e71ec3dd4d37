package app.listpicker

import app.error.AppError
import app.ui4.MviState
import content.requests.PageState
import content.requests.TitledItem
import androidx.compose.ui.text.input.TextFieldValue

/**
 * The state model class.
 */
data class ListPickerState constructor(
    val query: TextFieldValue = TextFieldValue(),
    val loading: Boolean = true,
    val error: AppError? = null,
    val items: List<TitledItem> = listOf(),
    val pageState: PageState = PageState(),
    val addedItems: HashSet<Int> = hashSetOf(),
    val isSuccess: Boolean = false
) : MviState

/*
 * Closed set of list picker events: an item chosen, query text changed, or a dataless Empty event.
 */
package app.listpicker

import content.requests.TitledItem
import androidx.compose.ui.text.input.TextFieldValue

sealed class ListPickerEvent {
    class ItemSelected(val item: TitledItem) : ListPickerEvent()
    class QueryChanged(val query: TextFieldValue) : ListPickerEvent()
    object Empty : ListPickerEvent()
}

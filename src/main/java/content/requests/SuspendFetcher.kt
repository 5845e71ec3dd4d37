package content.requests

import app.listpicker.ListPickerState

interface SuspendFetcher {
    /**
     * Fetches the page [state] asks for: its items and the page state that follows it.
     */
    suspend fun fetch(state: ListPickerState): Pair<List<TitledItem>, PageState>
}

package app.article3

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.mutableStateOf
import app.markup.config.HeaderPositionsTracker
import app.navigation2.NavGraph
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Per-tab store for table of contents feature.
 * Each tab has its own contents, tracker, scroll states, and selection flows.
 */
internal object TableOfContentsStore {
    // Per-tab data
    private val contentsByTab = mutableMapOf<String, List<TableOfContentsItem>>()
    private val trackersByTab = mutableMapOf<String, HeaderPositionsTracker>()
    private val scrollStatesByTab = mutableMapOf<String, ScrollState>()
    private val selectedFlowsByTab = mutableMapOf<String, MutableStateFlow<Boolean>>()
    private val statesByTab = mutableMapOf<String, TableOfContentsState>()

    /**
     * All five maps share this key, so every entry for one tab and depth is found and cleared
     * together.
     */
    private fun tabKey(tab: NavGraph, depth: Int) = "$tab$depth"

    /**
     * Clears data for a tab.
     */
    fun clearTab(tab: NavGraph, depth: Int) {
        val key = tabKey(tab, depth)
        // Entries stay in this object until cleared here. Removing a key that is absent does
        // nothing, so clearing twice is harmless.
        contentsByTab.remove(key)
        trackersByTab.remove(key)
        scrollStatesByTab.remove(key)
        selectedFlowsByTab.remove(key)
        statesByTab.remove(key)
    }

    /**
     * Get or create the state for a tab.
     * Returns TableOfContentsState with tab-specific data.
     */
    fun getOrCreateState(
        tab: NavGraph,
        depth: Int,
        screenHeightPx: Float,
    ): TableOfContentsState {
        val key = tabKey(tab, depth)
        // screenHeightPx is used only when the state is first created; later calls with a
        // different height return the stored state with the old value.
        return statesByTab.getOrPut(key) {
            // Starts with null or empty values and reads nothing from the other maps, so this
            // state does not pick up contents, trackers or scroll states stored for the same key.
            TableOfContentsState(
                headerPositionsTracker = mutableStateOf(null),
                scrollState = mutableStateOf(null),
                contentsList = mutableStateOf(emptyList()),
                isItemSelected = mutableStateOf(false),
                programmaticScrollState = mutableStateOf(null),
                activeItemIndex = mutableStateOf(0),
                lastUserSelectedIndex = mutableStateOf<Int?>(null),
                screenHeightPx = screenHeightPx,
            )
        }
    }

    /**
     * Get contents for a specific tab (for reading).
     */
    fun getContents(tab: NavGraph, depth: Int): List<TableOfContentsItem> =
        contentsByTab[tabKey(tab, depth)] ?: emptyList()

    /**
     * Get or create tracker for a specific tab.
     */
    fun getOrCreateTracker(tab: NavGraph, depth: Int): HeaderPositionsTracker =
        trackersByTab.getOrPut(tabKey(tab, depth)) { HeaderPositionsTracker() }

    /**
     * Get or create selected flow for a specific tab.
     */
    fun getOrCreateSelectedFlow(tab: NavGraph, depth: Int): MutableStateFlow<Boolean> =
        selectedFlowsByTab.getOrPut(tabKey(tab, depth)) { MutableStateFlow(false) }

    /**
     * Get or create scroll state for a specific tab.
     */
    fun getOrCreateScrollState(tab: NavGraph, depth: Int): ScrollState =
        scrollStatesByTab.getOrPut(tabKey(tab, depth)) { ScrollState(0) }

    /**
     * Overwrites any earlier entry, so callers still holding the old list, tracker or scroll state
     * will not see the new one.
     */
    fun setContents(tab: NavGraph, depth: Int, contents: List<TableOfContentsItem>) {
        contentsByTab[tabKey(tab, depth)] = contents
    }

    fun setTracker(tab: NavGraph, depth: Int, tracker: HeaderPositionsTracker) {
        trackersByTab[tabKey(tab, depth)] = tracker
    }

    fun setScrollState(tab: NavGraph, depth: Int, scrollState: ScrollState) {
        scrollStatesByTab[tabKey(tab, depth)] = scrollState
    }
}

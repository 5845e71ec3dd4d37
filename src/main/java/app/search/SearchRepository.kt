package app.search

import app.navigation2.NavGraph

/** Holds the search state of each bottom navigation tab, so a tab's search screens share it. */
interface SearchRepository {
    /** The selected filter values of the tab's state, by filter type. */
    fun getFilters(tab: NavGraph): Map<FilterType, List<String>>

    fun getState(tab: NavGraph): SearchState

    fun setState(tab: NavGraph, newValue: SearchState)

    fun resetState(tab: NavGraph)
}

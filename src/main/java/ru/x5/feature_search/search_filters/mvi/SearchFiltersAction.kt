/*
 * Declares the closed set of actions for a search-filters MVI screen, each an MviAction. Actions
 * that need input carry it as properties, and the ones without input are singleton objects. Data
 * and Error carry the results of loading. Because the class is sealed, a `when` over it can match
 * every subtype without an else branch.
 */
package ru.x5.feature_search.search_filters.mvi

import filter.FilterGroup
import filter.FilterGroupKey
import material.MaterialType
import filterstate.FilterState
import query.SearchQuery
import app.ui4.MviAction
import error.AppError

sealed class SearchFiltersAction : MviAction {

    object Load : SearchFiltersAction()

    class ClearFilter(val group: FilterGroup): SearchFiltersAction()

    object ClearFilters: SearchFiltersAction()

    /**
     * Names the clicked filter by filterId within the group given by groupKey. As a plain class,
     * it compares by reference, so two instances with equal fields are not equal.
     */
    class ClickFilter(
        val filterId: String,
        val title: String,
        val groupKey: FilterGroupKey
    ) : SearchFiltersAction()

    class ClickAsyncGroup(val group: FilterGroup) : SearchFiltersAction()

    class ShowFullFilterGroup(val group: FilterGroup) : SearchFiltersAction()

    object ShowAllMaterialFilter : SearchFiltersAction()

    class ChangeMaterialFilter(val materialTypeFilter: MaterialType) : SearchFiltersAction()

    object SearchClick : SearchFiltersAction()

    class Data(val state: FilterState) : SearchFiltersAction()

    class Error(val error: AppError) : SearchFiltersAction()

    object BackClicked : SearchFiltersAction()

    class ChangeQuery protected constructor() : SearchFiltersAction() {
        var query: SearchQuery? = null
            private set
    }
}

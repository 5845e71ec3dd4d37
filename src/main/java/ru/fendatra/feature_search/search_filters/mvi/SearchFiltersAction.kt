/*
 * Defines the closed set of actions for the search-filters screen as subtypes of one sealed class,
 * so a `when` over SearchFiltersAction can cover every case. Actions with arguments keep them in
 * read-only fields, and most actions without arguments are singleton objects.
 */
package ru.fendatra.feature_search.search_filters.mvi

import filters.FilterGroup
import filters.FilterGroupKey
import materials.MaterialType
import app.ui4.MviAction
import ru.fendatra.core.types.ExceptionType
import searchfilters.SearchFiltersState

internal sealed class SearchFiltersAction : MviAction {
    /**
     * The state is nullable, so a Data action may carry no state at all.
     */
    class Data(
        val state: SearchFiltersState?
    ) : SearchFiltersAction()

    class Error(val error: ExceptionType) : SearchFiltersAction()

    object Load : SearchFiltersAction()

    /**
     * A filter is identified by its id, its title and the key of its group.
     */
    class ClickFilter(
        val filterId: String,
        val title: String,
        val groupKey: FilterGroupKey
    ) : SearchFiltersAction()

    object ClearFilters : SearchFiltersAction()

    class ClearFilter(val group: FilterGroup) : SearchFiltersAction()
    class ShowFullFilterGroup(val group: FilterGroup) : SearchFiltersAction()
    class ClickAsyncGroup(val group: FilterGroup) : SearchFiltersAction()

    object ShowAllMaterialFilter : SearchFiltersAction()

    object BackClicked : SearchFiltersAction()

    /**
     * ChangeQuery has no fields but is a class rather than an object, so each instance is distinct
     * and compares by identity.
     */
    class ChangeQuery : SearchFiltersAction()
    object SearchClick : SearchFiltersAction()

    /**
     * A null materialType is allowed here.
     */
    class ChangeMaterialFilter(val materialType: MaterialType?) : SearchFiltersAction()
}

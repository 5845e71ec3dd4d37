/*
 * Registers the filter-group selector route in a navigation graph, with one argument that names
 * the group, and reports option selections to the search tracker. The route content is the
 * composable lambda, whose click handler calls trackFilterSelection after each toggle.
 */
package app.search.selector

import androidx.navigation.navArgument
import app.analytics2.SearchTracker
import app.navigation2.ArgName
import app.navigation2.Route.SearchSelectSelectorListScreen
import app.screens.Screen
import app.search.FilterGroup
import app.search.FilterOption
import app.search.FilterType
import app.core3.composable

object SearchSelectorNavigation {

  fun filterGroupArgument(builder: androidx.navigation.NavArgumentBuilder) {
    addFilterGroupArgument(builder)
  }

  fun trackFilterSelection(option: FilterOption, tracker: SearchTracker, group: FilterGroup) {
    reportSelectedFilter(option, tracker, group)
  }

  fun registerSelectorRoute(graph: androidx.navigation.NavGraphBuilder) {
    graph.composable(
      SearchSelectSelectorListScreen.path,
      listOf(navArgument(ArgName.FILTER_GROUP.key, SearchSelectorNavigation::filterGroupArgument)),
      content = SearchSelectorComposables.getComposableLambda()
    )
  }

  private fun addFilterGroupArgument(builder: androidx.navigation.NavArgumentBuilder) {
    // The type comes from ArgName, so this route and the composable that reads the argument use
    // the same key and type.
    builder.type = ArgName.FILTER_GROUP.navType
  }

  private fun reportSelectedFilter(option: FilterOption, tracker: SearchTracker, group: FilterGroup) {
    // Only selecting an option is tracked, not clearing it.
    if (!option.selected) {
      val value = option.title
      val groupTitle = group.title
      val name: String?
      when (group.type) {
        FilterType.KITCHEN_GROUP -> name = Screen.SEARCH_KITCHEN_BOTTOM_SHEET.viewName
        else -> name = null
      }
      // For example, an unselected option in a kitchen group sends its title, the group title and
      // the kitchen sheet view name.
      tracker.trackFilter(value, groupTitle, name)
    }
  }
}

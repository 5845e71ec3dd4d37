/*
 * Registers the tags selector screen in the navigation graph with one filter-group argument and
 * renders it with TagsSelectorSingletons.tagsScreen.
 */
package search.tags

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import app.core3.composable
import app.navigation2.ArgName
import app.navigation2.Route.SearchTagsSelector

private fun NavArgumentBuilder.configureFilterArgument() {
    type = ArgName.FILTER_GROUP.navType
}

fun NavGraphBuilder.registerTagsDestination() {
    // The key here must match the one tagsScreenContent reads from the entry's arguments to find
    // the group.
    val filterArgument = navArgument(ArgName.FILTER_GROUP.key) {
        configureFilterArgument()
    }
    composable(
        route = SearchTagsSelector.path,
        arguments = listOf(filterArgument),
        content = TagsSelectorSingletons.tagsScreen
    )
}

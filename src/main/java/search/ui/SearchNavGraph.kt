/*
 * Registers the async selector route as a bottom sheet whose filter-group argument is typed by
 * ArgName and whose content is the picker composable.
 */
package search.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import com.google.accompanist.navigation.material.bottomSheet
import app.navigation2.ArgName
import app.navigation2.Route

@OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.searchAsyncSelectorSheet() = bottomSheet(
    route = Route.SearchAsyncSelector.path,
    arguments = listOf(
        navArgument(ArgName.FILTER_GROUP.key) {
            // The argument's nav type comes from ArgName, so the key and its type are defined in
            // one place.
            type = ArgName.FILTER_GROUP.navType
        }
    ),
    content = { searchAsyncSelectorContent(it) },
)

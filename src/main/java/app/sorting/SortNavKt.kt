/*
 * Registers the sorting bottom sheet at Route2.StoreSorting.route with one optional string
 * argument, "sortBy".
 */
package app.sorting

import app.navigation2.Route2
import com.google.accompanist.navigation.material.bottomSheet

/**
 * The opt-in is needed because the Accompanist bottomSheet builder is experimental.
 */
@OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)
fun androidx.navigation.NavGraphBuilder.addSortRoute() {
    val route = Route2.StoreSorting.route

    val argumentBuilder: androidx.navigation.NavArgumentBuilder.() -> Unit = { configureSortByArgument() }

    val namedEntries = listOf(androidx.navigation.navArgument("sortBy", argumentBuilder))
    bottomSheet(route, namedEntries, content = SortBottomSheet.sortBottomSheetContent)
}

private fun androidx.navigation.NavArgumentBuilder.configureSortByArgument() {
    type = androidx.navigation.NavType.StringType
    // The argument is nullable, so the sheet can be opened without a current sort.
    nullable = true
}

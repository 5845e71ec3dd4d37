package app.sorting

import app.navigation2.Route2

fun androidx.navigation.NavGraphBuilder.addSortRoute() {
    val route = Route2.STORE_SORTING.route

    val argumentBuilder = e9.i_2()
    argumentBuilder.configureSortByArgument()
    // Read only after configureSortByArgument has set the type.
    val argument = argumentBuilder.a
    // Falls back to the string type when no type was set on the builder.
    val navArgument = e9.h_2((argument.c as e9.h0_2?) ?: e9.h0_2.e, argument.b)

    // The name must stay "sortBy", the key SortBottomSheet reads from the entry arguments.
    val namedEntries = listOf(e9.g_2("sortBy", navArgument))
    e1.h_2.c(this, route, namedEntries, SortBottomSheet.sortBottomSheetContent, 4)
}

private fun e9.i_2.configureSortByArgument() {
    a(e9.h0_2.e)
    a.b = true
}

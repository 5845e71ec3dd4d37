package category.screen

import androidx.navigation.compose.composable
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.store.category.CategoryState
import preferences.storage.g_2
import preferences.storage.h0_2
import preferences.storage.h_2
import preferences.storage.i_2
import androidx.navigation.NavGraphBuilder as z_2

private fun openCategory(state: CategoryState, categoryId: Int, adult: Boolean) {
    // Adult categories pass through age confirmation unless this state already records a check;
    // the target id travels in the confirmation route.
    if (adult && !state.isAdultChecked) {
        NavDispatcher.navigate(Route.AgeConfirm.buildRoute(categoryId = categoryId))
    } else {
        NavDispatcher.navigateTo(Route.ProductCard.buildRoute(categoryId))
    }
}

private fun openTitledCategory(state: CategoryState, categoryId: Int, categoryTitle: String, adult: Boolean) {
    if (adult && !state.isAdultChecked) {
        // Here the id and title go in as subcategory arguments, unlike the categoryId argument in
        // openCategory.
        NavDispatcher.navigate(Route.AgeConfirm.buildRoute(subcategoryId = categoryId, subcategoryTitle = categoryTitle))
    } else {
        NavDispatcher.navigateTo(Route.Subcategory.buildRoute(categoryId, categoryTitle))
    }
}

/**
 * The state is captured, so isAdultChecked is read each time the lambda runs, not when it is
 * created.
 */
fun createLauncher(state: CategoryState): (Int, Boolean) -> Unit = { categoryId, adult ->
    openCategory(state, categoryId, adult)
}

fun createNavigator(state: CategoryState): (Int, String, Boolean) -> Unit = { categoryId, categoryTitle, adult ->
    openTitledCategory(state, categoryId, categoryTitle, adult)
}

fun z_2.registerCategoryRoute() {
    val route = Route.Category2.buildRoute()
    val catIdBuilder = i_2()
    catIdBuilder.a(h0_2.b)
    val catIdArgs = catIdBuilder.a
    // An argument without an explicit type falls back to the string type.
    val stringType = h0_2.e
    // The string fallback applies only when no type was set on the builder.
    val catIdArgument = g_2("catId", h_2((catIdArgs.c as h0_2?) ?: stringType, catIdArgs.b))
    val catTitleBuilder = i_2()
    catTitleBuilder.a(h0_2.e)
    catTitleBuilder.a.b = true
    val catTitleArgs = catTitleBuilder.a
    val catTitleArgument = g_2("catTitle", h_2((catTitleArgs.c as h0_2?) ?: stringType, catTitleArgs.b))
    composable(route = route, arguments = listOf(*arrayOf(catIdArgument, catTitleArgument)), content = { category() })
}

/*
 * Sends category taps either to an age confirmation screen or straight to the target screen, and
 * registers the category destination in the navigation graph. The launcher and navigator lambdas
 * capture a CategoryState and read its adult flag each time they are called, not when they are
 * created.
 */
package category.screen

import androidx.navigation.compose.composable
import app.navigation2.NavDispatcher
import app.navigation2.Route2 as Route
import app.store.category.CategoryState
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.NavGraphBuilder

private fun openCategory(state: CategoryState, categoryId: Int, adult: Boolean) {
    // The age check applies only when the category is adult and the state is not yet confirmed.
    // For example, adult=true with isAdultChecked=false goes to AgeConfirm, while adult=false
    // always opens ProductCard.
    if (adult && !state.isAdultChecked) {
        NavDispatcher.navigate(Route.AgeConfirm.buildRoute(categoryId = categoryId))
    } else {
        NavDispatcher.navigateTo(Route.ProductCard.buildRoute(categoryId))
    }
}

private fun openTitledCategory(state: CategoryState, categoryId: Int, categoryTitle: String, adult: Boolean) {
    if (adult && !state.isAdultChecked) {
        // The id and title go to AgeConfirm as subcategory arguments, whereas openCategory passes
        // a plain categoryId.
        NavDispatcher.navigate(Route.AgeConfirm.buildRoute(subcategoryId = categoryId, subcategoryTitle = categoryTitle))
    } else {
        NavDispatcher.navigateTo(Route.Subcategory.buildRoute(categoryId, categoryTitle))
    }
}

fun createLauncher(state: CategoryState): (Int, Boolean) -> Unit = { categoryId, adult ->
    openCategory(state, categoryId, adult)
}

fun createNavigator(state: CategoryState): (Int, String, Boolean) -> Unit = { categoryId, categoryTitle, adult ->
    openTitledCategory(state, categoryId, categoryTitle, adult)
}

fun NavGraphBuilder.registerCategoryRoute() {
    val route = Route.Category.route
    val catIdArgument = navArgument("catId") { type = NavType.IntType }
    // catId must parse as an Int, while catTitle may be null.
    val catTitleArgument = navArgument("catTitle") { type = NavType.StringType; nullable = true }
    composable(route = route, arguments = listOf(*arrayOf(catIdArgument, catTitleArgument)), content = { category(it) })
}

/*
 * Registers the age-confirmation bottom sheet as a navigation destination that carries optional
 * category, subcategory and product targets. The entry's arguments are read when the sheet is
 * composed, with the numeric ones parsed to Int, and captured in a callback handed to the sheet
 * UI. When the user answers, AgeConfirmationChoice.dispatch picks the branch. Confirming calls
 * confirmAge on the injected state holder, then either navigates to one target or writes a
 * saved-state value and pops back. Declining only pops back.
 */
package app.pelnefen

import app.preferences.StateHolder as AgeConfirmationScreenVModel
import ui.age.confirmation.showAgeConfirmationSheet as AgeConfirmationBottomSheet
import app.screens.Screen
import com.google.accompanist.navigation.material.bottomSheet
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation2.NavDispatcher
import app.navigation2.Route2
import org.koin.compose.koinInject
import app.core3.TrackScreen

/**
 * Ids and titles are all declared as nullable strings; the ids are converted to Int only inside
 * the sheet.
 */
private fun NavArgumentBuilder.defineCatIdArgument() {
    type = NavType.StringType
    nullable = true
}

private fun NavArgumentBuilder.defineCatTitleArgument() {
    type = NavType.StringType
    nullable = true
}

private fun NavArgumentBuilder.defineSubCatIdArgument() {
    type = NavType.StringType
    nullable = true
}

private fun NavArgumentBuilder.defineSubCatTitleArgument() {
    type = NavType.StringType
    nullable = true
}

private fun NavArgumentBuilder.defineProductIdToGoArgument() {
    type = NavType.StringType
    nullable = true
}

private fun NavArgumentBuilder.defineProductIdToAddArgument() {
    type = NavType.StringType
    nullable = true
}

/**
 * Unlike the other arguments this one is not nullable, and it is read with false as the fallback.
 */
private fun NavArgumentBuilder.defineAddThisProductArgument() {
    type = NavType.BoolType
}

/**
 * Registers the age confirmation bottom sheet with its optional navigation targets.
 */
@OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.addCatalogDestination() {
    val route = Route2.AgeConfirm.route
    val arguments = listOf(
        navArgument("catId") { defineCatIdArgument() },
        navArgument("catTitle") { defineCatTitleArgument() },
        navArgument("subCatId") { defineSubCatIdArgument() },
        navArgument("subCatTitle") { defineSubCatTitleArgument() },
        navArgument("productIdToGo") { defineProductIdToGoArgument() },
        navArgument("productIdToAdd") { defineProductIdToAddArgument() },
        navArgument("addThisProduct") { defineAddThisProductArgument() }
    )
    bottomSheet(
        route = route,
        arguments = arguments
    ) { bsEntry ->
        val vm = koinInject<AgeConfirmationScreenVModel>()
        // An absent or non-numeric id becomes null, for example "12a" gives null, and that target
        // is then skipped.
        val catId = bsEntry.arguments?.getString("catId")?.toIntOrNull()
        val catTitle = bsEntry.arguments?.getString("catTitle")
        val subCatId = bsEntry.arguments?.getString("subCatId")?.toIntOrNull()
        val subCatTitle = bsEntry.arguments?.getString("subCatTitle")
        val productIdToGo = bsEntry.arguments?.getString("productIdToGo")?.toIntOrNull()
        val productIdToAdd = bsEntry.arguments?.getString("productIdToAdd")?.toIntOrNull()
        // This is false when the entry has no arguments bundle or the key is absent.
        val addThisProduct = bsEntry.arguments?.getBoolean("addThisProduct") ?: false
        TrackScreen(Screen.AGE_CONFIRMATION)
        // The callback is rebuilt on each composition and passed to the sheet, which reports the
        // user's answer through it.
        val viewEvent: ((AgeConfirmationChoice) -> Unit) = { chosen ->
            chosen.dispatch(
                confirmed = {
                    vm.confirmAge()
                    // The first complete target the sheet was opened for wins
                    when {
                        // A category needs both its id and its title. With catId 12 but no title,
                        // and subcategory 5 titled Teas, this branch fails and the next one
                        // navigates to subcategory 5.
                        catId != null && catTitle != null -> NavDispatcher.navigateTo(
                            Route2.Category.buildRoute(
                                catId,
                                catTitle
                            )
                        )
                        subCatId != null && subCatTitle != null -> NavDispatcher.navigateTo(
                            Route2.Subcategory.buildRoute(
                                subCatId,
                                subCatTitle
                            )
                        )
                        productIdToGo != null -> NavDispatcher.navigateTo(Route2.ProductCard.buildRoute(productIdToGo))
                        // Adding a product by id does not navigate; it returns to the previous
                        // screen and leaves the id stored under addAdultProductId.
                        productIdToAdd != null -> {
                            NavDispatcher.setSavedState("addAdultProductId", productIdToAdd)
                            NavDispatcher.popBackStack()
                        }
                        // This is checked after every id target, so it applies only when no
                        // category, subcategory or product id was usable.
                        addThisProduct -> {
                            NavDispatcher.setSavedState("addToCart", true)
                            NavDispatcher.popBackStack()
                        }
                        else -> NavDispatcher.popBackStack()
                    }
                },
                notConfirmed = { NavDispatcher.popBackStack() }
            )
        }
        AgeConfirmationBottomSheet(onChoice = viewEvent)
    }
}

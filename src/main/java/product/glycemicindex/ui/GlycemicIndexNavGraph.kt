/*
 * Registers the glycemic index route path as a bottom-sheet destination, drawn by the shared
 * content lambda.
 */
package product.glycemicindex.ui

import androidx.navigation.NavGraphBuilder
import com.google.accompanist.navigation.material.bottomSheet
import app.navigation2.Route

/**
 * The opt-in is needed because bottomSheet belongs to the experimental material navigation API.
 */
@OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.addGlycemicIndexDestination() {

    bottomSheet(
        route = Route.ProductGlycemicIndex.path,
        content = GlycemicIndexBottomSheetComposables.bottomSheetContent,
    )

}

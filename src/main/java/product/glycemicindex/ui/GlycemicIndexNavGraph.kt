package product.glycemicindex.ui

import androidx.navigation.NavGraphBuilder
import app.navigation.bottomSheet
import app.navigation2.Route

fun NavGraphBuilder.addGlycemicIndexDestination() {

    // Screen tracking comes from this content lambda, not from the route.
    bottomSheet(
        route = Route.ProductGlycemicIndex.path,
        content = GlycemicIndexBottomSheetComposables.bottomSheetContent,
    )

}

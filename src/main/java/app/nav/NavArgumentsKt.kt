/*
 * Gives each argument of the zoomable gallery route its nav type, taken from the matching ArgName
 * entry, and registers the route with all six arguments. The last three arguments are also marked
 * nullable.
 */
package app.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavGraphBuilder
import app.core3.composable
import androidx.navigation.navArgument
import app.navigation2.ArgName
import app.navigation2.Route

/**
 * Gallery page, author id and material id keep the builder's default of not nullable, so the route
 * cannot receive null for them.
 */
fun NavArgumentBuilder.addGalleryPage() {
    type = ArgName.GALLERY_PAGE.navType
}

fun NavArgumentBuilder.addAuthorId() {
    type = ArgName.AUTHOR_ID.navType
}

fun NavArgumentBuilder.addMaterialId() {
    type = ArgName.MATERIAL_ID.navType
}

fun NavArgumentBuilder.addMaterialType() {
    type = ArgName.MATERIAL_TYPE.navType
    // Allows a null material type.
    nullable = true
}

fun NavArgumentBuilder.addScreenName() {
    type = ArgName.SCREEN_NAME.navType
    nullable = true
}

fun NavArgumentBuilder.addEventLocation() {
    type = ArgName.EVENT_LOCATION.navType
    nullable = true
}

fun NavGraphBuilder.zoomableImageScreen() {
    // Registers the route path with the six arguments in the order the keys are listed, with
    // ZoomableGalleryDialogKt.content as the screen content.
    composable(
        Route.ZoomableGallery.path,
        listOf(
            navArgument(ArgName.GALLERY_PAGE.key) { addGalleryPage() },
            navArgument(ArgName.AUTHOR_ID.key) { addAuthorId() },
            navArgument(ArgName.MATERIAL_ID.key) { addMaterialId() },
            navArgument(ArgName.MATERIAL_TYPE.key) { addMaterialType() },
            navArgument(ArgName.SCREEN_NAME.key) { addScreenName() },
            navArgument(ArgName.EVENT_LOCATION.key) { addEventLocation() }
        ),
        content = ZoomableGalleryDialogKt.content
    )
}

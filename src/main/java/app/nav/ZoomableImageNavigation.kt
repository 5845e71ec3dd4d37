/*
 * Registers the zoomable image screen as a dialog destination, declaring six arguments whose keys
 * and types come from ArgName. Material type, screen name and event location are also marked
 * nullable and so accept null values.
 */
package app.nav

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.dialog
import androidx.navigation.navArgument
import app.navigation2.ArgName
import app.navigation2.Route

/**
 * Must be called inside a navigation graph builder, and the route pattern has to contain these
 * keys for the arguments to be parsed.
 */
fun NavGraphBuilder.addZoomableImageRoute() {
    dialog(
        route = Route.ZoomableImage.path,
        arguments = listOf(
            navArgument(name = ArgName.IMAGE_URL.key) { type = ArgName.IMAGE_URL.navType },
            navArgument(name = ArgName.AUTHOR_ID.key) { type = ArgName.AUTHOR_ID.navType },
            navArgument(name = ArgName.MATERIAL_ID.key) { type = ArgName.MATERIAL_ID.navType },
            navArgument(name = ArgName.MATERIAL_TYPE.key) {
                type = ArgName.MATERIAL_TYPE.navType
                // Navigation rejects nullable = true when the NavType does not allow null values.
                nullable = true
            },
            navArgument(name = ArgName.SCREEN_NAME.key) {
                type = ArgName.SCREEN_NAME.navType
                nullable = true
            },
            navArgument(name = ArgName.EVENT_LOCATION.key) {
                type = ArgName.EVENT_LOCATION.navType
                nullable = true
            }
        ),
        content = ZoomableImageDialogKt.content
    )
}

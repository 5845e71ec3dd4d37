/*
 * Adds the video cover destination to a navigation graph, with its route path, two typed arguments
 * for material id and type whose NavTypes come from ArgName, and the shared content lambda from
 * VideoCoverComposables.
 */
package videocover.ui

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import app.core3.composable
import app.navigation2.ArgName
import app.navigation2.Route

/**
 * Only the NavType is set here, with no default value or nullability for the argument.
 */
private fun idArgument(builder: NavArgumentBuilder) {
    with(builder) {
        type = ArgName.MATERIAL_ID.navType
    }
}

private fun typeArgument(builder: NavArgumentBuilder) {
    with(builder) {
        type = ArgName.MATERIAL_TYPE.navType
    }
}

fun NavGraphBuilder.videoCoverScreen() {
    composable(
        Route.VideoCoverScreen.path,
        arguments = listOf(
            navArgument(ArgName.MATERIAL_ID.key) {
                idArgument(this)
            },
            navArgument(ArgName.MATERIAL_TYPE.key) {
                typeArgument(this)
            }
        ),
        content = VideoCoverComposables.createComposableLambda()
    )
}

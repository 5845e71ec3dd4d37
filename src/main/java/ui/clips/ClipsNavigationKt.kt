/*
 * Registers the clips route in the navigation graph and hands its back stack entry to
 * ClipsScreenContent.
 */
package ui.clips

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.navigation2.Route

fun NavGraphBuilder.setupClipsNavGraph() {
    composable(
        route = Route.Clips.path,
    ) { bsEntry ->
        ClipsScreenContent(bsEntry)
    }
}

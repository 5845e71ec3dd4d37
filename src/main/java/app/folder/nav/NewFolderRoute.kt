package app.folder.nav

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import app.core3.composable
import app.navigation2.ArgName
import app.navigation2.Route

/**
 * Favourites' "create folder" opens Route.CreateUpdateFolderScreen.buildPath("", ""), that is
 * "create_update_folder//", which addFolderRoute's two-argument pattern cannot match: a path
 * argument cannot be empty. This registers that form for the same screen, with both arguments
 * empty (a blank folder id selects the create mode).
 */
fun NavGraphBuilder.addNewFolderRoute() {
    composable(
        route = Route.CreateUpdateFolderScreen.buildPath("", ""),
        arguments = listOf(
            navArgument(ArgName.FOLDER_ID.key) { type = ArgName.FOLDER_ID.navType; defaultValue = "" },
            navArgument(ArgName.TITLE.key) { type = ArgName.TITLE.navType; defaultValue = "" },
        ),
        content = FolderFormHelper.getComposable(),
    )
}

/*
 * Adds the create/update folder screen to a navigation graph under its route. It declares the
 * folder id and title arguments with the nav types from ArgName and renders through
 * FolderFormHelper.
 */
package app.folder.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavGraphBuilder
import app.navigation2.ArgName
import app.navigation2.Route
import app.core3.composable

fun NavGraphBuilder.addFolderRoute() {
    composable(
        Route.CreateUpdateFolderScreen.path,
        listOf(*arrayOf(
                androidx.navigation.navArgument(ArgName.FOLDER_ID.key, ::folderIdArgType),
                androidx.navigation.navArgument(ArgName.TITLE.key, ::titleArgType)
            )),
        content = FolderFormHelper.getComposable()
    )
}

/**
 * Used as the builder block for the folder id argument; it sets only the argument's nav type.
 */
fun folderIdArgType(navArgument: NavArgumentBuilder) {
    navArgument.type = ArgName.FOLDER_ID.navType
}

fun titleArgType(navArgument: NavArgumentBuilder) {
    navArgument.type = ArgName.TITLE.navType
}

package app.folder.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavGraphBuilder
import navarguments.NavArgumentLambda
import app.navigation2.ArgName
import app.navigation2.Route
import app.core3.UtilsKt

/**
 * Declares folder id and title as route arguments; renderFolderEntry reads both and composes
 * nothing if either is missing.
 */
fun NavGraphBuilder.addFolderRoute() {
    UtilsKt.addComposableDestination(
        this,
        Route.CreateUpdateFolderScreen.path,
        listOf(*arrayOf(
                androidx.navigation.navArgument(ArgName.FOLDER_ID.key(), NavArgumentLambda(24)),
                androidx.navigation.navArgument(ArgName.TITLE.key(), NavArgumentLambda(25))
            )),
        content = FolderFormHelper.getComposable()
    )
}

/**
 * The nav type comes from ArgName, so this route and its reader share one definition.
 */
fun folderIdArgType(navArgument: NavArgumentBuilder) {
    navArgument.type = ArgName.FOLDER_ID.navType()
}

fun titleArgType(navArgument: NavArgumentBuilder) {
    navArgument.type = ArgName.TITLE.navType()
}

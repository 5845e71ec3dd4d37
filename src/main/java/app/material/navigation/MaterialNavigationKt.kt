/*
 * Adds the comments screen to a navigation graph: addMaterialDestination registers the Comments
 * route with three named arguments and the content built by CommentsNavigationContent. Each
 * argument's type comes from its ArgName entry through a small builder function, so changing a
 * type there changes how the route parses that argument.
 */
package app.material.navigation

import app.navigation2.ArgName
import app.navigation2.Route
import app.core3.composable as screen
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NamedNavArgument

fun materialIdArgument(builder: NavArgumentBuilder) {
    builder.defineMaterialIdArgument()
}

fun materialTypeArgument(builder: NavArgumentBuilder) {
    builder.defineMaterialTypeArgument()
}

fun isAddCommentArgument(builder: NavArgumentBuilder) {
    builder.defineIsAddCommentArgument()
}

/**
 * The content is obtained once, when the graph is built, and the argument names come from the same
 * ArgName keys that supply their types.
 */
fun NavGraphBuilder.addMaterialDestination() {
    screen(
        route = Route.Comments.path,
        arguments = listOf(*arrayOf<NamedNavArgument>(
                androidx.navigation.navArgument(ArgName.MATERIAL_ID.key) { materialIdArgument(this) },
                androidx.navigation.navArgument(ArgName.MATERIAL_TYPE.key) { materialTypeArgument(this) },
                androidx.navigation.navArgument(ArgName.IS_ADD_COMMENT.key) { isAddCommentArgument(this) }
            )),
        content = CommentsNavigationContent.instance.content()
    )
}

private fun NavArgumentBuilder.defineMaterialIdArgument() {
    type = ArgName.MATERIAL_ID.navType
}

private fun NavArgumentBuilder.defineMaterialTypeArgument() {
    type = ArgName.MATERIAL_TYPE.navType
}

private fun NavArgumentBuilder.defineIsAddCommentArgument() {
    type = ArgName.IS_ADD_COMMENT.navType
}

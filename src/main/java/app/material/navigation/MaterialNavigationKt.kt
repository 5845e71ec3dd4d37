package app.material.navigation

import app.navigation2.ArgName
import app.navigation2.Route
import app.core3.composable as screen
import androidx.navigation.NavArgumentBuilder as ArgumentBuilder
import androidx.navigation.NavGraphBuilder as GraphBuilder
import androidx.navigation.NamedNavArgument as NamedArgument

/**
 * Each argument builder only sets the navigation type taken from the matching ArgName entry.
 */
fun materialIdArgument(builder: ArgumentBuilder) {
    builder.defineMaterialIdArgument()
}

fun materialTypeArgument(builder: ArgumentBuilder) {
    builder.defineMaterialTypeArgument()
}

fun isAddCommentArgument(builder: ArgumentBuilder) {
    builder.defineIsAddCommentArgument()
}

/**
 * Registers the comments route with three named arguments; each argument's type comes from its
 * ArgName, so the route path and the argument keys must stay in step.
 */
fun GraphBuilder.addMaterialDestination() {
    screen(
        route = Route.Comments.path,
        arguments = listOf(*arrayOf<NamedArgument>(
                androidx.navigation.navArgument(ArgName.MATERIAL_ID.key) { materialIdArgument(this) },
                androidx.navigation.navArgument(ArgName.MATERIAL_TYPE.key) { materialTypeArgument(this) },
                androidx.navigation.navArgument(ArgName.IS_ADD_COMMENT.key) { isAddCommentArgument(this) }
            )),
        content = CommentsNavigationContent.instance.content()
    )
}

private fun ArgumentBuilder.defineMaterialIdArgument() {
    type = ArgName.MATERIAL_ID.navType
}

private fun ArgumentBuilder.defineMaterialTypeArgument() {
    type = ArgName.MATERIAL_TYPE.navType
}

private fun ArgumentBuilder.defineIsAddCommentArgument() {
    type = ArgName.IS_ADD_COMMENT.navType
}

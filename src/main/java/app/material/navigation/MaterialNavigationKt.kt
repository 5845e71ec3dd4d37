package app.material.navigation

import app.navigation2.ArgName
import app.navigation2.Route
import com.google.android.gms.internal.measurement.e4_2
import com.google.android.gms.internal.measurement.k5_2
import navcompose.screen
import navgraph.ArgumentBuilder
import navgraph.GraphBuilder
import navgraph.NamedArgument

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
        arguments = k5_2.G(
            arrayOf<NamedArgument>(
                e4_2.y(ArgName.MATERIAL_ID.key) { materialIdArgument(it) },
                e4_2.y(ArgName.MATERIAL_TYPE.key) { materialTypeArgument(it) },
                e4_2.y(ArgName.IS_ADD_COMMENT.key) { isAddCommentArgument(it) }
            )
        ),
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

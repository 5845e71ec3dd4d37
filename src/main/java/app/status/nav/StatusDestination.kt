package app.status.nav

import app.navigation2.ArgName
import app.navigation2.Route
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.compose.composable
import androidx.navigation.NavGraphBuilder

/**
 * Registers the status route with two named arguments, STATUS then DESCRIPTION, each configured by
 * its own builder block below.
 */
fun NavGraphBuilder.addStatusRoute() {
    composable(
        Route.UgcRecipeStatusDescription.path,
        listOf(*arrayOf(
                navNamedString(ArgName.STATUS.key) { statusArgument() },
                navNamedString(ArgName.DESCRIPTION.key) { descriptionArgument() }
            )),
        content = StatusComposables.content,
    )
}

/**
 * Runs configure on a fresh builder (navArgument), which then gives the type and the nullable flag of that builder's
 * argument.
 */
private fun navNamedString(name: String, configure: NavArgumentBuilder.() -> Unit): NamedNavArgument {
    // Falls back to the string type when none was set
    return androidx.navigation.navArgument(name, configure)
}

private fun NavArgumentBuilder.statusArgument() {
    type = ArgName.STATUS.navType
}

private fun NavArgumentBuilder.descriptionArgument() {
    type = ArgName.DESCRIPTION.navType
    // Set only for DESCRIPTION; STATUS keeps the builder's default for this flag.
    nullable = true
}

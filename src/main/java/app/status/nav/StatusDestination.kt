package app.status.nav

import app.navigation2.ArgName
import app.navigation2.Route
import preferences.storage.g_2
import preferences.storage.h0_2
import preferences.storage.h_2
import preferences.storage.i_2
import androidx.navigation.NavGraphBuilder as z_2

/**
 * Registers the status route with two named arguments, STATUS then DESCRIPTION, each configured by
 * its own builder block below.
 */
fun z_2.addStatusRoute() {
    e1.h_2.c(
        this,
        Route.UgcRecipeStatusDescription.path,
        listOf(*arrayOf(
                navNamedString(ArgName.STATUS.key) { statusArgument() },
                navNamedString(ArgName.DESCRIPTION.key) { descriptionArgument() }
            )),
        StatusComposables.content,
        4
    )
}

/**
 * Runs configure on a fresh builder, then reads the type and the b flag from that builder's
 * argument.
 */
private inline fun navNamedString(name: String, configure: i_2.() -> Unit): g_2 {
    val builder = i_2()
    builder.configure()
    val argument = builder.a
    val type = argument.c as h0_2?
    // Falls back to the string type when none was set
    return g_2(name, h_2(type ?: h0_2.e, argument.b))
}

private fun i_2.statusArgument() {
    a(ArgName.STATUS.type())
}

private fun i_2.descriptionArgument() {
    a(ArgName.DESCRIPTION.type())
    // Set only for DESCRIPTION; STATUS keeps the builder's default for this flag.
    a.b = true
}

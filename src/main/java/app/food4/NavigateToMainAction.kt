/*
 * Turns NavDispatcher's navigateToMain call into a plain no-argument callback.
 */
package app.food4

import app.navigation2.NavDispatcher

internal class NavigateToMainAction(private val navDispatcher: NavDispatcher) : () -> Unit {
    override fun invoke() = navDispatcher.navigateToMain()
}

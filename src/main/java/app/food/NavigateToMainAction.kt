package app.food

import app.navigation2.NavDispatcher

/**
 * Click callback that navigates to the main screen through [NavDispatcher].
 */
class NavigateToMainAction(
    private val receiver: NavDispatcher,
) : () -> Unit {
    /**
     * Each click requests navigation to the main screen again.
     */
    override fun invoke() {
        receiver.navigateToMain()
    }
}

/*
 * Marks checkout as aborted in saved state, then pops the back stack to close it.
 */
package app.checkout

import app.navigation2.NavDispatcher

class CheckoutAbortHandler : CheckoutHandle {
    override fun close() {
        NavDispatcher.setSavedState("isCheckOutAborted", true)
        NavDispatcher.popBackStack()
    }

    companion object
}

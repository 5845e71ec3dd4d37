package tasks

import kotlin.Function0 as ClickCallback

/**
 * Adapts a ClickCallback to Runnable so Executors and Handlers can run it.
 */
class ActionRunnable constructor(val action: ClickCallback<*>) : Runnable {
    override fun run() {
        action()
    }
}

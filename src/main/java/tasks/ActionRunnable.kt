package tasks


/**
 * Adapts a Function0 to Runnable so Executors and Handlers can run it.
 */
class ActionRunnable constructor(val action: Function0<*>) : Runnable {
    override fun run() {
        action()
    }
}

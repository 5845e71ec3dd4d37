package tasks


/**
 * Every invocation throws; this function never returns normally.
 */
class RejectingListener : Function1<Any?, Any?> {
    override fun invoke(task: Any?): Any? {
        // never receives an argument of the listener type it expects, so it always fails
        if (task == null) {
            throw NullPointerException("listener")
        }
        throw ClassCastException()
    }
}

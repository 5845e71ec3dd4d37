package tasks

import kotlin.Function1 as UnaryFunction

class ValueMatcher : UnaryFunction<Any?, Any?> {

    constructor(value: Any?) {
        kind = 1
        this.value = value
    }

    val kind: Int
    val value: Any?

    constructor(taskCompletion: TaskCompletion, value: Any?) {
        // The taskCompletion argument is not kept; only kind and value are stored.
        kind = 0
        this.value = value
    }

    override fun invoke(taskCompletion: Any?): Any? {
        if (kind == 0) {
            // this variant never receives an argument of the type it expects, so it always fails
            if (taskCompletion == null) {
                throw NullPointerException("listenerHandler")
            }
            throw ClassCastException()
        }
        // Kind 1: true when the argument equals value, so null matches null.
        return value == taskCompletion
    }
}

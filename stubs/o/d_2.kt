// Stand-in for the push SDK's obfuscated safe-call helper o.d_2 (no registry serves the SDK): runs a task, and a task that throws is dropped (b gives back its default).
package o

class d_2 {
    /** Runs the task; a failure is swallowed. */
    fun d(task: () -> Unit) {
        try {
            task()
        } catch (e: Exception) {
        }
    }

    /** Runs the task and returns its result, or [default] when it throws. */
    fun <T> b(default: T, task: () -> T): T =
        try {
            task()
        } catch (e: Exception) {
            default
        }

    companion object {
        @JvmField
        val a = d_2()
    }
}

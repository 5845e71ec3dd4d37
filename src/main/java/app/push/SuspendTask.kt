/*
 * Runs process for id 0 and returns Unit; any other id returns fetch's result.
 */
package app.push

suspend fun invokeSuspend(
    operationId: Int,
    dependency: WeldaToEvent
): Any? = when (operationId) {
    0 -> {
        dependency.process()
        Unit
    }
    else -> dependency.fetch()
}

package map

/**
 * These are no-op handlers for callers that must pass a result or error callback.
 */
object MapActionLambda {
    val EMPTY_MAP_ACTION: Map<String, Any?>.(Any?) -> Unit = { //nothing to do
    }

    val ERROR_MAP_ACTION: Map<String, Any?>.(Throwable) -> Unit = { //nothing to do
    }
}

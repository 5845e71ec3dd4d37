package app.network2

/**
 * Carries only a nullable response; toString still prints a request slot.
 */
data class ReadResult(
    val response: Cover?,
) {
    // No request is kept, so it is always reported as null.
    override fun toString(): String = "ReadResult(request=null, response=$response)"
}

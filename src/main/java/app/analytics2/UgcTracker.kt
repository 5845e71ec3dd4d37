package app.analytics2

interface UgcTracker {
    /**
     * An omitted promocode is sent as an empty string; an omitted actionLabel or contentKey is
     * left out (null).
     */
    fun sendUgc(
        steps: Int,
        onModeration: Boolean,
        promocode: String = "",
        actionLabel: String? = null,
        contentKey: String? = null,
    )
}

package ads.state

/**
 * State of a combined ad load operation.
 *
 * @property positions The [AdLoaderState] of each position.
 * @property isLoading Whether the load is in progress.
 * @property isError Whether the load resulted in an error.
 * @property isEmpty Whether the result is empty.
 */
data class CombinedAdLoaderState (
    val positions: List<AdLoaderState> = emptyList(),
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val isEmpty: Boolean = false
)

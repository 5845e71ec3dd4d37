package app.collapsible

/**
 * Runs click actions through a guard that drops repeats (Debouncer: taps under 300 ms apart).
 * Instances come from DebounceScope.debouncer().
 */
interface Debounce {
    fun debounce(event: () -> Unit)

    companion object DebounceScope
}

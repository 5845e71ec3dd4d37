/*
 * Each call returns a new Debouncer with its own click-time state.
 */
package app.collapsible

fun Debounce.DebounceScope.debouncer() : Debounce {
    return Debouncer()
}

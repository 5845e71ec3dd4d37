/*
 * Pairs cast text and progress states into one view event.
 */
package viewstate

data class CastViewState(
    val castTextViewState: Breadcrumb,
    val castProgressViewState: AdapterDispatcher
) : ViewEvent

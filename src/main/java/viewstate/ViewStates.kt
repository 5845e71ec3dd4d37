/*
 * Holds several view events together in a single list value.
 */
package viewstate

data class ViewStates(val viewStates: List<ViewEvent>)

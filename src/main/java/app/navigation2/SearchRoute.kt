/*
 * Holds a search type, query text and per-key filter value lists as a Marker.
 */
package app.navigation2

data class SearchRoute (
  val typeSearch: String,
  val query: String,
  val filters: MutableMap<String, List<String>>,
): Marker

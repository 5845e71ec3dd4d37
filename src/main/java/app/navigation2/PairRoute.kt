package app.navigation2

/**
 * Not a data class, so equality is by reference; navGroup defaults to null.
 */
class PairRoute (
  navigate: String?,
  navGroup: String? = null,
): Marker {
  // The route to open and the graph it belongs to.
  val first: String? = navigate
  val second: String? = navGroup
}

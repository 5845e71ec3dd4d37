package app.navigation2

/**
 * Not a data class, so equality is by reference; second defaults to null.
 */
class PairRoute (
  val first: String?,
  val second: String? = null,
): Marker

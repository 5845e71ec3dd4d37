/*
 * Pairs a Breadcrumb width with a Breadcrumb height; ZERO uses Author for both.
 */
package ub

data class Size(
  val width: Breadcrumb,
  val height: Breadcrumb
) {
  companion object {
    val ZERO = Size(Author, Author)
  }
}

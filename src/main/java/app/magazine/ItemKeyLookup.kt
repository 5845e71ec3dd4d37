/*
 * Turns a list index into the stored function's result for the heading at that index.
 */
package app.magazine

import heading2.Heading

internal class ItemKeyLookup(
  private val key: (Heading) -> Any?,
  private val headings: List<Heading>
) : (Int) -> Any? {
  override fun invoke(index: Int) = key(headings[index])
}

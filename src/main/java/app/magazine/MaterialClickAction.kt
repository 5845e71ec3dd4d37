/*
 * Binds one heading so that a call with no arguments passes that heading's urlPart to the
 * callback.
 */
package app.magazine

import heading2.Heading

internal class MaterialClickAction(private val onHeadingClicked: (String) -> Unit, private val heading: Heading) : () -> Unit {
  override fun invoke() = onHeadingClicked(heading.urlPart)
}

/*
 * Serves two roles from one provider lambda: popup positioning reads it as an IntOffset, and b
 * reads it as a List that ranks decoder results. It is called afresh each time, so it must return
 * the type the current role casts to, or the cast throws ClassCastException.
 */
package app.compose

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider
import h7.s_2
import h7.v_2
import h7.x_2

class CodecInfoProvider(
  val provider: () -> Any,
) : PopupPositionProvider, s_2 {

  override fun calculatePosition(
    anchorBounds: IntRect,
    windowSize: IntSize,
    layoutDirection: LayoutDirection,
    popupContentSize: IntSize,
  ): IntOffset {
    val offset = provider() as IntOffset
    // The start is the anchor edge plus the offset, e.g. left 100 with offset x 20 gives 120. The
    // flag follows layout direction for x and is always true for y.
    val x = PopupPlacement.coordinate(
      anchorBounds.left + offset.x,
      popupContentSize.width,
      windowSize.width,
      layoutDirection == LayoutDirection.Ltr,
    )
    val y = PopupPlacement.coordinate(
      anchorBounds.top + offset.y,
      popupContentSize.height,
      windowSize.height,
      true,
    )

    return IntOffset(x, y)
  }

  @Throws(v_2::class)
  override fun b(
    mimeType: String,
    secure: Boolean,
    tunneling: Boolean,
  ): List<*> {
    // indexOf gives -1 for entries missing from this list, so those decoders compare lower than
    // listed ones. A repeated entry uses its first index.
    val frame = provider() as List<*>
    val decoderInfos = x_2.d(mimeType, secure, tunneling)

    // orders the decoders by their position in the provided list
    return yo.s_2.a1(
      yo.s_2.R0(
        decoderInfos,
        Comparator<Any?> { first, second -> frame.indexOf(first).compareTo(frame.indexOf(second)) },
      )
    )
  }
}

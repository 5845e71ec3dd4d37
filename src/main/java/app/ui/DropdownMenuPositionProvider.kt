package app.ui

class DropdownMenuPositionProvider(
  @JvmField val contentOffset: Long,
  @JvmField val density: w3.c_2,
  @JvmField val onPositionCalculated: Function2<Any?, Any?, Any?>
) : a4.q0_2 {
  /**
   * Sizes are packed longs with width in the high 32 bits and height in the low 32 bits.
   * contentOffset packs its x and y floats the same way.
   */
  override fun a(anchorBounds: w3.k_2, windowSize: Long, layoutDirection: w3.m, popupContentSize: Long): Long {
    // The min margin above and below the menu, relative to the screen.
    val verticalMargin: Int = density.R(MenuItemHeight)
    // The content offset, mirrored horizontally for right-to-left layouts.
    val offsetX: Int =
      density.R(Float.fromBits((contentOffset shr 32).toInt())) * (if (layoutDirection === w3.m.Ltr) 1 else -1)
    val offsetY: Int = density.R(Float.fromBits((contentOffset and 0xffffffffL).toInt()))

    // Compute horizontal position.
    val popupWidth: Int = (popupContentSize shr 32).toInt()
    val windowWidth: Int = (windowSize shr 32).toInt()
    val leftToAnchorBounds: Int = anchorBounds.a + offsetX
    // Right edges aligned. For example, anchorBounds.c = 300 and popupWidth = 200 with no offset
    // gives 100.
    val rightToAnchorBounds: Int = anchorBounds.c - popupWidth + offsetX
    val toWindowRight: Int = windowWidth - popupWidth
    val xCandidates =
      if (layoutDirection === w3.m.Ltr) listOf(
        leftToAnchorBounds,
        rightToAnchorBounds,
        // If the anchor starts left of the window, try the window's left edge.
        if (anchorBounds.a < 0) 0 else toWindowRight
      ) else listOf(
        rightToAnchorBounds,
        leftToAnchorBounds,
        if (anchorBounds.c <= windowWidth) 0 else toWindowRight
      )
    // If no candidate fits inside the window, this falls back to rightToAnchorBounds even though
    // it overflows.
    val x =
      xCandidates.firstOrNull { candidate -> candidate >= 0 && candidate + popupWidth <= windowWidth }
        ?: rightToAnchorBounds

    // Compute vertical position.
    val popupHeight: Int = (popupContentSize and 0xffffffffL).toInt()
    val windowHeight: Int = (windowSize and 0xffffffffL).toInt()
    // Never less than verticalMargin, even when the anchor sits near the top.
    val belowAnchor: Int = Math.max(anchorBounds.d + offsetY, verticalMargin)
    val aboveAnchor: Int = anchorBounds.b - popupHeight + offsetY
    // For example, anchorBounds.b = 400 and popupHeight = 200 with no offset gives 300.
    val centeredToAnchor: Int = anchorBounds.b - popupHeight / 2 + offsetY
    val toWindowBottom: Int = windowHeight - popupHeight - verticalMargin

    // Trying to fit the popup content in the bounds of the screen.
    val yCandidates =
      listOf(
        // Prefer below the anchor.
        belowAnchor,
        // Otherwise above.
        aboveAnchor,
        // Otherwise centered on the anchor.
        centeredToAnchor,
        // Otherwise near the bottom edge.
        toWindowBottom
      )

    // Try to pick an option that fits; if none does, place the menu above the anchor.
    val y =
      yCandidates.firstOrNull { candidate ->
        candidate >= verticalMargin &&
            candidate + popupHeight <= windowHeight - verticalMargin
      } ?: aboveAnchor
    // The callback receives the anchor and the final popup bounds before the position is returned.
    onPositionCalculated.invoke(anchorBounds, w3.k_2(x, y, popupWidth + x, popupHeight + y))
    // y is masked so a negative value keeps x intact. For example, x = 10, y = -5 packs as
    // 0x0000000AFFFFFFFB.
    return (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)
  }

  /**
   * Compares all three fields; hashCode below uses the same fields so that both stay consistent.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DropdownMenuPositionProvider) return false
    if (contentOffset != other.contentOffset) return false
    if (density != other.density) return false
    if (onPositionCalculated != other.onPositionCalculated) return false
    return true
  }

  override fun hashCode(): Int {
    var result = contentOffset.hashCode()
    result = 31 * result + density.hashCode()
    result = 31 * result + onPositionCalculated.hashCode()
    return result
  }

  override fun toString(): String {
    return "DropdownMenuPositionProvider(contentOffset=" +
        w3.g_2.a(contentOffset) +
        ", density=" +
        density +
        ", onPositionCalculated=" +
        onPositionCalculated +
        ")"
  }
}

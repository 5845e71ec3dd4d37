/*
 * Modifier element holding six padding dimensions. Left and right are kept separate from start and
 * end, and equality compares all six.
 */
package app.ui.layout

import app.functional.ModifierElement

public data class PaddingModifier(
    val left: PaddingDimension,
    val start: PaddingDimension,
    val top: PaddingDimension,
    val right: PaddingDimension,
    val end: PaddingDimension,
    val bottom: PaddingDimension
) : ModifierElement

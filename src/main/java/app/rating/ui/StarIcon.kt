package app.rating.ui

import androidx.annotation.DrawableRes
import icons.AppIcons

/**
 * The icon of one rating star, given the part of the rating left for it (rating minus the star's
 * index: below 0, above 1 or a fraction). Only a filled and an outline star exist, so a star is
 * filled from half covered up (GUESS: the threshold; no half-star icon is known).
 */
@DrawableRes
fun starIconRes(value: Float): Int = if (value >= 0.5f) AppIcons.starFilled else AppIcons.starOutline

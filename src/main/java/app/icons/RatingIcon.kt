package app.icons

import androidx.annotation.DrawableRes
import icons.AppIcons

/**
 * The star shown next to a rating value, given the rating as a fraction of the full score (0..1):
 * filled once there is any rating, an outline for none (GUESS: only the filled and outline star
 * icons exist).
 */
@DrawableRes
fun ratingIcon(fraction: Float): Int = if (fraction > 0f) AppIcons.starFilled else AppIcons.starOutline

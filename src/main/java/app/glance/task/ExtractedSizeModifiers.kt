package app.glance.task

import androidx.glance.GlanceModifier

/** A modifier chain split into its size modifiers and all other modifiers. */
internal data class ExtractedSizeModifiers(
    /** The size modifiers, applied to the wrapping box */
    val sizeModifiers: GlanceModifier = GlanceModifier,
    /** All other modifiers, kept on the wrapped emittable */
    val nonSizeModifiers: GlanceModifier = GlanceModifier,
)

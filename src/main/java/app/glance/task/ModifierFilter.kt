package app.glance.task

import android.util.Log
import androidx.glance.AndroidResourceImageProvider
import androidx.glance.Emittable
import androidx.glance.EmittableImage
import androidx.glance.GlanceModifier
import androidx.glance.action.ActionModifier
import androidx.glance.layout.ContentScale
import androidx.glance.layout.EmittableBox
import androidx.glance.layout.fillMaxSize
import app.glance.util.collectModifiers
import ru.x5.foodru.R

/** Returns `true` for action (click) modifiers. */
internal val isClickableModifier: (GlanceModifier.Element) -> Boolean = { it is ActionModifier }

/** Returns `true` for modifiers that affect the size. */
internal val isSizeModifier: (GlanceModifier.Element) -> Boolean =
    { it is a6.w_2 || it is a6.p_2 || it is LayoutSizeModifier }

/**
 * Wraps an emittable that has a background image or an action in an [EmittableBox]: the
 * background becomes an image behind it, the action and the size modifiers move to the box, and a
 * ripple image is drawn above it.
 */
internal val clickableTransform: (Emittable) -> Emittable = { emittable ->
    if (emittable !is PassThroughEmittable &&
        emittable.modifier.any { it is t5.c_2 || it is ActionModifier }
    ) {
        // Both lists are merged by collectModifiers; entries are nullable because the action can
        // be null.
        val boxModifiers = ArrayList<GlanceModifier?>()
        val contentModifiers = ArrayList<GlanceModifier?>()

        // Separate the background modifier from the rest of the chain.
        val chain = emittable.modifier
        val (background, withoutBackground) =
            if (chain.any(isBackgroundModifier)) {
                // Yields the background element plus the chain with it removed.
                chain.foldIn(Pair<t5.c_2?, GlanceModifier>(null, GlanceModifier), extractBackgroundModifier)
            } else {
                Pair(null, chain)
            }
        val backgroundImage =
            if (background != null) {
                EmittableImage().apply {
                    // The background image is stretched to cover the whole box.
                    this.modifier = GlanceModifier.fillMaxSize()
                    provider = background.a
                    contentScale = ContentScale.FillBounds
                    colorFilterParams = background.b.a
                }
            } else {
                null
            }

        // Counts action modifiers left after removing the background; two or more only trigger a
        // warning.
        if (withoutBackground.foldIn(0, countActionModifiers) > 1) {
            Log.w(
                "GlanceAppWidget",
                "More than one clickable defined on the same GlanceModifier, only the last one will be used."
            )
        }

        // Separate the action modifier; it is applied to the box.
        val (action, withoutAction) =
            if (withoutBackground.any(isActionModifier)) {
                withoutBackground.foldIn(Pair<ActionModifier?, GlanceModifier>(null, GlanceModifier), extractActionModifier)
            } else {
                Pair(null, withoutBackground)
            }
        // Added even when null.
        boxModifiers.add(action)
        val rippleImage =
            if (action != null) {
                EmittableImage().apply {
                    this.modifier = GlanceModifier.fillMaxSize()
                    provider = AndroidResourceImageProvider(R.drawable.glance_ripple)
                }
            } else {
                null
            }

        // Size modifiers go to the box, the rest stays on the emittable, which fills the box.
        val (sizeModifiers, nonSizeModifiers) =
            if (withoutAction.any(isSizeModifier)) {
                withoutAction.foldIn(ExtractedSizeModifiers(), extractSizeModifiers)
            } else {
                ExtractedSizeModifiers(nonSizeModifiers = withoutAction)
            }
        boxModifiers.add(sizeModifiers)
        // The emittable fills the box, whose size now comes from the moved size modifiers.
        contentModifiers.add(nonSizeModifiers.fillMaxSize())

        val box = EmittableBox()
        box.modifier = collectModifiers(boxModifiers)
        emittable.modifier = collectModifiers(contentModifiers)
        // Children are stacked in insertion order, so the background is drawn first and the ripple
        // last, above the content.
        if (backgroundImage != null) {
            box.children.add(backgroundImage)
        }
        box.children.add(emittable)
        if (rippleImage != null) {
            box.children.add(rippleImage)
        }
        box
    } else {
        // Pass-through emittables, and those with neither background nor action, are returned
        // unwrapped.
        emittable
    }
}

/** Returns `true` for background image modifiers. */
internal val isBackgroundModifier: (GlanceModifier.Element) -> Boolean = { it is t5.c_2 }

/** Returns `true` for action modifiers. */
internal val isActionModifier: (GlanceModifier.Element) -> Boolean = { it is ActionModifier }

/** Returns `false` for every modifier. */
internal val alwaysFalse: (GlanceModifier.Element) -> Boolean = { false }

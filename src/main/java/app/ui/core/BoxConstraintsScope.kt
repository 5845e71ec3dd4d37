/*
 * Exposes the constraints a parent measured with, packed in a Long, together with the density used
 * to turn pixels into dp. It also builds child modifiers that carry either an alignment or a
 * fill-parent flag. Equality and hashing use both the density and the constraints value.
 */
package app.ui.core

import modifier.Alignments
import modifier.LayoutAlignment
import modifier.UiModifier
import placement.LayoutMeasureScope
import units.ScreenDensity
import units.SizeConstraints

class BoxConstraintsScope(density: LayoutMeasureScope, @JvmField val constraints: Long) : EventSource, AlignableScope {
    @JvmField
    val density: ScreenDensity = density

    override fun fillParent(): UiModifier {
        return ChildDataElement(Alignments.defaultAlignment, true)
    }

    override fun align(ingredient: UiModifier, filter: LayoutAlignment): UiModifier {
        return ingredient.then(ChildDataElement(filter, false))
    }

    fun maxHeight(): Float {
        // When the height is unbounded this returns positive infinity and skips conversion. A
        // bounded maximum is converted through density.toDp.
        return if (SizeConstraints.hasBoundedHeight(constraints)) density.toDp(SizeConstraints.getMaxHeight(constraints)) else Float.POSITIVE_INFINITY
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is BoxConstraintsScope) {
                if (density == other.density) {
                    if (SizeConstraints.equalsValue(constraints, other.constraints)) {
                        return true
                    }
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The hash is 31 times the density hash plus the constraints hash, so it stays consistent
        // with equals, which compares the same two fields.
        return java.lang.Long.hashCode(constraints) + density.hashCode() * 31
    }

    override fun toString(): String {
        return "BoxWithConstraintsScopeImpl(density=" + density + ", constraints=" + SizeConstraints.describe(constraints) + ")"
    }
}

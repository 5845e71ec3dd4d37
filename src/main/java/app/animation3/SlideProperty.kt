/*
 * Lets an animator drive a ViewAlphaController's alpha when kind is 0, or its translationY for any
 * other kind.
 */
package app.animation3

import android.util.Property

class SlideProperty(name: String, val kind: Int) : Property<ViewAlphaController, Float>(Float::class.java, name) {
    override fun get(receiver: ViewAlphaController): Float {
        return when (kind) {
            0 -> receiver.alpha
            else -> receiver.translationY
        }
    }

    override fun set(receiver: ViewAlphaController, value: Float) {
        when (kind) {
            0 -> receiver.applyAlpha(value)
            else -> {
                receiver.translationY = value
                // The value is also pushed to each view in views, so they all move together.
                receiver.views.forEach { it.translationY = value }
            }
        }
    }
}

/*
 * Constant provider returning zero, ScrollInfo's default distance limit.
 */
package app.ui.scroll

internal object ZeroFloatFactory : () -> Float {
    override fun invoke(): Float {
        return 0f
    }
}

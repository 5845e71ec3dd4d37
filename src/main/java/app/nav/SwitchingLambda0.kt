/*
 * Calls initialValue on target when branch is 0, and targetValue for any other branch.
 */
package app.nav

class SwitchingLambda0(val target: kotlin.jvm.internal.a0_2, val branch: Int) : () -> Any? {
    override fun invoke(): Any? = when (branch) {
        0 -> ZoomableModifier.Gestures.initialValue(target)
        else -> ZoomableModifier.Gestures.targetValue(target)
    }
}

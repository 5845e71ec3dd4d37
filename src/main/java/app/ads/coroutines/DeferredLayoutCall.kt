/*
 * Stores the arguments for one updateParameters call on an OnboardingReporter and replays them
 * each time it is invoked, so the call can be passed around as a no-argument function.
 */
package app.ads.coroutines

import kotlin.jvm.internal.Lambda
import units.Direction

// Re-applies the owner's parameters when invoked.
class DeferredLayoutCall(
    val owner: OnboardingReporter,
    val action: () -> Unit,
    val layoutState: LayoutOptions,
    val tag: String,
    val modifier: Direction
) : Lambda<Unit>(/* arity = */ 0), () -> Unit {
    override fun invoke() {
        val tag = this.tag
        val modifier = this.modifier
        owner.updateParameters(action, layoutState, tag, modifier)
    }
}

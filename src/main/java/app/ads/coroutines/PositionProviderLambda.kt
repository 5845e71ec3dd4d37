/*
 * Asks the owner's position provider for an offset from the child bounds, the anchor and window
 * sizes and the owner's current parent layout direction. It writes the packed result into the
 * shared LongRef, for the caller to read after invoking.
 */
package app.ads.coroutines

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import units.Bounds

// Computes the owner's position and stores it in the shared reference.
class PositionProviderLambda(
    val offsetRef: Ref.LongRef,
    val owner: OnboardingReporter,
    val childSize: Bounds,
    val anchorSize: Long,
    val windowSize: Long
) : Lambda<Unit>(/* arity = */ 0), () -> Unit {
    override fun invoke() {
        val positionProvider = owner.positionProvider
        val parentLayoutDirection = owner.parentLayoutDirection
        val windowSize = this.windowSize
        offsetRef.element = positionProvider.calculatePosition(childSize, anchorSize, parentLayoutDirection, windowSize)
    }
}

/*
 * Packs several one-argument function bodies into one class, and each opcode reads the five stored
 * fields as different types. Opcode 0 attaches the reporter view to its window manager, applies
 * its parameters and returns a DisposeAction built around it. Opcode 1 starts a drag task and
 * forwards the offset. Every other opcode handles a text change. Casts fail with
 * ClassCastException when the fields do not match the opcode.
 */
package app.ads.coroutines

import drag.DragTask
import feed.ScrollAdjuster
import geometry.PackedOffset
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import media.DragController
import androidx.compose.runtime.MutableState as MutableValue
import units.Direction
import units.PackedSize

// Merged one-argument lambda bodies; the opcode selects which body runs.
class ValueDispatchLambda(
    val stateHolder: Any?,
    val callback: Function<*>,
    val sliderState: Any?,
    val pendingValue: Any?,
    val selectionState: Any?,
    val opcode: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (opcode) {
            0 -> {
                val onboardingReporter = stateHolder as OnboardingReporter
                onboardingReporter.windowManager.addView(onboardingReporter, onboardingReporter.windowParams)
                // The view is added before its parameters are applied, so updateParameters acts on
                // a view that is already attached.
                onboardingReporter.updateParameters(
                    callback as () -> Unit,
                    sliderState as LayoutOptions,
                    pendingValue as String,
                    selectionState as Direction
                )
                DisposeAction(1, onboardingReporter)
            }
            1 -> {
                // The drag task is launched without waiting for it, then the same packed offset is
                // passed to the callback in a new wrapper.
                val offset = (p1 as PackedOffset).packed
                (stateHolder as CoroutineScope).launch(
                    block = DragTask(
                        sliderState as DragController,
                        pendingValue as MutableValue<Any?>,
                        selectionState as MutableValue<Any?>,
                        null
                    )
                )
                (callback as (PackedOffset) -> Any?).invoke(PackedOffset(offset))
                Unit
            }
            else -> {
                val sizeState = selectionState as MutableValue<Any?>
                // The new text is stored and reported before the scroll check runs.
                val text = p1 as String
                (stateHolder as MutableValue<Any?>).value = text
                (callback as (String) -> Any?).invoke(text)
                val lastHeight = pendingValue as MutableValue<Any?>
                // Track the lower 32 bits of the packed size and scroll by any change.
                if ((lastHeight.value as Number).toInt() == 0) {
                    // A stored 0 means no height has been recorded yet, so the first value is
                    // stored without scrolling; a real height of 0 is handled the same way.
                    lastHeight.value = ((sizeState.value as PackedSize).packed and 0xffffffffL).toInt()
                } else if ((lastHeight.value as Number).toInt() !=
                    ((sizeState.value as PackedSize).packed and 0xffffffffL).toInt()
                ) {
                    // Example: with 100 stored and a new lower half of 140, the list scrolls by 40
                    // and 140 is stored; a shrink from 100 to 80 scrolls by -20.
                    val delta = ((sizeState.value as PackedSize).packed and 0xffffffffL).toInt() -
                        (lastHeight.value as Number).toInt()
                    (sliderState as ScrollAdjuster).scrollBy(delta)
                    lastHeight.value = ((sizeState.value as PackedSize).packed and 0xffffffffL).toInt()
                }
                Unit
            }
        }
    }
}

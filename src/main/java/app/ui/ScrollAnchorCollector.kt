/*
 * Routes each emitted value to one of several behaviours chosen by the integer kind, with first,
 * second and third holding the state and collaborators that behaviour casts and uses. The
 * secondary constructors place their arguments into those three slots in the order the matching
 * branch expects and fix kind at 5, 6 or 7. The primary constructor serves other kinds, so its
 * caller must pass slot values of the types the chosen branch casts to, or emit fails with a
 * ClassCastException. Kind 2 hands the value to scrollToAnchor.
 */
package app.ui

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.absoluteValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collector whose behaviour is selected by [kind]; [first], [second] and [third]
 * hold the values that the selected behaviour works on.
 */
class ScrollAnchorCollector(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : FlowCollector<Any?> {

    /**
     * Stores the previous-value holder in first and the comparison source in second, matching the
     * casts in branch 5.
     */
    constructor(
        distinctFlow: hq.g_2,
        previousValue: Ref.ObjectRef<Any?>,
        downstream: FlowCollector<Any?>
    ) : this(previousValue, distinctFlow, downstream, 5)

    /**
     * The downstream collector is wrapped by emitInto so branch 7 can call it as a plain suspend
     * function.
     */
    constructor(
        downstream: FlowCollector<Any?>,
        emitContext: CoroutineContext
    ) : this(emitContext, jq.b_2.m(emitContext), emitInto(downstream), 7)

    constructor(
        matched: Ref.BooleanRef,
        downstream: FlowCollector<Any?>,
        predicate: suspend (Any?) -> Boolean
    ) : this(matched, downstream, predicate, 6)

    /**
     * Animates to the anchor whose value equals first, then, in every case, settles the current
     * value from the offset actually reached.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun scrollToAnchor(anchorMap: Map<Float, Any?>) {
        val state = second as AnchorState
        try {
            // A target with no matching anchor throws before any animation starts, but the finally
            // block still runs.
            val targetAnchor = findAnchor(anchorMap, first)
                ?: throw IllegalArgumentException("The target value must have an associated anchor.")
            state.animateTo(targetAnchor, third as z.i_2)
        } finally {
            // Settle on the anchor that lies within half a pixel of the current offset
            val currentOffset = state.offsetState.g()
            // With anchors 0f and 100f and an offset of 99.7, only 100f is within 0.5, so its
            // value is chosen; an offset of 50 matches neither.
            val finalTarget = anchorMap.entries
                .filter { (it.key.toFloat() - currentOffset).absoluteValue < 0.5f }
                .map { it.value }
                .firstOrNull()
            // If no anchor is close enough, the existing current value is written back unchanged.
            state.setCurrentValue(finalTarget ?: state.currentValueState.value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Cancels the job started for the previous value before starting a new one
                val previousJob = first as Ref.ObjectRef<Job?>
                val job = previousJob.element
                if (job != null) {
                    // Joining waits until the cancelled job has finished, so two jobs never run
                    // the block at the same time.
                    job.cancel(CancelSignal())
                    job.join()
                }
                val scope = second as CoroutineScope
                // UNDISPATCHED runs the block on the current thread up to its first suspension
                // before emit returns.
                previousJob.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    (third as suspend (Any?) -> Unit)(value)
                }
            }
            1 -> {
                val interaction = value as f0.h_2
                val interactions = first as ArrayList<f0.h_2>
                // Types not listed leave the list unchanged, but an animation is still launched
                // for its last element.
                when (interaction) {
                    is f0.f_2 -> interactions.add(interaction)
                    is f0.g_2 -> interactions.remove(interaction.a)
                    is f0.d_2 -> interactions.add(interaction)
                    is f0.e_2 -> interactions.remove(interaction.a)
                    is f0.l -> interactions.add(interaction)
                    is f0.m -> interactions.remove(interaction.a)
                    is f0.k_2 -> interactions.remove(interaction.a)
                }
                // An empty list gives null, which is passed on to animateTo.
                val lastInteraction = interactions.lastOrNull()
                (second as CoroutineScope).launch {
                    (third as InteractionAnimator).animateTo(lastInteraction)
                }
            }
            2 -> scrollToAnchor(value as Map<Float, Any?>)
            3 -> {
                val enabled = value as Boolean
                // The function held by second or third is read at emit time, so later updates to
                // those states take effect.
                if (enabled) {
                    ((second as androidx.compose.runtime.MutableState<*>).value as (Any?) -> Any?)(first)
                } else {
                    ((third as androidx.compose.runtime.MutableState<*>).value as (Any?) -> Any?)(first)
                }
            }
            4 -> {
                val event = value as d.b_2
                // Nothing happens while the list held by first has one element or none.
                if (((first as androidx.compose.runtime.MutableState<*>).value as List<*>).size > 1) {
                    (second as androidx.compose.runtime.MutableState<Boolean>).value = true
                    (third as j1.l1_2).h(event.c)
                }
            }
            5 -> {
                // Forwards a value only when it differs from the previous one
                val previous = first as Ref.ObjectRef<Any?>
                val distinctFlow = second as hq.g_2
                val previousValue = previous.element
                // The value is forwarded when the stored previous value is iq.c_2.b or when the
                // comparison function c returns false for the pair.
                if (previousValue === iq.c_2.b ||
                    !(distinctFlow.c.invoke(previousValue, value) as Boolean)
                ) {
                    previous.element = value
                    (third as FlowCollector<Any?>).emit(value)
                }
            }
            6 -> {
                // Drops values while the predicate holds, then forwards everything
                val matched = first as Ref.BooleanRef
                val downstream = second as FlowCollector<Any?>
                // Once matched is set, the predicate is never called again; with predicate x < 3,
                // values 1, 2, 5, 1 emit 5 and 1.
                if (matched.element) {
                    downstream.emit(value)
                } else if (!(third as suspend (Any?) -> Boolean)(value)) {
                    matched.element = true
                    downstream.emit(value)
                }
            }
            7 -> {
                // Emits downstream inside the collector's own context without dispatching
                iq.c_2.c(first as CoroutineContext, value, second, third as suspend (Any?) -> Unit)
            }
            8 -> {
                // Reruns the database query for each change and emits its result
                val downstream = first as FlowCollector<Any?>
                // The query call is made again on every emit, whatever the emitted value is.
                val result = com.bumptech.glide.d_2.o0(
                    second as androidx.room.n0_2,
                    true,
                    false,
                    third as (Any?) -> Any?
                )
                downstream.emit(result)
            }
            else -> {
                // This branch runs for every kind other than 0 to 8.
                val enabled = value as Boolean
                val source = second as z.q1_2
                (first as j1.x1_2<Boolean>).value = if (enabled) {
                    ((third as androidx.compose.runtime.MutableState<*>).value as (Any?, Any?) -> Any?)(
                        source.a.x(),
                        source.d.value
                    ) as Boolean
                } else {
                    // When disabled, the stored flag is set to false without calling the function
                    // held by third.
                    false
                }
            }
        }
    }
}

/**
 * Adapts a collector to the suspend-function form that branch 7 takes.
 */
private fun emitInto(downstream: FlowCollector<Any?>): suspend (Any?) -> Unit =
    { downstream.emit(it) }

/*
 * Routes every emitted value through one of many unrelated behaviours, chosen by the integer kind
 * fixed when the emitter is built. Each branch of emit casts target and interested to the types it
 * needs. It then either passes the value on to a downstream collector (filtering, skipping,
 * tapping or capturing errors) or applies it to shared state objects. The kind and the two objects
 * given to the constructor must match, because a mismatch fails only at emit time with a
 * ClassCastException. The fallback branch emits an Int to another MultiplexedEmitter, and a kind
 * 13 emitter turns such an Int into an applyOffset call.
 */
package androidx.room

import com.google.android.gms.internal.measurement.e4_2
import impression.ImpressionSuspendAction
import java.io.Serializable
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ru.x5.media.domain.impression.ImpressionClock
import ru.x5.media.domain.impression.ImpressionTracker
import ru.x5.media.analytics.utils.Logger
import tracking.TrackerCallback

class MultiplexedEmitter : FlowCollector<Any?> {

    /**
     * Selects the branch in emit; values not matched by 0 to 13 fall through to the final else
     * branch.
     */
    val kind: Int
    /**
     * Usually the downstream collector or the object being updated; its expected type depends on
     * kind.
     */
    val target: Any?
    val interested: Any?

    constructor(kind: Int, target: Any?, interested: Any?) {
        this.kind = kind
        this.target = target
        this.interested = interested
    }

    /**
     * Always builds a kind 9 tap: action runs on each value before the value is forwarded to
     * target.
     */
    constructor(target: FlowCollector<*>, action: suspend (Any?) -> Unit) {
        kind = 9
        this.target = target
        this.interested = action
    }

    constructor(interested: Serializable, target: FlowCollector<*>, kind: Int) {
        this.kind = kind
        this.interested = interested
        this.target = target
    }

    /**
     * Calls f before reading e.b.g() again, so h receives the value as it stands after f has run.
     */
    suspend fun applyOffset(offset: Int) {
        val listState = target as j0.a0_2
        listState.f(listState.e.b.g(), offset)
        (interested as j1.e1_2).h((target as j0.a0_2).e.b.g())
    }

    override suspend fun emit(value: Any?) {
        when (this.kind) {
            0 -> {
                val collector = target as FlowCollector<Set<String>>
                val invalidated = value as Set<String>

                // Keep only the observed names that appear in the invalidated set, ignoring case.
                val matched = buildSet<String> {
                    // Keys keep their spelling from interested; for example, observed
                    // ["User","Order"] with invalidated {"user"} emits {"User"}.
                    for (key in interested as Array<String>) {
                        for (invalidatedName in invalidated) {
                            if (key.equals(invalidatedName, ignoreCase = true)) {
                                add(key)
                            }
                        }
                    }
                }

                // An invalidation that touches no observed name emits nothing at all.
                if (matched.isNotEmpty()) {
                    collector.emit(matched)
                }
            }
            1 -> {
                val data = (value as d2.b_2).a
                // Only the low 32 bits of the current and the new packed values are read as Floats
                // and compared.
                val animatable = target as z.b_2
                val previous = (animatable.e() as d2.b_2).a and 0x7fffffff7fffffffL

                // Animate only when both positions are specified and the vertical coordinate changed; otherwise snap.
                if (previous != 9205357640488583168L &&
                    (data and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    Float.fromBits(((animatable.e() as d2.b_2).a and 0xffffffffL).toInt()) !=
                    Float.fromBits((data and 0xffffffffL).toInt())
                ) {
                    (interested as CoroutineScope).launch(block = b1.k0_2(animatable, data, null, 0))
                } else {
                    // Writes the new value at once, with no animation coroutine.
                    animatable.f(d2.b_2(data))
                }
            }
            2 -> {
                val dstFlow = target as FlowCollector<Any?>
                val items = value as List<*>

                // The items are emitted on every path: after success, after cancellation (which
                // then returns quietly), and before any other error is rethrown.
                try {
                    (interested as e1.f_2).c.b()
                } catch (ce: CancellationException) {
                    dstFlow.emit(yo.s_2.F0(items))
                    return
                } catch (throwable: Throwable) {
                    dstFlow.emit(yo.s_2.F0(items))
                    throw throwable
                }

                dstFlow.emit(yo.s_2.F0(items))
            }
            3 -> {
                val interaction = value as f0.h_2
                // The list holds the interactions still in progress; an e_2 removes the earlier
                // interaction it refers to through its field a.
                val list = target as ArrayList<f0.h_2>

                // Update the list based on the interaction.
                if (interaction is f0.d_2) {
                    list.add(interaction)
                } else if (interaction is f0.e_2) {
                    list.remove(interaction.a)
                }

                // Update the state with the new state of the list.
                (interested as androidx.compose.runtime.MutableState<Any?>).value = !list.isEmpty()
            }
            4 -> {
                val interaction = value as f0.h_2
                val ripple = target as g1.a_2

                if (interaction is f0.l) {
                    // The container is created from ripple.h only on the first l interaction and
                    // is cached in ripple.i for later ones.
                    var container = ripple.i
                    if (container == null) {
                        container = e4_2.f(ripple.h)
                        ripple.i = container
                    }
                    val rippleView = container.a(ripple)
                    rippleView.b(
                        interaction,
                        ripple.d,
                        ripple.l,
                        ripple.m,
                        (ripple.f.value as e2.v_2).a,
                        (ripple.g.value as g1.e_2).d,
                        ripple.n
                    )
                    // Storing the view lets a later m or k_2 interaction call d() on it; if
                    // nothing is stored yet, those calls are skipped.
                    ripple.j.value = rippleView
                } else if (interaction is f0.m) {
                    (ripple.j.value as g1.i_2?)?.d()
                } else if (interaction is f0.k_2) {
                    (ripple.j.value as g1.i_2?)?.d()
                } else {
                    val scope = interested as CoroutineScope
                    // Every other interaction type is passed to ripple.c together with the
                    // collecting scope.
                    ripple.c.j(interaction, scope)
                }
            }
            5 -> {
                val interaction = value as f0.h_2
                val ripple = target as g1.b_2

                if (interaction is f0.n_2) {
                    // When x is false, n_2 interactions are handed to ripple.y instead of being
                    // handled at once.
                    if (ripple.x) {
                        ripple.o1(interaction)
                    } else {
                        ripple.y.a(interaction)
                    }
                } else {
                    val scope = interested as CoroutineScope
                    var stateLayer = ripple.u
                    // The state layer is created once; x2.n_2.l(ripple) runs only at that first
                    // creation.
                    if (stateLayer == null) {
                        stateLayer = er.g_2(ripple.t, ripple.q)
                        x2.n_2.l(ripple)
                        ripple.u = stateLayer
                    }
                    stateLayer.j(interaction, scope)
                }
            }
            6 -> {
                val dstCollector = target as FlowCollector<Any?>
                val caught = interested as Ref.ObjectRef<Throwable?>

                try {
                    dstCollector.emit(value)
                } catch (throwable: Throwable) {
                    // Recording the failure lets the caller holding the Ref tell whether the
                    // exception came from the downstream collector.
                    caught.element = throwable
                    throw throwable
                }
            }
            7 -> {
                val skipped = interested as Ref.IntRef
                val count = skipped.element

                // The first value only raises the counter from 0 to 1; for example, a, b, c arrive
                // downstream as b, c.
                if (count >= 1) {
                    (target as FlowCollector<Any?>).emit(value)
                } else {
                    skipped.element = count + 1
                }
            }
            8 -> {
                val predicate = interested as suspend (Any?) -> Boolean

                if (predicate(value)) {
                    (target as FlowCollector<Any?>).emit(value)
                } else {
                    // The first value that fails the predicate throws an exception built with this
                    // emitter, so nothing after it is forwarded.
                    throw iq.a_2(this)
                }
            }
            9 -> {
                val dstCollector = target as FlowCollector<Any?>
                (interested as suspend (Any?) -> Unit).invoke(value)
                // The action finishes before the downstream collector sees the value.
                dstCollector.emit(value)
            }
            10 -> {
                val interaction = value as f0.h_2
                val flagsHolder = interested as q0.s0_2
                val active = target as w.d0_2

                // f_2, d_2 and l are added to the active list; g_2, e_2, m and k_2 remove the
                // interaction they refer to through a; other types leave the list unchanged.
                if (interaction !is f0.f_2 && interaction !is f0.d_2 && interaction !is f0.l) {
                    if (interaction is f0.g_2) {
                        active.j(interaction.a)
                    } else if (interaction is f0.e_2) {
                        active.j(interaction.a)
                    } else if (interaction is f0.m) {
                        active.j(interaction.a)
                    } else if (interaction is f0.k_2) {
                        active.j(interaction.a)
                    }
                } else {
                    active.a(interaction)
                }

                // One bit per kind of interaction that is still active.
                val content = active.a
                val size = active.b
                // Recomputed from the whole list on every value; for example, one active f_2 and
                // one active l give 2 or 4 = 6.
                var flags = 0
                for (i in 0 until size) {
                    val item = content[i] as f0.h_2
                    if (item is f0.f_2) {
                        flags = flags or 2
                    } else if (item is f0.d_2) {
                        flags = flags or 1
                    } else if (item is f0.l) {
                        flags = flags or 4
                    }
                }

                flagsHolder.b.h(flags)
            }
            11 -> {
                val visible = value as Boolean
                val tracker = target as ImpressionTracker

                // A true value starts a timer only when no viewable event has been sent and no
                // timer is running, so repeated true values don't start a second timer.
                if (visible && !tracker.viewableSent && tracker.paidShowJob == null) {
                    Logger.d(
                        message = "Достигнут порог платного показа для adId=${tracker.ad.adId}, запуск таймера (${tracker.config.paidShowDurationMs}мс)"
                    )

                    val timerJob = (interested as ImpressionClock).awaitSustain(
                        tracker.config.paidShowDurationMs,
                        tracker.visibilitySource.visibleFraction,
                        tracker.config.paidVisibleThresholdFraction,
                        ImpressionSuspendAction(tracker, null, 0)
                    )
                    // The completion callback runs whether the timer finishes or is cancelled.
                    timerJob.invokeOnCompletion(TrackerCallback(9, tracker))
                    tracker.paidShowJob = timerJob
                } else if (!visible && tracker.paidShowJob != null) {
                    Logger.d(
                        message = "Видимость упала ниже порога платного показа для adId=${tracker.ad.adId}, таймер отменен"
                    )

                    tracker.paidShowJob?.cancel(null)
                    // Clearing the job lets the next true value start a fresh timer.
                    tracker.paidShowJob = null
                }
            }
            12 -> {
                val state = value as va.c_2
                (target as va.g_2).b(interested as za.p_2, state)
            }
            13 -> {
                applyOffset((value as Number).toInt())
            }
            else -> {
                val listState = interested as j0.a0_2
                val downstream = target as MultiplexedEmitter
                value as Boolean

                // Snap to the full viewport width once scrolled past its half, else back to zero.
                val half = (listState.h().e() shr 32).toInt() / 2
                val offset = if (listState.e.c.g() > half) (listState.h().e() shr 32).toInt() else 0

                // The downstream is another MultiplexedEmitter, so the Int goes through that
                // emitter's own kind branch.
                downstream.emit(offset)
            }
        }
    }
}

/*
 * ActionLambda is a no-argument function object whose behaviour is chosen by the integer kind:
 * each call to invoke casts receiver and argument to the types that kind expects and runs one
 * action with them. Kinds 0 to 24 each have their own branch, and any other value falls through to
 * the launcher branch. A mismatch between kind and the stored objects fails at the cast with a
 * ClassCastException. Most side-effect branches return Unit, while branches 6, 14 and 19 return
 * the value they compute.
 */
package app.onboarding

import actions.ActionHandlers
import actiontargets.ActionTarget
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Handler
import android.view.Surface
import argumenthandling.ArgumentHandlers
import arguments.ArgumentSource
import callbacks.ItemCallbacks
import constraints.ConstraintCallback
import items.Item
import androidx.compose.runtime.MutableState
import app.core.j2_2
import app.core.p2_2
import app.core.q2_2
import app.core.s2_2
import androidx.compose.runtime.Composer
import kotlinx.serialization.descriptors.SerialDescriptor
import model.ScreenModel
import results.LauncherCallbacks
import results.TextCallbacks
import ru.x5.media.ad.AdLoader
import ru.x5.media.ad.`AdLoader$internal$1`
import ru.x5.media.ad.AdModel
import ru.x5.media.ad.CarouselAdLoader
import ru.x5.media.ad.`CarouselAdLoader$internal$1`
import ru.x5.media.ad.CarouselAdModel
import ru.x5.media.ad.SdkError
import ru.x5.media.analytics.utils.AndroidNetworkObserver
import ru.x5.media.analytics.utils.`AndroidNetworkObserver$observeNetworkState$1$callback$1`
import selection.SelectionCallbacks
import java.util.LinkedList

class ActionLambda(val kind: Int, val receiver: Any?, val argument: Any?) : () -> Any? {

    /**
     * Fixes kind 16, and stores the callback as receiver and the source as argument, which is the
     * order branch 16 casts them back in.
     */
    constructor(source: ArgumentSource, callback: Function1<*, *>) : this(16, callback, source)

    override fun invoke(): Any? {
        return when (kind) {

            0 -> {
                OnboardingActions.dispatch(receiver as Function1<*, *>, argument as ScreenModel.Event)
            }

            // Detaches one listener while holding the monitor of va.h_2.b, so removal and the
            // emptiness check cannot interleave with another thread using the same monitor.
            1 -> {
                val listener = receiver as ConstraintCallback
                val connectivityManager = argument as ConnectivityManager
                synchronized(va.h_2.b) {
                    val constraintTrackers = va.h_2.c
                    constraintTrackers.remove(listener)
                    // The shared network callback is unregistered, and the two fields are reset,
                    // only when the last listener leaves; removing one of three listeners leaves
                    // the callback registered.
                    if (constraintTrackers.isEmpty()) {
                        ra.x_2.d().a(va.i_2.a, "NetworkRequestConstraintController unregister shared callback")
                        connectivityManager.unregisterNetworkCallback(va.h_2.a)
                        va.h_2.d = null
                        va.h_2.e = false
                    }
                }
                Unit
            }

            2 -> {
                (receiver as vp.j_2).a(argument as CharSequence?)
            }

            // Runs a finished action, then starts at most one queued action per call.
            3 -> {
                val action = receiver as Function0<*>?
                val stateProvider = argument as vs.c_2
                if (action != null) {
                    action.invoke()
                }
                // The flag is cleared before the queue is checked; otherwise the queued action
                // below would never be started.
                stateProvider.f = false
                val pending: LinkedList<*> = stateProvider.e
                // Runs the next queued action once the current one has finished
                if (!pending.isEmpty() && !stateProvider.f) {
                    // Marks the flag again before running the popped action, so that action runs
                    // as the current one while the rest stay queued; with two queued actions, one
                    // call pops only the first.
                    stateProvider.f = true
                    (pending.pop() as Function0<*>).invoke()
                }
                Unit
            }

            // Swaps the current surface-bound object for one bound to the new surface.
            4 -> {
                val renderer = receiver as vt.i_2
                val surface = argument as Surface?
                val current: a3.a_2? = renderer.k
                // The previous object has x() called on it before being replaced; a null surface
                // leaves the field null, with no new object.
                if (current != null) {
                    current.x()
                }
                renderer.k = if (surface != null) a3.a_2(renderer.a, renderer.b, surface) else null
                Unit
            }

            5 -> {
                (receiver as Handler).post(vt.k_2(argument as rt.b_2?))
                Unit
            }

            // Searches composition groups in index order for the target; for each group the node
            // is checked before its slots, and a match is recorded as a group with an optional
            // slot.
            6 -> {
                val inspector = receiver as w1.d_2
                val target = argument
                val composer: Composer = inspector.b
                val slotTable: q2_2 = composer.c
                val reader: p2_2 = slotTable.e()
                var location: w1.i_2? = null
                // Finds the group, or the slot inside a group, that holds the target value
                try {
                    var group = 0
                    groups@ while (true) {
                        val groupCount = slotTable.c
                        // Cleared at the start of each pass so that running off the end leaves
                        // location null.
                        location = null
                        if (group >= groupCount) {
                            break
                        }
                        if (reader.l(group)) {
                            val node = reader.n(group)
                            val holder: j2_2? = if (node is j2_2) node else null
                            if (node === target || (if (holder != null) holder.a else null) === target) {
                                location = w1.i_2(null, group)
                                break
                            }
                        }
                        val groupData: IntArray = reader.b
                        val slotStart = s2_2.c(group, groupData)
                        val nextGroup = group + 1
                        // The slot count is the next group's slot start minus this group's start,
                        // or the reader's end value for the last group; for example a start of 10
                        // and a next entry of 14 gives 4 slots.
                        val slotCount = (if (nextGroup < reader.c) groupData[nextGroup * 5 + 4] else reader.e) - slotStart
                        var slot = 0
                        while (slot < slotCount) {
                            val slotValue = reader.h(group, slot)
                            if (slotValue !== target) {
                                val slotHolder: j2_2? = if (slotValue is j2_2) slotValue else null
                                if ((if (slotHolder != null) slotHolder.a else null) !== target) {
                                    slot++
                                    continue
                                }
                            }
                            location = w1.i_2(slot, group)
                            break@groups
                        }
                        group = nextGroup
                    }
                } finally {
                    // Runs even if the search throws, so the reader is always closed.
                    reader.c()
                }
                val list: List<*>
                if (location != null) {
                    val groupIndex = location.a
                    val slotIndex = location.b
                    val pathReader: p2_2 = slotTable.e()
                    val path = try {
                        ig.c_2.N(pathReader, groupIndex, slotIndex)
                    } finally {
                        pathReader.c()
                    }
                    // The path to the match is followed by the composer's own list; if nothing
                    // matched, an empty list is wrapped instead.
                    list = path + (composer.I() as Iterable<*>)
                } else {
                    list = emptyList<Any?>()
                }
                w1.a_2(list)
            }

            // Removes a listener while synchronized on the manager's lock.
            7 -> {
                val tracker = receiver as wa.b_2
                val listener = argument as wa.a_2?
                val performanceManager: e9.x_2 = tracker.a
                synchronized(performanceManager.c) {
                    // f() is called only when this call actually removed the listener and the set
                    // is now empty, so removing a missing or already removed listener does not
                    // trigger it again.
                    if ((performanceManager.d as LinkedHashSet<Any?>).remove(listener) && (performanceManager.d as LinkedHashSet<Any?>).isEmpty()) {
                        performanceManager.f()
                    }
                }
                Unit
            }

            8 -> {
                `AdLoader$internal$1`.a(receiver as AdLoader, argument as SdkError)
            }

            9 -> {
                `AdLoader$internal$1`.a(receiver as AdLoader, argument as AdModel)
            }

            10 -> {
                `CarouselAdLoader$internal$1`.a(receiver as CarouselAdLoader, argument as CarouselAdModel)
            }

            11 -> {
                `CarouselAdLoader$internal$1`.a(receiver as CarouselAdLoader, argument as SdkError)
            }

            12 -> {
                val lifecycleOwner = receiver as androidx.lifecycle.z_2
                val observer = argument as h9.d_2?
                lifecycleOwner.lifecycle.b(observer)
                Unit
            }

            // Unregisters the observer's network callback.
            13 -> {
                val networkObserver = receiver as AndroidNetworkObserver
                val callback = argument as `AndroidNetworkObserver$observeNetworkState$1$callback$1`?
                try {
                    networkObserver.a.unregisterNetworkCallback(callback)
                } catch (th: Throwable) {
                    // The callback may already be unregistered
                }
                Unit
            }

            // Returns the serializer's stored descriptor when there is one.
            14 -> {
                val serializer = receiver as wq.z_2
                val serialName = argument as String?
                var descriptor: wq.e1_2? = serializer.b
                // Otherwise a descriptor is built under the given serial name with one element per
                // value, in array order, named by each value's name and passed false.
                if (descriptor == null) {
                    val values = serializer.a
                    descriptor = wq.y_2(serialName, values.size)
                    for (value in values) {
                        descriptor.k(value.name, false)
                    }
                }
                descriptor
            }

            15 -> {
                ItemCallbacks.onItem(receiver as Function1<*, *>, argument as Item)
            }

            16 -> {
                ArgumentHandlers.handle(argument as ArgumentSource, receiver as Function1<*, *>)
            }

            17 -> {
                ActionHandlers.perform(receiver as ActionTarget, argument as pz.c_2)
            }

            18 -> {
                val scope = receiver as bp.i_2
                val source = argument as on.e_2?
                io.ktor.utils.io.j0_2.u(eq.d1_2.b, scope, v5.e0_2(source, null, 12), 2).c as io.ktor.utils.io.m
            }

            // Builds a lookup from alternative JSON names to element indices for the descriptor.
            19 -> {
                val descriptor = receiver as SerialDescriptor
                val json = argument as xq.d_2
                val namesMap: MutableMap<String, Int> = LinkedHashMap()
                val configuration: xq.j_2 = json.a
                yq.s_2.o(descriptor, json)
                val elementsCount = descriptor.e()
                // Maps every alternative JSON name to the index of its element, rejecting duplicates
                for (index in 0 until elementsCount) {
                    val annotations = descriptor.g(index) as Iterable<*>
                    val jsonNames = ArrayList<Any?>()
                    for (annotation in annotations) {
                        if (annotation is xq.t_2) {
                            jsonNames.add(annotation)
                        }
                    }
                    // Only the annotation returned by P0 from the matching annotations is used for
                    // each element.
                    val namesAnnotation = yo.s_2.P0(jsonNames) as xq.t_2?
                    if (namesAnnotation != null) {
                        val suggestedNames: Array<String>? = namesAnnotation.names()
                        if (suggestedNames != null) {
                            for (name in suggestedNames) {
                                val elementKind: String
                                // Selects the wording of the error message for this descriptor
                                // kind.
                                if (descriptor.d() == uq.i_2.b) {
                                    elementKind = "enum value"
                                } else {
                                    elementKind = "property"
                                }
                                // A name already in the map throws, naming both elements; for
                                // example "id" suggested for element 0 and again for element 2
                                // rejects element 2 and cites element 0.
                                if (namesMap.containsKey(name)) {
                                    throw yq.o_2("The suggested name '" + name + "' for " + elementKind + " " + descriptor.f(index)
                                            + " is already one of the names for " + elementKind + " "
                                            + descriptor.f((yo.f0_2.W(namesMap, name) as Number).toInt()) + " in " + descriptor, 0)
                                }
                                namesMap[name] = index
                            }
                        }
                    }
                }
                // With no suggested names at all, an empty map is returned in place of the unused
                // LinkedHashMap.
                if (namesMap.isEmpty()) emptyMap<String, Int>() else namesMap
            }

            20 -> {
                val future = receiver as xt.a_2
                // A null error is replaced by an Exception with an empty message, so l always
                // receives a non-null exception.
                val error: Exception? = argument as ec.w_2?
                future.l(if (error == null) Exception("") else error)
                Unit
            }

            21 -> {
                (receiver as xt.a_2).n(argument as Bitmap?)
                Unit
            }

            22 -> {
                (receiver as gq.l).d(argument)
                Unit
            }

            23 -> {
                SelectionCallbacks.onItemSelected(receiver as Function3<*, *, *, *>, argument as Item)
            }

            24 -> {
                TextCallbacks.onText(receiver as Function2<*, *, *>, argument as String?)
            }

            else -> {
                // Every kind not matched above, including negative values and values over 24,
                // lands here.
                LauncherCallbacks.launch(receiver as d.n_2, argument as MutableState<Any?>)
            }
        }
    }
}

/*
 * Runs one of several one-argument actions chosen by kind, each casting the held receiver and the
 * argument to the types that branch needs. The branches cover sending table invalidations to
 * observers' clients and resetting interaction state. They also cover turning a drag delta into an
 * eased position, and turning a key event into committed text or an editing command. The rest
 * forward analytics events and build an OkHttp client with timeouts from a config. Most branches
 * act on the receiver and return Unit. The drag, key and client branches return the consumed
 * amount, a handled flag and the new client.
 */
package androidx.room

import android.os.RemoteException
import android.util.Log
import android.view.KeyCharacterMap
import android.view.KeyEvent
import ru.x5.media.analytics.X5MediaAnalytics
import ru.x5.media.analytics.model.AnalyticsEvent
import java.util.concurrent.TimeUnit

/**
 * kind selects the branch taken by invoke; the other constructor values go to the superclass with
 * flags moved ahead of owner.
 */
class i_2(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String?,
    signature: String?,
    flags: Int,
    @JvmField val kind: Int
) : kotlin.jvm.internal.p_2(arity, flags, owner, receiver, name, signature), Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> {
                val tables = p0 as Set<Int>
                // The observer values are copied while holding the tracker's lock, and the lock is
                // released before any client is called, so the remote calls below run without it.
                // The finally releases it even if the copy throws.
                val tracker = receiver as k_2
                val reentrantLock = tracker.e
                reentrantLock.lock()
                val list = try {
                    yo.s_2.Y0(tracker.d.values)
                } finally {
                    reentrantLock.unlock()
                }
                for (observer in list as List<x_2>) {
                    val tableIds = observer.b
                    val length = tableIds.size
                    // invalidatedTables starts as yo.b0_2.b; an observer with no table ids keeps
                    // that value.
                    var invalidatedTables: Set<String> = yo.b0_2.b
                    if (length != 0) {
                        // With several ids, each id found in tables adds the name at the same
                        // position in observer.c: ids [3, 7], names ["a", "b"] and tables {7} give
                        // {"b"}. With one id, the prebuilt observer.d is used whole.
                        if (length != 1) {
                            val builder = zo.g_2<String>()
                            var index = 0
                            for (tableId in tableIds) {
                                val next = index + 1
                                if (tables.contains(tableId)) {
                                    builder.add(observer.c[index])
                                }
                                index = next
                            }
                            invalidatedTables = yo.j0_2.q(builder)
                        } else if (tables.contains(tableIds[0])) {
                            invalidatedTables = observer.d
                        }
                    }
                    if (!invalidatedTables.isEmpty()) {
                        val callback = observer.a
                        val client = callback.d as q_2
                        // Clients whose e flag is set are skipped without a call.
                        if (client.e.get()) {
                            continue
                        }
                        try {
                            val service = client.g
                            if (service != null) {
                                // A null service means nothing is sent. A RemoteException is
                                // logged and the loop moves on to the next observer.
                                service.w(client.f, invalidatedTables.toTypedArray())
                            }
                        } catch (e: RemoteException) {
                            Log.w("ROOM", "Cannot broadcast invalidation", e)
                        }
                    }
                }
                Unit
            }
            1 -> {
                val booleanValue = p0 as Boolean
                val node = receiver as b0.g_2
                val interactions = node.E
                // True calls A1(). False passes pending items on only when r is set. Each
                // interaction in E is wrapped in b0.e_2 with 0, and G with 1, and both go to
                // eq.f0_2.E.
                if (booleanValue) {
                    node.A1()
                } else {
                    if (node.r != null) {
                        val values = interactions.c
                        val metadata = interactions.a
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var i = 0
                            while (true) {
                                var slot = metadata[i]
                                if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (j in 0 until count) {
                                        if ((slot and 0xffL) < 128L) {
                                            val interaction = values[(i shl 3) + j] as f0.l
                                            eq.f0_2.E(node.O0(), null, null, b0.e_2(node, interaction, null, 0), 3)
                                        }
                                        slot = slot shr 8
                                    }
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (i == lastIndex) {
                                    break
                                }
                                i++
                            }
                        }
                        val pressInteraction = node.G
                        if (pressInteraction != null) {
                            eq.f0_2.E(node.O0(), null, null, b0.e_2(node, pressInteraction, null, 1), 3)
                        }
                    }
                    // These resets run even when r is null, so E and G are cleared without
                    // anything being passed on.
                    interactions.a()
                    node.G = null
                    node.B1()
                }
                Unit
            }
            2 -> {
                (receiver as eq.m1_2).k(p0 as Throwable?)
                Unit
            }
            3 -> {
                val delta = (p0 as Number).toFloat()
                val state = receiver as f1.i_2
                val isRefreshing = state.b()
                val spring = state.f
                val threshold = state.g
                var consumed = 0.0f
                // While refreshing, the delta is not applied and 0 is returned as consumed.
                if (!isRefreshing) {
                    var offset = spring.g() + delta
                    // The offset never drops below zero, so consumed can differ from the delta:
                    // from 10 with delta -30 the offset becomes 0 and -10 is consumed.
                    if (offset < 0.0f) {
                        offset = 0.0f
                    }
                    val dragConsumed = offset - spring.g()
                    spring.h(offset)
                    val position: Float
                    // Up to the threshold the position follows a(). Past it, the excess ratio o,
                    // clamped to 0..2, is eased as o - o²/4. With threshold 100 and a() = 200, o =
                    // 1 and the position is 175. At a() = 400, o is clamped to 2 and the position
                    // stops at 200, twice the threshold.
                    if (state.a() <= threshold.g()) {
                        position = state.a()
                    } else {
                        val overshootRaw = Math.abs(state.a() / threshold.g()) - 1.0f
                        var overshoot = 0.0f
                        if (!(overshootRaw < 0.0f)) {
                            overshoot = overshootRaw
                        }
                        if (overshoot > 2.0f) {
                            overshoot = 2.0f
                        }
                        val eased = overshoot - Math.pow(overshoot.toDouble(), 2.0).toFloat() / 4
                        position = threshold.g() * eased + threshold.g()
                    }
                    state.e.h(position)
                    consumed = dragConsumed
                }
                consumed
            }
            4 -> {
                ((receiver as io.ktor.utils.io.g0_2) as io.ktor.utils.io.m).i(p0 as kotlin.coroutines.Continuation<Any?>)
            }
            5 -> {
                val keyEvent: KeyEvent = (p0 as p2.b_2).a
                val handler = receiver as q0.a1_2
                val preparedSelectionState = handler.f
                val editable = handler.d
                var handled = true
                val commit: n3.a_2?
                if (keyEvent.action == 0 && !Character.isISOControl(keyEvent.unicodeChar)) {
                    val deadKeyCombiner = handler.i
                    val unicodeChar = keyEvent.unicodeChar
                    val codePoint: Int?
                    if ((0x80000000.toInt() and unicodeChar) != 0) {
                        deadKeyCombiner.a = unicodeChar and 0x7fffffff
                        codePoint = null
                    } else {
                        val deadKey = deadKeyCombiner.a
                        if (deadKey != null) {
                            deadKeyCombiner.a = null
                            val deadChar = KeyCharacterMap.getDeadChar(deadKey, unicodeChar)
                            val combined: Int? = if (deadChar == 0) null else deadChar
                            codePoint = combined ?: unicodeChar
                        } else {
                            codePoint = unicodeChar
                        }
                    }
                    commit = if (codePoint != null) {
                        val text = StringBuilder().appendCodePoint(codePoint).toString()
                        n3.a_2(text, 1)
                    } else {
                        null
                    }
                } else {
                    commit = null
                }
                // Text is applied and preparedSelectionState.a reset only when editable; otherwise
                // the event is reported unhandled.
                if (commit != null) {
                    if (editable) {
                        handler.a(listOf(commit))
                        preparedSelectionState.a = null
                    } else {
                        handled = false
                    }
                } else if (p2.c_2.c(keyEvent) == 2) {
                    val command = handler.j.a(keyEvent)
                    // Commands with b set run only on editable text. consumedRef starts true and
                    // the action may set it false, which becomes the returned flag.
                    if (command != null && (!command.b || editable)) {
                        val consumedRef = kotlin.jvm.internal.a0_2()
                        consumedRef.b = true
                        val action = a00.g_2(command, handler, consumedRef, 29)
                        val textValue = handler.c
                        val preparedSelection = b1.q0_2(textValue, handler.g, handler.a.d(), preparedSelectionState)
                        action.invoke(preparedSelection)
                        // The new value is sent through k only when the selection or the text
                        // differs from before.
                        val sameSelection = i3.q0_2.b(preparedSelection.f, textValue.b)
                        val annotatedString = preparedSelection.g
                        if (!sameSelection || annotatedString != textValue.a) {
                            handler.k.invoke(n3.v_2.a(textValue, annotatedString, preparedSelection.f, 4))
                        }
                        val undoManager = handler.h
                        if (undoManager != null) {
                            // Set after any command that ran, whether or not it changed the value.
                            undoManager.e = true
                        }
                        handled = consumedRef.b
                    } else {
                        handled = false
                    }
                } else {
                    handled = false
                }
                handled
            }
            6 -> {
                X5MediaAnalytics.send(p0 as AnalyticsEvent)
                Unit
            }
            7 -> {
                val offset = (p0 as d2.b_2).a
                val node = receiver as w0.g_2
                // Nothing is started when the lookup for x0.f_2.a finds no target.
                val target = x2.n_2.h(node, x0.f_2.a) as x0.e_2?
                if (target != null) {
                    val callback = w0.f_2(node, offset)
                    eq.f0_2.E(node.O0(), null, null, b0.b_2(node, offset, target, callback, null), 3)
                }
                Unit
            }
            8 -> {
                (receiver as s0.a_2).b.a(p0 as Function1<Any?, Any?>)
                Unit
            }
            else -> {
                val timeoutConfig = p0 as an.z0_2?
                val engineConfig = (receiver as ym.g_2).e
                // engineConfig.a runs after field a is set, so it can override that value, and
                // before the timeouts below, which then override its own timeout settings.
                val builder = (ym.g_2.j.value as okhttp3.OkHttpClient).a()
                builder.a = yi.n_2(9)
                engineConfig.a.invoke(builder)
                // A null config or null field leaves those timeouts as the config block set them.
                // Long.MAX_VALUE is passed as 0, while 15000 stays 15000 ms. The socket timeout
                // goes to both d and f.
                if (timeoutConfig != null) {
                    val requestTimeout = timeoutConfig.b
                    if (requestTimeout != null) {
                        val timeoutMillis = requestTimeout.toLong()
                        builder.b(if (timeoutMillis == Long.MAX_VALUE) 0L else timeoutMillis, TimeUnit.MILLISECONDS)
                    }
                    val socketTimeout = timeoutConfig.c
                    if (socketTimeout != null) {
                        val timeoutMillis = socketTimeout.toLong()
                        val readTimeout = if (timeoutMillis == Long.MAX_VALUE) 0L else timeoutMillis
                        val unit = TimeUnit.MILLISECONDS
                        builder.d(readTimeout, unit)
                        builder.f(if (timeoutMillis != Long.MAX_VALUE) timeoutMillis else 0L, unit)
                    }
                }
                okhttp3.OkHttpClient(builder)
            }
        }
    }
}

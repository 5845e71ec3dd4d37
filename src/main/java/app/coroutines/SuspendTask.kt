/*
 * Runs one of ten short bodies, chosen by caseIndex, against the object held in arg, and returns
 * that body's result. create makes a fresh task with the same index and casts arg to the type that
 * case expects. invoke builds a task through create and then calls invokeSuspend with Unit.
 * invokeSuspend dispatches on caseIndex again, so arg's type and the index must match from
 * construction onward. Case 0 updates the shared TargetContextStore and clears its job field when
 * it finishes.
 */
package app.coroutines

import android.content.Context
import android.os.Build
import android.view.textclassifier.TextClassificationContext
import android.view.textclassifier.TextClassificationManager
import app.coroutines2.p_2
import app.coroutines2.r_2
import kotlin.coroutines.Continuation
import com.google.android.gms.internal.measurement.b4_2
import com.google.android.gms.internal.measurement.e4_2
import com.vk.push.core.file.FileDataSource
import app.coroutines3.a_2
import app.coroutine.j_2
import kotlinx.coroutines.CoroutineScope
import java.io.IOException
import jb.e_2
import ru.x5.media.AndroidDeviceIdProvider
import ru.x5.media.config.data.repository.RemoteConfigRepositoryImpl
import ru.x5.media.data.datasource.local.BackoffStoreImpl
import ru.x5.media.data.pixel.BackoffState
import ru.x5.media.domain.targetcontext.TargetContextStore
import ru.x5.media.presentation.ui.banner.BannerController
import app.target.t_2
import tr.b_2
import session.g_2
import app.coroutines7.n_2
import feedback.l2_2

/**
 * Suspend lambda shared by several tasks: [caseIndex] selects the body that runs and [arg] holds
 * the value that body works on.
 */
class SuspendTask(@JvmField val arg: Any?, completion: Continuation<Any?>?, @JvmField val caseIndex: Int) : j_2(
    2, completion), Function2<Any?, Any?, Any?> {

    /**
     * The o parameter is ignored; arg is cast to the type its case expects, so a mismatched arg
     * throws ClassCastException here, and any index above 8 falls to case 9.
     */
    override fun create(o: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (caseIndex) {
            0 -> SuspendTask(arg as Context, completion as Continuation<Any?>, 0)
            1 -> SuspendTask(arg as p_2, completion as Continuation<Any?>, 1)
            2 -> SuspendTask(arg as BackoffStoreImpl, completion as Continuation<Any?>, 2)
            3 -> SuspendTask(arg as BannerController, completion as Continuation<Any?>, 3)
            4 -> SuspendTask(arg as RemoteConfigRepositoryImpl, completion as Continuation<Any?>, 4)
            5 -> SuspendTask(arg as e_2, completion as Continuation<Any?>, 5)
            6 -> SuspendTask(arg as t_2, completion as Continuation<Any?>, 6)
            7 -> SuspendTask(arg as g_2, completion as Continuation<Any?>, 7)
            8 -> SuspendTask(arg as FileDataSource, completion as Continuation<Any?>, 8)
            else -> SuspendTask(arg as l2_2, completion as Continuation<Any?>, 9)
        }
    }

    /**
     * The new task takes its completion from o1, and its body runs at once with Unit as the
     * resumed value.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        return when (caseIndex) {
            // Cases 0, 2, 3 and 4 pass arg straight back to create and never look at o.
            0 -> (create(arg, o1 as Continuation<*>) as SuspendTask).invokeSuspend(Unit)
            // In cases 1, 5, 6, 8 and 9, o must be a CoroutineScope, and in case 7 a g_2, or the cast
            // throws; the new task still takes arg.
            1 -> (create(o as CoroutineScope, o1 as Continuation<*>) as SuspendTask).invokeSuspend(Unit)
            2 -> (create(arg, o1 as Continuation<*>) as SuspendTask).invokeSuspend(Unit)
            3 -> (create(arg, o1 as Continuation<*>) as SuspendTask).invokeSuspend(Unit)
            4 -> (create(arg, o1 as Continuation<*>) as SuspendTask).invokeSuspend(Unit)
            5 -> (create(o as CoroutineScope, o1 as Continuation<*>) as SuspendTask).invokeSuspend(Unit)
            6 -> (create(o as CoroutineScope, o1 as Continuation<*>) as SuspendTask).invokeSuspend(Unit)
            7 -> (create(o as g_2, o1 as Continuation<*>) as SuspendTask).invokeSuspend(Unit)
            8 -> (create(o as CoroutineScope, o1 as Continuation<*>) as SuspendTask).invokeSuspend(Unit)
            else -> (create(o as CoroutineScope, o1 as Continuation<*>) as SuspendTask).invokeSuspend(Unit)
        }
    }

    /**
     * Each branch casts arg to its own type and returns its result directly.
     */
    override fun invokeSuspend(o: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val t = arg as Context
                a_2.COROUTINE_SUSPENDED
                b4_2.N(o)
                try {
                    val currentState = TargetContextStore.stateFlow.value
                    // A device id is looked up only when none is stored yet, so an existing id is
                    // kept.
                    if (currentState.deviceId == null) {
                        val deviceId = AndroidDeviceIdProvider(t
                            .applicationContext).deviceId
                        // Each pass reads the latest state and copies it with the new id,
                        // repeating until i accepts the pair just read and built.
                        while (true) {
                            val currentState = TargetContextStore.stateFlow.value
                            val updatedState = currentState.copy(deviceId = deviceId)
                            if (TargetContextStore.stateFlow.i(currentState, updatedState)) break
                        }
                    }
                    while (true) {
                        val currentState = TargetContextStore.stateFlow.value
                        // Fields that already have values win; a null version falls back to
                        // Build.VERSION.RELEASE, or to SDK_INT as text, such as "34", when RELEASE
                        // is null.
                        val updatedState = currentState.copy(deviceModel = currentState.deviceModel
                ?: Build.MODEL, deviceSystemVersion = currentState.deviceSystemVersion
                ?: (Build.VERSION.RELEASE ?: Build.VERSION.SDK_INT.toString()))
                        if (TargetContextStore.stateFlow.i(currentState, updatedState)) break
                    }
                    TargetContextStore.setAppName(t)
                    return Unit
                } finally {
                    // The job field is cleared even when a step above throws.
                    TargetContextStore.job = null
                }
            }
            1 -> {

                a_2.COROUTINE_SUSPENDED
                b4_2.N(o)
                val t = arg as p_2
                val context: Context = t.b
                val textType: r_2 = t.c

                val textClassificationManager = context.getSystemService(TextClassificationManager::class.java)

                // Only the first two r_2 constants map to a widget type; any other ordinal throws
                // NoWhenBranchMatchedException.
                val widgetType = when (textType.ordinal) {
                    0 -> "edittext"
                    1 -> "textview"
                    else -> throw kotlin.NoWhenBranchMatchedException()
                }

                val textContext = TextClassificationContext.Builder(context.packageName, widgetType).build()

                // The session is kept in t.f as well as returned, so it stays reachable from the
                // p_2 instance.
                t.f = textClassificationManager.createTextClassificationSession(textContext)

                return t.f
            }
            2 -> {
                a_2.COROUTINE_SUSPENDED
                b4_2.N(o)
                // Only the row with id 1 is read; an empty result gives BackoffState(0, 0L).
                val cursor = (arg as ru.x5.media.data.datasource.local.BackoffStoreImpl).dbHelper.readableDatabase.rawQuery(
                    "SELECT retry_count,\n       next_allowed_ms\nFROM pixel_backoff_legacy\nWHERE id=1",
                    arrayOf())
                val state = try {
                    if (cursor.moveToFirst()) BackoffState(cursor.getInt(0), cursor.getLong(1)) else BackoffState(0, 0L)
                } catch (e: Throwable) {
                    // On a read failure the cursor and the error go to e4_2.l before the rethrow,
                    // so the close call below runs only on success.
                    e4_2.l(cursor, e)
                    throw e
                }
                cursor.close()
                return state
            }
            3 -> {
                a_2.COROUTINE_SUSPENDED
                b4_2.N(o)
                // Returns null when adModel or its listener is null, and Unit once onRender has
                // been called.
                return (arg as BannerController).adModel?.eventListener?.let {
                    it.onRender()
                    Unit
                }
            }
            4 -> {
                a_2.COROUTINE_SUSPENDED
                b4_2.N(o)
                (arg as ru.x5.media.config.data.repository.RemoteConfigRepositoryImpl).ensureFetched()
                return Unit
            }
            5 -> {
                a_2.COROUTINE_SUSPENDED
                b4_2.N(o)
                val t = arg as e_2
                // Everything below runs while holding t.i; the task returns early when n is false
                // or o_4 is true.
                synchronized(t.i) {
                    if (!t.n || t.o_4) return Unit
                    try {
                        accessibility.F()
                    } catch (e: IOException) {
                        // A failure of F only sets p, and H is still attempted afterwards.
                        t.p = true
                    }
                    try {
                        // H runs only once k reaches 2000; if it fails, q is set and l_3 takes the
                        // value from b_2.b.
                        if (t.k >= 2000) accessibility.H()
                    } catch (e: IOException) {
                        t.q = true
                        t.l_3 = b_2.b(tr.f_2())
                    }
                }
                return Unit
            }
            6 -> {
                a_2.COROUTINE_SUSPENDED
                b4_2.N(o)
                val t = arg as t_2
                t.d?.e()
                // d is cleared after e is called on it, so a second run finds null and does
                // nothing.
                t.d = null
                return Unit
            }
            7 -> {
                a_2.COROUTINE_SUSPENDED
                b4_2.N(o)
                // Returns arg itself, unchanged.
                return arg as g_2
            }
            8 -> {
                a_2.COROUTINE_SUSPENDED
                b4_2.N(o)
                val t = arg as FileDataSource
                // A read failure is not rethrown: the exception goes to b4_2.r, and that result is
                // wrapped in n_2 like a normal read.
                val content = try {
                    ip.b_2.Y(t.getFile(true))
                } catch (e: Throwable) {
                    b4_2.r(e)
                }
                return n_2(content)
            }
            else -> {
                a_2.COROUTINE_SUSPENDED
                b4_2.N(o)
                (arg as l2_2).invoke()
                return Unit
            }
        }
    }
}

/*
 * Implements several callback interfaces in one class, with kind choosing both how target is cast
 * and which branch runs. invoke sends kinds 1 to 4 to h0_2 methods and any other kind to z6.b_2.
 * then runs an i_2 call for kind 12, or otherwise runs a Runnable and returns a completed task.
 * onComplete handles kinds 7 and 8 and otherwise cancels a ScheduledFuture. target must have the
 * type each entry point casts it to, or a ClassCastException is thrown.
 */
package app.inappupdate

import android.content.Intent

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.vk.push.common.Logger

import java.util.concurrent.ScheduledFuture

import kg.a_2

import o6.b0_2
import o6.h0_2

import app.longlist.j_2
import app.longlist.z_2

import app.extractor.g_2
import app.extractor.t_2

import y6.v_2

import app.installation.i_2

import yi.w_2
import yi.y_2

// Shared callback; kind selects which wrapped target is used
class WrappedCallback(@JvmField val kind: Int, @JvmField val target: Any?) :
    a_2, j_2<Any>, g_2, OnCompleteListener<Any?>, Continuation<Any?, Any?>, sr.a_2 {

    /**
     * Fixes kind at 11 and stores format as target.
     */
    constructor(listener: z6.a_2, format: y6.g_2) : this(11, format)

    override fun a(timeUs: Long): Long {
        val metadata = target as t_2
        // Scales microseconds by metadata.e per second, then clamps to 0..j-1. For example, timeUs
        // 2000000 with e 44100 gives 88200, which becomes 49999 when j is 50000.
        return z_2.j(timeUs * metadata.e / 1000000L, 0L, metadata.j - 1L)
    }

    override fun invoke(listener: Any) {
        when (kind) {
            1 -> {
                val value = target as o6.z_2
                (listener as h0_2).A(value)
            }
            2 -> {
                val value = target as q6.c_2
                (listener as h0_2).d(value)
            }
            3 -> {
                val value = target as v_2
                (listener as h0_2).A(value.b.O)
            }
            4 -> {
                val value = target as b0_2
                (listener as h0_2).b(value)
            }
            else -> {
                val value = target as y6.g_2
                (listener as z6.b_2).c(value)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun log(message: String) {
        val logger = target as Lazy<Logger>
        logger.value.info(message)
    }

    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            12 -> (target as i_2).call() as Task<*>
            else -> {
                (target as Runnable).run()
                Tasks.forResult(null)
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            7 -> w_2.b(target as Intent)
            8 -> (target as y_2).b.d(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }
}

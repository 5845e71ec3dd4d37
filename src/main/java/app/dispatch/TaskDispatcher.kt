/*
 * Maps an integer kind to one zero-argument task and runs it on four captured values, so one class
 * serves every call site that needs a () -> Any? function. The primary constructor stores the
 * values in order, while the two secondary constructors reorder their parameters into the slots
 * the matching branches read. Kinds 0, 4 to 6 and 8 to 11 forward to named functions; 1 to 3 and 7
 * run inline; any other kind updates an animation's bounds.
 */
package app.dispatch

import actions.RecipeActions
import ads.NativeAdBinder
import ads.NativeAdRenderer
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.work.impl.foreground.SystemForegroundService
import com.yandex.mobile.ads.nativeads.MediaView
import com.yandex.mobile.ads.nativeads.NativeAdView
import domain.Recipe
import domain.RecipeStep
import feed.FeedScreen
import feedstate.FeedState
import feedui.FeedCardActions
import feedui.FeedHeaderActions
import app.core.d1_2
import androidx.compose.runtime.MutableState
import app.core.p2_2
import launcher.ActivityLauncher
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import navigator.Navigator
import ru.x5.food.MainActivity
import ru.x5.food.mvi.Store
import z.i1_2

// Runs one of several no-argument lambda bodies, chosen by [kind].
class TaskDispatcher(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : () -> Any? {

    /**
     * Puts state in third and activity in fourth, matching branch 6, which reads fourth as
     * MainActivity and third as MutableState; kind is fixed to 6.
     */
    constructor(scope: kotlinx.coroutines.CoroutineScope, store: Store, activity: MainActivity, state: MutableState<Any?>) :
        this(scope, store, state, activity, 6)

    /**
     * Moves context into first, the slot branches 0, 1 and 11 read as Context, keeping the other
     * three in order.
     */
    constructor(second: Any?, third: Any?, fourth: Any?, context: Context, kind: Int) :
        this(context, second, third, fourth, kind)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> AlbumLoader.loadAlbums(first as Context, second as gd.g_2, third as MutableState<Any?>, fourth as MutableState<Any?>)
            1 -> {
                val updater = second as ab.s_2
                val id = third as UUID
                val foregroundInfo = fourth as ra.n_2
                val context = first as Context
                val workSpecId = id.toString()
                // The spec is looked up by the UUID's string form; a missing spec, or one whose
                // b.a() is true, throws before any state changes.
                val workSpec = updater.c.e(workSpecId)
                if (workSpec == null || workSpec.b.a()) {
                    throw IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                }
                val processor = updater.b as sa.d_2
                // Under processor.k, the wrapper moves from processor.g to processor.f together
                // with the wake-lock check and service start; with no wrapper under the id, only
                // the log runs. The wake lock is created and acquired only while processor.a is
                // null, so later moves reuse it.
                synchronized(processor.k) {
                    ra.x_2.d().e(sa.d_2.l, "Moving WorkSpec ($workSpecId) to the foreground")
                    val wrapper = processor.g.remove(workSpecId) as sa.d0_2?
                    if (wrapper != null) {
                        if (processor.a == null) {
                            val wakeLock = ab.o_2.a(processor.b)
                            processor.a = wakeLock
                            wakeLock.acquire()
                        }
                        processor.f.put(workSpecId, wrapper)
                        val startIntent = ya.b_2.a(processor.b, sa.t_2.v(wrapper.a), foregroundInfo)
                        processor.b.startForegroundService(startIntent)
                    }
                }
                // The notify intent goes to SystemForegroundService whether or not a wrapper was
                // moved, carrying notification id, service type, notification, spec id and
                // generation; the branch returns null.
                val generationalId = sa.t_2.v(workSpec)
                val intent = Intent(context, SystemForegroundService::class.java)
                intent.setAction("ACTION_NOTIFY")
                intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.a)
                intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.b)
                intent.putExtra("KEY_NOTIFICATION", foregroundInfo.c)
                intent.putExtra("KEY_WORKSPEC_ID", generationalId.a)
                intent.putExtra("KEY_GENERATION", generationalId.b)
                context.startService(intent)
                null
            }
            2 -> {
                val dispatcher = first as au.q_2
                val target = second as au.d_2
                val previous = third as au.y_2
                val current = fourth as au.y_2
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
                // during a callback cause no ConcurrentModificationException and don't affect this
                // pass; branch 3 works the same way.
                for (listener in dispatcher.b as CopyOnWriteArrayList<au.w_2>) {
                    listener.h(target, previous, current)
                }
                Unit
            }
            3 -> {
                val dispatcher = first as au.q_2
                val payload = second as et.a_2
                val details = third as fu.l
                val status = fourth as au.z_2
                for (listener in dispatcher.b as CopyOnWriteArrayList<au.w_2>) {
                    listener.f(payload, details, status)
                }
                Unit
            }
            4 -> FeedCardActions.onCardClick(
                first as FeedScreen,
                second as FeedState.Loaded,
                third as Navigator,
                fourth as Recipe
            )
            5 -> FeedHeaderActions.onHeaderClick(
                first as FeedScreen,
                second as String,
                third as FeedState.Selection,
                fourth as Navigator
            )
            6 -> MainActivity.observeStore(first as kotlinx.coroutines.CoroutineScope, second as Store, fourth as MainActivity, third as MutableState<Any?>)
            7 -> {
                val composer = first as androidx.compose.runtime.Composer
                val changeList = second as k1.a_2
                val reader = third as p2_2
                val movableContent = fourth as d1_2
                // Each field is saved before being replaced and restored in finally blocks,
                // innermost first, so an exception from composer.G leaves builder.b, composer.G,
                // composer.o, composer.v and builder.e as they were.
                val builder = composer.M
                val previousChangeList = builder.b
                try {
                    builder.b = changeList
                    val previousReader = composer.G
                    val previousProviders = composer.o
                    val previousUpdates = composer.v
                    // composer.o and composer.v are cleared for the call rather than inherited
                    // from the outer state.
                    composer.o = null
                    composer.v = null
                    try {
                        composer.G = reader
                        val previousImplicit = builder.e
                        try {
                            builder.e = false
                            composer.G(movableContent.a, movableContent.g, movableContent.b, true)
                        } finally {
                            builder.e = previousImplicit
                        }
                    } finally {
                        composer.G = previousReader
                        composer.o = previousProviders
                        composer.v = previousUpdates
                    }
                } finally {
                    builder.b = previousChangeList
                }
                Unit
            }
            8 -> ActivityLauncher.launch(
                first as ActivityLauncher,
                second as d.n_2,
                third as () -> Unit,
                fourth as (Any?) -> Unit
            )
            9 -> NativeAdBinder.bindMedia(first as MediaView, second as FrameLayout, third as FrameLayout, fourth as FrameLayout)
            10 -> NativeAdRenderer.Binder.bindAssets(
                first as NativeAdView,
                second as kotlin.jvm.internal.c0_2,
                third as List<*>,
                fourth as View
            )
            11 -> RecipeActions.share(second as RecipeStep, third as kotlinx.collections.immutable.ImmutableList<Any?>, fourth as kotlinx.collections.immutable.ImmutableList<Any?>, first as Context)
            else -> {
                val initial = first as Number
                val animation = second as z.d0_2
                val target = third as Number
                val spec = fourth as z.c0_2
                // Any kind other than 0 to 11 lands here. Numbers compare with equals on their
                // boxed types, so Int 1 and Double 1.0 count as a change; only a change rebuilds f
                // and resets the flags, and equal values leave the animation untouched.
                if (initial != animation.b || target != animation.c) {
                    animation.b = initial
                    animation.c = target
                    animation.f = i1_2(spec, animation.d, initial, target, null)
                    animation.j.b.setValue(true)
                    animation.g = false
                    animation.h = true
                }
                Unit
            }
        }
    }
}

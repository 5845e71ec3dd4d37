/*
 * Runs one task on target, chosen by kind; each branch casts target to the type it expects, so a
 * mismatched pair throws ClassCastException. Most branches return Unit, while others return a
 * value such as the cached store, a visibility check, a started work queue, shared preferences or
 * a top inset. The only state shared across calls is the store cached under TaskStore.lock. Any
 * kind outside 0 to 15 dismisses a dialog.
 */
package app.compose.runtime

import adapters.SwitchAdapter
import android.content.Context
import android.view.Window
import animation.VisibilityTransition
import app.coroutines4.PersistentStore
import app.glance.task.TaskHolder
import app.glance.task.TaskProperties
import app.glance.task.TaskStore
import app.graphics.DispatchLambda
import buffers.BufferPool
import cache.DiskCache
import checks.CompositionErrors
import core.wrap.WrappedValue
import coroutines.CoroutineBuilders
import feedback.ConnectionFactory
import feedback.FeedbackDialog
import feedback.FeedbackSdk
import feedback.LoadingIndicatorView
import feedback.ManagedView
import feedback.ScreenshotProvider
import flow.MutableState
import flow.MutableStateHolder
import insets.InsetsReader
import insets.WindowInsetsSnapshot
import layout.VisibilityPhase
import playback.tracks.TrackGroupSelection
import providers.ContextProvider
import requests.CacheWorker
import requests.NetworkWorker
import requests.WorkQueue
import state.ManagedValuesStore
import ui.geometry.FloatRect
import ui.inspection.ScopeOwner
import ui.inspection.StoreHost
import ui.layout.LayoutNode
import vectors.NodeVector
import vectors.TrackedVector

internal class TaskDispatcher(val kind: Int, val target: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val state = (target as LayoutStateHolder).state()
            val root: LayoutNode = state.root
            val childCount = ((root.childList() as TrackedVector).vector as NodeVector).size
            // Nothing happens unless the root's current child count differs from the count stored
            // in the state.
            if (state.trackedChildCount != childCount) {
                // Mark every stored node state for recomposition
                val nodeStates = state.nodeStates
                val values = nodeStates.values
                val metadata = nodeStates.metadata
                // With fewer than two metadata words, lastIndex is negative and no state is
                // marked.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        // Each metadata word packs eight slot control bytes, lowest first; a byte
                        // below 128 marks a slot holding a value.
                        var slot = metadata[i]
                        // This group of eight slots holds at least one full entry
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // Before lastIndex the count is 8; at lastIndex, (0).inv() is -1 and
                            // -1 ushr 31 is 1, giving 7.
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                // Slot j of group i maps to values[i * 8 + j], so group 2, slot 3
                                // is values[19].
                                if ((slot and 0xffL) < 128L) {
                                    (values[(i shl 3) + j] as NodeState).forceRecompose = true
                                }
                                slot = slot shr 8
                            }
                            // A count other than 8 occurs only at lastIndex, so this ends the
                            // scan.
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
                // A lookahead root gets a lookahead remeasure and any other root a plain one, each
                // only when not already pending.
                if (root.lookaheadRoot != null) {
                    if (!root.layoutDelegate.lookaheadMeasurePending) {
                        LayoutNode.requestLookaheadRemeasure(root, false, 7)
                    }
                } else if (!root.isMeasurePending()) {
                    LayoutNode.requestRemeasure(root, false, 7)
                }
            }
            Unit
        }
        // Reads lazyState.value only for the effect of the read; the value is dropped.
        1 -> {
            (target as TaskHolder).lazyState.value
            Unit
        }
        2 -> {
            val store = target as TaskStore
            // The lock makes the null check and resolve one step, so concurrent callers resolve at
            // most once and all get the same cached store.
            synchronized(TaskStore.lock) {
                var cached = TaskStore.cachedStore
                if (cached == null) {
                    cached = TaskStore.storeDelegate.resolve(store.context, TaskProperties.properties[0]) as PersistentStore
                    TaskStore.cachedStore = cached
                }
                cached
            }
        }
        3 -> {
            val node: LayoutNode = target as LayoutNode
            val layoutDelegate = node.layoutDelegate
            // The lookahead delegate is marked too, but only when the node has one.
            layoutDelegate.measureDelegate.childrenDirty = true
            val lookaheadDelegate = layoutDelegate.lookaheadDelegate
            if (lookaheadDelegate != null) {
                lookaheadDelegate.childrenDirty = true
            }
            Unit
        }
        4 -> {
            val holder = target as VisibilityTransition
            // True only when both the current and the target state are PostExit.
            holder.transition.currentState() == VisibilityPhase.PostExit &&
                holder.targetState.value == VisibilityPhase.PostExit
        }
        5 -> {
            val coroutineScope: ScopeOwner = target as ScopeOwner
            CoroutineBuilders.cancel(coroutineScope.scope, null)
            Unit
        }
        6 -> Unit
        7 -> {
            val store = (target as StoreHost).entry.store as ManagedValuesStore
            // Entry runs only while the store is inactive; a repeat entry is reported, yet onEnter
            // still runs.
            if (!store.isActive) {
                if (store.entered) {
                    CompositionErrors.report("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                }
                store.onEnter()
                store.entered = true
            }
            Unit
        }
        // Kinds 8 and 12 return target unchanged; the cast only checks its type.
        8 -> target as FloatRect
        9 -> {
            // If building the ConnectionFactory throws, the adapter gets null instead and setup
            // goes on.
            val adapter: SwitchAdapter = try {
                SwitchAdapter(20, ConnectionFactory())
            } catch (e: Exception) {
                SwitchAdapter(20, null)
            }
            val context: Context = (target as FeedbackSdk).applicationContext
            val bufferPool = BufferPool()
            val config: TrackGroupSelection = TrackGroupSelection()
            config.adapter = adapter
            config.bufferPool = bufferPool
            val queue = WorkQueue(DiskCache(ContextProvider(context.applicationContext, 17)), config)
            // Stop any running workers before starting new ones
            val cacheWorker = queue.cacheWorker
            if (cacheWorker != null) {
                cacheWorker.quit = true
                cacheWorker.interrupt()
            }
            // Null slots are skipped; each existing worker has quit set and is interrupted.
            for (worker in queue.workers) {
                if (worker != null) {
                    worker.quit = true
                    worker.interrupt()
                }
            }
            // All new workers share the queue's network queue, cache and delivery, with one
            // network worker per slot; four slots start five workers.
            val newCacheWorker = CacheWorker(queue.cacheQueue, queue.networkQueue, queue.cache, queue.delivery)
            queue.cacheWorker = newCacheWorker
            newCacheWorker.start()
            for (index in queue.workers.indices) {
                val worker = NetworkWorker(queue.networkQueue, queue.network, queue.cache, queue.delivery)
                queue.workers[index] = worker
                worker.start()
            }
            queue
        }
        10 -> {
            val indicator: ManagedView = target as LoadingIndicatorView
            indicator.manager().attach(indicator)
            Unit
        }
        11 -> {
            val stateHolder: MutableStateHolder = target as MutableStateHolder
            (stateHolder as MutableState).updateState(null, true)
            Unit
        }
        12 -> target as WrappedValue
        13 -> {
            val context: Context = target as Context
            // MODE_PRIVATE limits the file to this app; the SharedPreferences object is the
            // result.
            context.getSharedPreferences("feedback_sdk_settings", Context.MODE_PRIVATE)
        }
        14 -> {
            (target as DispatchLambda).invoke()
            Unit
        }
        15 -> {
            val screenShotProvider: ScreenshotProvider = target as ScreenshotProvider
            val window: Window? = screenShotProvider.window
            if (window != null) {
                val windowInsetsCompat: WindowInsetsSnapshot? = InsetsReader.rootInsets(window.decorView)
                val displayCutoutIcon: Int
                // Yields 0 when the root insets or the requested insets are null, and also when
                // there is no window.
                displayCutoutIcon = windowInsetsCompat?.let { it -> it.impl.getInsets(519)?.top } ?: 0
                displayCutoutIcon
            } else {
                0
            }
        }
        else -> {
            (target as FeedbackDialog).dismiss()
            Unit
        }
    }
}

/*
 * Dispatches on an integer kind to one of seven coroutine bodies: remote-config initialization,
 * running a task between hooks, turning snapshot reads into produced state, draining a channel to
 * advance the global snapshot, moving an anchor to the center of a measured box, rerunning
 * observed reads and resuming a waiter, or detecting list gestures. The constructors only store
 * values in captured, first and target. Each branch casts those fields, and for kinds 2 and 6 or
 * more the receiver, to the types it needs, so a kind that does not match its arguments fails with
 * ClassCastException when invoked.
 */
package app.push3

import anchors.AnchorRequest
import anchors.ItemListener
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import androidx.room.d1_2
import collectors.SourceCollector
import com.vk.push.common.EmptyLogger
import com.vk.push.core.feature.FeatureManagerImpl
import com.vk.push.core.remote.config.omicron.Omicron
import com.vk.push.core.remote.config.omicron.OmicronConfig
import com.vk.push.core.remote.config.omicron.OmicronEnvironment
import executor.TaskExecutor
import gestures.detectGesture
import handlers.ListGestureHandler
import input.GestureScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import observation.ObservationDefaults
import observation.ObservedSource
import observation.ObservingNode
import readers.SourceReader
import scheduler.SnapshotApplyScheduler
import snapshots.advanceGlobalSnapshot
import snapshots.globalSnapshot
import snapshots.snapshotLock
import task.HookedTask
import java.util.concurrent.TimeUnit

/**
 * Kind is stored first; what captured, first and target hold depends entirely on it.
 */
class MultiStateSuspendLambda private constructor(
    private val kind: Int,
    private val captured: Any?,
    private val first: Any?,
    private val target: Any?,
) : suspend (Any?) -> Unit {

    /**
     * Leaves captured and first null, which fits kinds 0, 3 and 5, since they read only target.
     */
    constructor(target: Any?, kind: Int) : this(kind, null, null, target)

    /**
     * Fits kind 1, kind 2 and kinds 6 or more, which read first and target.
     */
    constructor(first: Any?, target: Any?, kind: Int) : this(kind, null, first, target)

    /**
     * Always kind 4: the request goes in captured, the offset in first and the size in target.
     */
    constructor(
        request: AnchorRequest,
        offsetState: MutableState<Offset>,
        sizeState: MutableState<IntSize>,
    ) : this(4, request, offsetState, sizeState)

    // Runs the coroutine body selected by [kind].
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?) {
        when (kind) {
            0 -> initOmicron(target as FeatureManagerImpl)
            1 -> {
                val task = first as HookedTask
                // beforeRun sits inside the try, so afterRun still runs if beforeRun or execute
                // throws.
                try {
                    task.beforeRun?.invoke()
                    (target as TaskExecutor).execute(task)
                } finally {
                    task.afterRun?.invoke()
                }
            }
            2 -> {
                val scope = receiver as ProduceStateScope<*>
                val source = first as ObservedSource
                // snapshotFlow reruns the reader when a state it read changes and passes each
                // distinct result to the collector.
                snapshotFlow(SourceReader(4, source))
                    .collect(SourceCollector(scope, source, target as MutableState<*>, 9))
            }
            3 -> (target as ReceiveChannel<Unit>).consumeEach {
                // The flag is cleared before the check, so a change that arrives during this pass
                // can set it again.
                SnapshotApplyScheduler.pending.set(false)
                var hasChanges = false
                // Only the emptiness check runs under snapshotLock; advancing happens after the
                // lock is released.
                synchronized(snapshotLock) {
                    val modified = globalSnapshot.modified
                    if (modified != null && modified.isNotEmpty()) {
                        hasChanges = true
                    }
                }
                // A null or empty modified set skips the advance.
                if (hasChanges) {
                    advanceGlobalSnapshot()
                }
            }
            4 -> {
                val sizeState: State<IntSize> = target as MutableState<IntSize>
                val request = captured as AnchorRequest
                // Offset (100, 50) minus a provided position of (20, 10) gives (80, 40); with a
                // 60x30 size the center becomes (110, 55).
                val shifted = (first as MutableState<Offset>).value - request.positionProvider()
                // Center of the measured size, placed at the shifted offset.
                val centerX = sizeState.value.width / 2.0f + shifted.x
                val y = shifted.y
                val center = Offset(centerX, sizeState.value.height / 2.0f + y)
                request.registry.updateAnchor(request.key, center)
            }
            5 -> {
                val node = target as ObservingNode
                ObservationDefaults.observer.value.observeReads(node, ObservationDefaults.onChanged, node.readBlock)
                // Under the mutex the waiter is resumed with the current value and then cleared,
                // so it is never resumed twice.
                node.mutex.withLock {
                    node.lastValue = node.currentValue.value
                    node.pendingContinuation?.resumeWith(Result.success(node.currentValue.value))
                    node.pendingContinuation = null
                }
            }
            else -> {
                val scope = receiver as GestureScope
                detectGesture(scope, null, ListGestureHandler(26, first as List<*>, target as ItemListener))
            }
        }
    }

    private suspend fun initOmicron(manager: FeatureManagerImpl) {
        val env = OmicronEnvironment.RELEASE
        val logger = EmptyLogger()

        val builder = OmicronConfig.newBuilder()
            .environment(env)
            .appId("YOUR_OMICRON_APP_ID")
            .analyticsHandler(manager.provideAnalyticsHandler(logger, manager.c))
            .useDefaultRequestExecutor(manager.b, false)
        // Hours are converted to minutes, so 24 becomes 1440.
        val updateIntervalHours = manager.getFileUpdateInterval()
        val config = builder
            .updateInterval(TimeUnit.HOURS.toMinutes(updateIntervalHours.toLong()).toInt())
            .build()

        Omicron.getInstance().init(manager.a, config)

        // This launch starts only after init has returned.
        manager.g.launch(block = d1_2(manager, null, 29))
    }
}

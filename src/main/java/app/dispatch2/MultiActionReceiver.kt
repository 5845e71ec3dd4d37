/*
 * A single BroadcastReceiver class serves several unrelated receivers. The type, fixed at
 * construction, picks the branch that onReceive runs, and target holds the object that branch
 * casts and acts on. The no-argument constructor builds type 2, which drives video-player controls
 * from action intents, and the AnalyticsService constructor builds type 1. Other types need the
 * primary constructor. Branches cover capability changes, measurement trigger and batch notices,
 * install-state updates sent to registered listeners, a change callback, a hand-off to an
 * executor, and charging, battery and storage constraint broadcasts. Because target is a var, the
 * object a receiver acts on can be replaced after registration.
 */
package app.dispatch2

import analytics.AnalyticsFlags
import analytics.AnalyticsService
import analytics.AnalyticsTask
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import appupdate.ListenerRegistry
import com.google.android.gms.internal.measurement.w8_2
import constraints.BatteryLevelConstraint
import constraints.BroadcastConstraintTracker
import constraints.ChargingConstraint
import constraints.StorageConstraint
import analytics.bridge.TaskRunnable
import install.InstallState
import java.util.HashSet
import java.util.concurrent.Executor
import listeners.ListenerDispatch
import listeners.ListenerEntry
import media.PlaybackAttributes
import ru.x5.foodru.R
import shared.ObjectRef
import tasks.TaskRunner
import ui.ChangeObserver
import video.BaseVideoPlayer
import app.player.PlaybackState
import video.VideoPlayer
import videoplayer.DefaultVideoPlayer
import worklog.WorkLogger

/** Broadcast receiver whose behaviour is selected by [type]; [target] is the object it works on. */
class MultiActionReceiver(val type: Int, var target: Any?) : BroadcastReceiver() {

    companion object {
        /**
         * Equals the type handled by the capabilities branch of onReceive.
         */
        const val defaultType = 0
    }

    /**
     * Until target is assigned a player, every player action this receiver gets is ignored.
     */
    constructor() : this(2, null)

    constructor(b: AnalyticsService) : this(1, b)

    override fun onReceive(context: Context, intent: Intent?) {
        when (type) {
            0 -> {
                // Sticky broadcasts replayed at registration are skipped, so only changes that
                // happen after registering reach the tracker.
                if (isInitialStickyBroadcast) return
                val b = target as CapabilitiesTracker
                // Capabilities are rebuilt from the intent using the tracker's current attributes
                // and device reference, which must be PlaybackAttributes and ObjectRef.
                b.onCapabilitiesChanged(
                    Capabilities.fromIntent(context, intent, b.attributes as PlaybackAttributes, b.deviceRef as ObjectRef)
                )
            }
            1 -> {
                val b = target as AnalyticsService
                // A null intent or a null action is only logged as a warning.
                if (intent == null) {
                    val g1 = b.logger
                    AnalyticsService.checkInitialized(g1)
                    g1.warn.log("App receiver called with null intent")
                } else {
                    val action = intent.action
                    if (action == null) {
                        val g1 = b.logger
                        AnalyticsService.checkInitialized(g1)
                        g1.warn.log("App receiver called with null action")
                    } else {
                        when (action) {
                            "com.google.android.gms.measurement.TRIGGERS_AVAILABLE" -> {
                                w8_2.a()
                                // The task is posted only when TRIGGER_NOTIFICATIONS is enabled.
                                // The return below runs either way, so a disabled flag never
                                // produces the unknown-action warning.
                                if (b.config.isEnabled(null, AnalyticsFlags.TRIGGER_NOTIFICATIONS)) {
                                    val g1 = b.logger
                                    AnalyticsService.checkInitialized(g1)
                                    g1.verbose.log("App receiver notified triggers are available")
                                    val h = b.scheduler
                                    AnalyticsService.checkInitialized(h)
                                    // Triggers post AnalyticsTask kind 6 and batches kind 5. Both
                                    // run later on the scheduler instead of inside onReceive.
                                    h.post(AnalyticsTask(6, b))
                                }
                                return
                            }
                            "com.google.android.gms.measurement.BATCHES_AVAILABLE" -> {
                                val g1 = b.logger
                                AnalyticsService.checkInitialized(g1)
                                g1.verbose.log("[sgtm] App Receiver notified batches are available")
                                val h = b.scheduler
                                AnalyticsService.checkInitialized(h)
                                h.post(AnalyticsTask(5, b))
                                return
                            }
                        }
                        // Reached only when the action matched neither case, since both cases
                        // return.
                        val g1 = b.logger
                        AnalyticsService.checkInitialized(g1)
                        g1.warn.log("App receiver called with unknown action")
                    }
                }
            }
            2 -> {
                // Intents without an action are ignored. The INTENT_ID extra then picks the
                // command, and an unknown or missing ID does nothing.
                val action = intent!!.action ?: return
                if (action == "PipActionReceiver:intent_action") {
                    when (intent.getIntExtra("INTENT_ID", 0)) {
                        R.id.one_video_pip_action_play -> {
                            (target as VideoPlayer?)?.let { (it as DefaultVideoPlayer).play() }
                        }
                        R.id.one_video_pip_action_pause -> {
                            (target as VideoPlayer?)?.let { (it as DefaultVideoPlayer).pause() }
                        }
                        // Replay acts in only two states: ERROR retries playback and ENDED seeks
                        // to the start. Any other state is left alone.
                        R.id.one_video_pip_action_replay -> {
                            val z = target as VideoPlayer?
                            if (z != null) {
                                val state = (z as BaseVideoPlayer).state
                                if (state == PlaybackState.ERROR) {
                                    (z as DefaultVideoPlayer).retry()
                                } else if (state == PlaybackState.ENDED) {
                                    (z as DefaultVideoPlayer).seekTo(0L)
                                }
                            }
                        }
                        R.id.one_video_pip_action_seek_forward -> {
                            (target as VideoPlayer?)?.let {
                                val player = it as DefaultVideoPlayer
                                // The player is readied before its position is read. Seeking
                                // forward adds 10 000 ms, so a position of 4 000 ms becomes 14 000
                                // ms.
                                player.ensureReady()
                                player.seekTo(player.currentPosition() + 10_000L)
                            }
                        }
                        R.id.one_video_pip_action_seek_backward -> {
                            (target as VideoPlayer?)?.let {
                                val player = it as DefaultVideoPlayer
                                player.ensureReady()
                                // The target is not bounded here. From 4 000 ms this requests -6
                                // 000 ms, so any lower limit is up to seekTo.
                                player.seekTo(player.currentPosition() - 10_000L)
                            }
                        }
                    }
                }
            }
            3 -> {
                val b12 = target as ListenerRegistry
                val packageName = context.packageName
                val str = "package.name"
                // Broadcasts whose package.name extra differs from this app are only logged. A
                // missing extra also differs from the package name and is dropped the same way.
                if (packageName != intent!!.getStringExtra(str)) {
                    b12.logger.info(
                        "ListenerRegistryBroadcastReceiver received broadcast for third party app: %s",
                        intent.getStringExtra(str),
                    )
                    return
                }
                b12.logger.info("List of extras in received intent:")
                // Every extra key and value is logged before the install state is built.
                for (str2 in intent.extras!!.keySet()) {
                    b12.logger.info("Key: %s; value: %s", str2, intent.extras!!.get(str2))
                }
                b12.logger.info("List of extras in received intent needed by fromUpdateIntent:")
                b12.logger.info(
                    "Key: %s; value: %s",
                    "install.status",
                    intent.getIntExtra("install.status", 0),
                )
                b12.logger.info("Key: %s; value: %s", "error.code", intent.getIntExtra("error.code", 0))
                // Missing extras default to zero, so an intent without install.status yields an
                // InstallState with status 0.
                var i11 = intent.getIntExtra("install.status", 0)
                var i12 = intent.getLongExtra("bytes.downloaded", 0L)
                var i13 = intent.getLongExtra("total.bytes.to.download", 0L)
                var i14 = intent.getIntExtra("error.code", 0)
                var i15 = intent.getStringExtra(str)
                // The state also carries the package name taken from the extra checked above.
                var b11 = InstallState(i11, i12, i13, i14, i15)
                b12.logger.info("ListenerRegistryBroadcastReceiver.onReceive: %s", b11)
                // Dispatch happens under the registry's monitor, so other code synchronizing on
                // the registry waits until every listener has received the same InstallState.
                synchronized(b12) {
                    // Iterate over a copy so listeners can change the registry while being notified
                    var i16 = HashSet(b12.listeners)
                    var it = i16.iterator()
                    while (it.hasNext()) {
                        var i17 = it.next() as ListenerEntry
                        ListenerDispatch.dispatch(i17.target, i17.callback, i17.extra, b11)
                    }
                }
            }
            4 -> {
                val b12 = target as ChangeObserver
                // The intent's content is ignored, and any broadcast this receiver gets just
                // triggers onChanged.
                b12.onChanged()
            }
            5 -> {
                // The receiver and the context are handed off as TaskRunnable kind 24, so the work
                // runs on the runner's executor instead of in onReceive.
                val runner = target as TaskRunner
                (runner.executor as Executor).execute(TaskRunnable(24, this, context))
            }
            else -> {
                // Every type above 5 reaches this branch. The tracker's own kind then picks
                // charging (0), battery level (1) or storage (any other value).
                val b12 = target as BroadcastConstraintTracker
                val str = intent!!.action
                when (b12.kind) {
                    0 -> {
                        if (str == null) return
                        WorkLogger.get().debug(ChargingConstraint.TAG, "Received ".plus(str))
                        // Both the power-connection pair and the charging-state pair map to the
                        // same boolean. Other actions are logged and ignored.
                        when (str) {
                            "android.intent.action.ACTION_POWER_DISCONNECTED" -> b12.setState(false)
                            "android.os.action.DISCHARGING" -> b12.setState(false)
                            "android.os.action.CHARGING" -> b12.setState(true)
                            "android.intent.action.ACTION_POWER_CONNECTED" -> b12.setState(true)
                        }
                    }
                    1 -> {
                        if (intent.action == null) return
                        WorkLogger.get().debug(BatteryLevelConstraint.TAG, "Received ".plus(intent.action))
                        // BATTERY_OKAY marks the constraint met and BATTERY_LOW marks it unmet.
                        // Other actions only get logged.
                        when (intent.action) {
                            "android.intent.action.BATTERY_OKAY" -> b12.setState(true)
                            "android.intent.action.BATTERY_LOW" -> b12.setState(false)
                        }
                    }
                    else -> {
                        if (intent.action == null) return
                        WorkLogger.get().debug(StorageConstraint.TAG, "Received ".plus(intent.action))
                        // The storage constraint is met after DEVICE_STORAGE_OK and unmet after
                        // DEVICE_STORAGE_LOW.
                        when (intent.action) {
                            "android.intent.action.DEVICE_STORAGE_LOW" -> b12.setState(false)
                            "android.intent.action.DEVICE_STORAGE_OK" -> b12.setState(true)
                        }
                    }
                }
            }
        }
    }
}

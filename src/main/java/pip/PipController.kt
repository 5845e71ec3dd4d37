/*
 * Keeps an activity's picture-in-picture parameters in step with the attached player. buildParams
 * turns the player's position, duration and state into three remote actions and derives a source
 * hint and aspect ratio from the rectangle sourceRectProvider returns. setPlayer moves listeners
 * from the old player to the new one through a MediaPeriodHolder and then calls updatePipParams,
 * which pushes new parameters only while the activity is in picture-in-picture mode and only when
 * they differ from the last ones applied. The activity is held weakly and re-checked before each
 * use.
 */
package pip

import actions.PipActions
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.graphics.Rect
import android.os.Build
import android.util.Rational
import app.camera.PlayerController
import app.dispatch2.MultiActionReceiver
import app.dispatch2.PackageFlags
import player.BaseEvent
import app.player.BasePlayer
import app.player.PlaybackState
import app.push.MultiHolder
import app.render.TaskDispatcher
import ui.Context2
import java.lang.ref.WeakReference
import kotlin.math.floor

class PipController(activity: Context2, sourceRectProvider: TaskDispatcher) {

    /**
     * Last parameters sent to the activity; each freshly built set is compared against this to
     * skip redundant updates.
     */
    var pipParams: PictureInPictureParams? = null
    /**
     * Weak so this controller does not keep the activity alive; each use goes through get() and
     * stops when it is cleared.
     */
    val activityRef = WeakReference(activity)
    val playerState = MultiActionReceiver()
    val pipActions: PipActions
    val sourceRectProvider: TaskDispatcher = sourceRectProvider

    /**
     * Built with the dispatcher constructor, so its finder and clock are the listener objects
     * setPlayer registers, and its source is the currently attached player.
     */
    val playerListenerHolder: MediaPeriodHolder
    var pipListener: MultiHolder? = null
    var currentPlayer: BaseEvent? = null

    init {
        activity.lifecycle.addObserver(PipLifecycleObserver(activity, this))
        pipActions = PipActions(activity.applicationContext, 4)
        playerListenerHolder = MediaPeriodHolder(TaskDispatcher(18, this))
    }

    /**
     * Actions are always added in the order rewind, play/pause/replay, forward, each in an enabled
     * or disabled variant, so the slot layout stays stable; the event must be both a
     * PlayerController and a BasePlayer.
     */
    fun buildParams(event: BaseEvent?): PictureInPictureParams {
        val builder = PictureInPictureParams.Builder()
        val actions = mutableListOf<RemoteAction>()


        if (event != null) {
            fun onEvent2(it: PlayerController) {
                val current = it.currentPositionMs()
                val duration = it.durationMs()
                it.checkThread()
                it.checkThread()

                // At position 0 the rewind slot shows its disabled variant.
                if(current>0L){
                    actions.add(pipActions.rewindAction as RemoteAction)
                }else{
                    actions.add(pipActions.rewindDisabledAction as RemoteAction)
                }



                when ((event as BasePlayer).state) {
                    // ERROR and ENDED show replay whatever isPlaying reports.
                    PlaybackState.ERROR, PlaybackState.ENDED -> {
                        actions.add(pipActions.replayAction as RemoteAction)
                    }
                    else -> {
                        if (it.playbackInfo.isPlaying()) {
                            it.checkThread()
                            actions.add(pipActions.pauseAction as RemoteAction)
                        } else {
                            actions.add(pipActions.playAction as RemoteAction)
                        }
                    }
                }

                // With duration 60000 and position 60000 the difference is 0, so the forward slot
                // shows its disabled variant.
                if((duration-current)>0L){
                    actions.add(pipActions.forwardAction as RemoteAction)
                }else{
                    actions.add(pipActions.forwardDisabledAction as RemoteAction)
                }



            }
            onEvent2(event as PlayerController)
        }

        builder.setActions(actions)

        // A rectangle with zero or negative width or height is dropped, leaving the builder
        // without a source hint or aspect ratio.
        var sourceRect: Rect? = sourceRectProvider.invoke() as Rect

        sourceRect = if(sourceRect.width()>0 && sourceRect.height()>0){
            sourceRect
        }else{
            null
        }

        if(sourceRect!=null){

            // A new Rect is built here, so the builder does not share the provider's instance.
            val rect = Rect(
                sourceRect.left,
                sourceRect.top,
                sourceRect.right,
                sourceRect.bottom
            )
            builder.setSourceRectHint(rect)

            val sW = sourceRect.width().toFloat()
            val sH = sourceRect.height().toFloat()
            val sourceRatio = sW / sH

            // Clamp to the aspect ratio range accepted for picture-in-picture.
            val maxAllowed = 2.39f
            val minAllowed = 0.41841003f

            val targetWidth: Float
            val targetHeight: Float

            // A 1920x600 source has ratio 3.2, above the maximum, so height stays 600 and width
            // becomes 1434; a 300x1000 source has ratio 0.3, so width stays 300 and height grows
            // to about 717.
            if (sourceRatio > maxAllowed) {
                targetHeight = sH
                targetWidth = targetHeight * maxAllowed
            } else if (sourceRatio < minAllowed) {
                targetWidth = sW
                targetHeight = targetWidth / minAllowed
            } else {
                targetWidth = sW
                targetHeight = sH
            }

            val finalWidth = floor(targetWidth).toInt()
            val finalHeight = floor(targetHeight).toInt()

            // From this API level the unclamped source ratio is also passed as the expanded aspect
            // ratio.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PackageFlags.setExpandedAspectRatio(builder, Rational(sourceRect.width(), sourceRect.height()))
            }

            // Floored dimensions keep the rational integral and never exceed the clamped target.
            builder.setAspectRatio(Rational(finalWidth, finalHeight))
        }


        return builder.build()
    }

    /**
     * Listeners move only when the player instance changes; passing null just detaches them from
     * the old player. playerState and the parameters are refreshed on every call.
     */
    fun setPlayer(player: PlayerController?) {

        val holder = playerListenerHolder
        val positionListener = holder.clock as ButtonState
        val listener = holder.finder as Breadcrumb

         if (holder.source != player) {
            (holder.source as BasePlayer?)?.removeListener2(listener)
            (holder.source as BasePlayer?)?.removePositionChangeListener2(positionListener)

            player?.addListener2(listener)
            player?.addPositionChangeListener2(positionListener)
            holder.source = player
        }

        this.playerState.target = player
        updatePipParams(player)
        // Assigned after updatePipParams, so during that call currentPlayer still holds the
        // previous player.
        this.currentPlayer = player
    }

    fun updatePipParams(event: BaseEvent?) {
        val activity = activityRef.get() ?: return

        if (activity.isInPictureInPictureMode) {
            try {
                val newParams = buildParams(event)

                // The activity is fetched again after buildParams, and destroyed or finishing
                // activities are skipped before their parameters are set.
                val activity1 = activityRef.get() ?: return
                if (activity1.isDestroyed) return
                val activity2 = activityRef.get() ?: return
                if (activity2.isFinishing) return

                // pipParams is updated before the activity call, so the same parameters are not
                // resent later even if that call throws.
                if (newParams != pipParams) {
                    this.pipParams = newParams

                    activityRef.get()?.setPictureInPictureParams(newParams)
                }

            } catch (e: Exception) {
                // Updating the picture-in-picture params is best effort.
            }
        }
    }
}

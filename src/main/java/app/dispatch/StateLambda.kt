/*
 * Packs one of six zero-argument actions into one class: kind picks the branch, three untyped
 * slots and a flag hold the captured values, and invoke casts them back on each call. The branches
 * launch a camera result, notify playback listeners, handle a comment reply, build a hidden
 * SheetState, sync a pull-to-refresh state with new inputs, and rebase a playback position. The
 * two generic constructors take kind explicitly and differ only in where flag sits among their
 * arguments.
 */
package app.dispatch

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import app.data.comments.Comment
import app.player.PlaybackListeners
import app.player.events.PlaybackUpdate
import app.player.position.PlaybackPosition
import app.player.session.PlaybackItem
import app.player.session.PlaybackSession
import app.ui.animation.MotionSpec
import app.ui.comments.CommentsState
import app.ui.comments.onReplyClick
import app.ui.material.RefreshAnimation
import app.ui.material.SheetState
import app.ui.material.SheetValue
import app.ui.refresh.PullRefreshState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// No-argument callback with a captured flag whose behaviour is chosen by [kind].
class StateLambda private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val flag: Boolean,
) : () -> Any? {

    /**
     * Kind 4: refreshing goes to flag, offset to second and threshold to third.
     */
    constructor(
        refreshState: PullRefreshState,
        refreshing: Boolean,
        offset: Ref.FloatRef,
        threshold: Ref.FloatRef,
    ) : this(4, refreshState, offset, threshold, refreshing)

    constructor(first: Any?, second: Any?, third: Any?, flag: Boolean, kind: Int) :
            this(kind, first, second, third, flag)

    constructor(first: Any?, second: Any?, flag: Boolean, third: Any?, kind: Int) :
            this(kind, first, second, third, flag)

    /**
     * Kind 3: the slots feed SheetState, whose initial value invoke fixes at Hidden.
     */
    constructor(
        density: Density,
        confirmValueChange: (SheetValue) -> Boolean,
        animationSpec: MotionSpec,
        skipHiddenState: Boolean,
    ) : this(3, density, confirmValueChange, animationSpec, skipHiddenState)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> launchCameraResult(
                first as Context,
                second as (Uri?) -> Unit,
                flag,
                third as MutableState<Uri?>
            )
            1 -> {
                val listeners = first as PlaybackListeners
                val session = second as PlaybackSession
                val update = third as PlaybackUpdate
                // Each listener gets the same session, update and flag, in the order the
                // collection iterates.
                for (listener in listeners.listeners) {
                    listener.onUpdate(session, update, flag)
                }
                Unit
            }
            2 -> onReplyClick(first as Comment, second as CommentsState, flag, third as String)
            3 -> SheetState(
                SheetValue.Hidden,
                first as Density,
                second as (SheetValue) -> Boolean,
                third as MotionSpec,
                flag
            )
            // Brings the refresh state in line with the captured inputs. A change in refreshing
            // resets the pulled distance and animates toward the threshold when starting or to
            // zero when stopping. The offset is always copied, and a changed threshold is stored
            // and animated to only while refreshing.
            4 -> {
                val refreshState = first as PullRefreshState
                val offset = second as Ref.FloatRef
                val threshold = third as Ref.FloatRef
                val isRefreshing = refreshState.isRefreshing
                val scope = refreshState.animationScope
                val thresholdState = refreshState.thresholdState
                if (isRefreshing != flag) {
                    refreshState.refreshingState.value = flag
                    refreshState.distancePulledState.floatValue = 0.0F
                    // The target uses the stored threshold from before the update below. Example:
                    // switching on with a stored threshold of 80 animates to 80, and if the new
                    // threshold is 100, a second animation to 100 follows.
                    val target = if (flag) thresholdState.floatValue else 0.0F
                    scope.launch(
                        block = RefreshAnimation(refreshState, target, null, 3) as suspend CoroutineScope.() -> Unit
                    )
                }
                refreshState.refreshingOffsetState.floatValue = offset.element
                val newThreshold = threshold.element
                if (thresholdState.floatValue != newThreshold) {
                    thresholdState.floatValue = newThreshold
                    if (refreshState.isRefreshing) {
                        scope.launch(
                            block = RefreshAnimation(refreshState, newThreshold, null, 3) as suspend CoroutineScope.() -> Unit
                        )
                    }
                }
                Unit
            }
            else -> {
                val session = first as PlaybackSession
                val item = second as PlaybackItem
                val position = third as PlaybackPosition
                val index = position.index
                val end = position.end
                // The end is rebased so that the new position starts at zero.
                val shiftedEnd: Long? = if (end == null) {
                    null
                } else {
                    // Example: start 1000 and end 5000 give a position from 0 with end 4000; a
                    // null end stays null.
                    0L - position.start + end
                }
                session.updatePosition(item, PlaybackPosition(index, 0L, shiftedEnd), flag)
                Unit
            }
        }
    }
}

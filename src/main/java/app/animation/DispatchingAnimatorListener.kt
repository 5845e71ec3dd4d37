/*
 * Runs a small, type-specific step when an animation starts, ends or is cancelled. The integer
 * type picks the branch, and that branch casts the untyped target to the class it expects. A type
 * paired with the wrong target throws ClassCastException at that cast. Cancel reacts only to type
 * 8, end to types 0, 1, 2 and 4 to 9, and start to types 3 and 4. Any other pairing falls through
 * to the adapter's empty default. Type 4 is the only type with work on both start and end.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.res.ColorStateList
import android.view.View
import androidx.appcompat.widget.ActionBarOverlayLayout
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.behavior.HideViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import eg.AnimationHost
import hs.SeekEventHolder
import hs.SeekSide
import ha.PendingTransition
import ia.TintedControl
import of.TintTarget
import one.video.controls.view.faskseek.FastSeekView
import xf.SlidingView
import java.lang.ref.Reference

/**
 * Shared animator listener; [type] selects what is done with [target].
 */
class DispatchingAnimatorListener(
    @JvmField val type: Int,
    @JvmField val target: Any?
) : AnimatorListenerAdapter() {

    /**
     * Type 8 does the same reset on cancel as on end, so a cancelled animation leaves the layout
     * as a finished one would.
     */
    override fun onAnimationCancel(animation: Animator?) {
        when (type) {
            8 -> {
                val layout = target as ActionBarOverlayLayout
                layout.x = null
                layout.k = false
            }
            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator?) {
        when (type) {
            0 -> {
                val behavior = target as SideSheetBehavior<*>
                behavior.w(5)
                val viewRef: Reference<*>? = behavior.p
                // requestLayout runs only if the reference exists and still holds a view; if the
                // reference was cleared, the relayout is skipped without error.
                if (viewRef != null && viewRef.get() != null) {
                    (behavior.p.get() as View).requestLayout()
                }
            }
            1 -> {
                // Properties are reset before host.animator is started again, so the new run
                // begins from the reset values rather than from where this run stopped.
                val host = target as AnimationHost
                host.resetProperties()
                host.animator.start()
            }
            2 -> {
                (target as PendingTransition).end()
                // After ending the transition the listener removes itself, so a later run of the
                // same animator does not call end() a second time.
                animation?.removeListener(this)
            }
            4 -> {
                val control = target as TintedControl
                // The callbacks are copied first, so callbacks added or removed while the loop
                // runs cannot disturb it; size is read once from the copy.
                val list = ArrayList(control.callbacks)
                val size = list.size
                for (i in 0 until size) {
                    // Tint lists are applied in list order, so if several callbacks have one, the
                    // last non-null list wins; a null list leaves the current tint alone.
                    val tintList: ColorStateList? = (list[i] as TintTarget).source.tintList
                    if (tintList != null) {
                        control.setTintList(tintList)
                    }
                }
            }
            5 -> {
                (target as HideBottomViewOnScrollBehavior<*>).k = null
            }
            6 -> {
                (target as HideViewOnScrollBehavior<*>).k = null
            }
            7 -> {
                val behavior = target as BottomSheetBehavior<*>
                behavior.I(5)
                val viewRef: Reference<*>? = behavior.W
                if (viewRef != null && viewRef.get() != null) {
                    (behavior.W.get() as View).requestLayout()
                }
            }
            8 -> {
                val layout = target as ActionBarOverlayLayout
                layout.x = null
                layout.k = false
            }
            9 -> {
                val slidingView = target as SlidingView
                // The translation is zeroed and updateOffset is also passed 0, so both agree that
                // the content is back at rest.
                slidingView.content.translationY = 0f
                slidingView.updateOffset(0f)
            }
            else -> super.onAnimationEnd(animation)
        }
    }

    override fun onAnimationStart(animation: Animator?) {
        when (type) {
            // Direction 0 takes the left branch and any other value takes the right branch. The
            // seek state h is cleared only when the gesture is on the same side, but the view's
            // pressed flag is cleared in either case.
            3 -> {
                val seekTarget = (target as SeekEventHolder).seekTarget
                val direction = seekTarget.direction
                val seekView: FastSeekView = seekTarget.seekView
                when (direction) {
                    0 -> {
                        val gesture = seekView.g
                        // If g is null, the safe call makes this false, so h is kept. For example,
                        // direction 1 with a LEFT gesture keeps h and still unpresses b.g.
                        if (gesture?.side == SeekSide.LEFT) {
                            val seekState = seekView.h
                            seekState.isActive = false
                            seekState.pending = null
                            seekState.count = 0
                        }
                        (seekView.b.d as View).isPressed = false
                    }
                    else -> {
                        val gesture = seekView.g
                        if (gesture?.side == SeekSide.RIGHT) {
                            val seekState = seekView.h
                            seekState.isActive = false
                            seekState.pending = null
                            seekState.count = 0
                        }
                        (seekView.b.g as View).isPressed = false
                    }
                }
            }
            // On start, every callback in a snapshot copy is notified with the control; the type 4
            // end branch then applies their tint lists.
            4 -> {
                val control = target as TintedControl
                val list = ArrayList(control.callbacks)
                val size = list.size
                for (i in 0 until size) {
                    (list[i] as TintTarget).onAnimationStart(control)
                }
            }
            else -> super.onAnimationStart(animation)
        }
    }
}

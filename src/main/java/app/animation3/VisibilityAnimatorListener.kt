/*
 * An animator listener whose kind picks an effect on result. Kind 0 shows an ErrorView when the
 * animation starts, kind 1 hides one when it ends, and any other kind clears a
 * VideoSceneController's scaleAnimator when it ends.
 */
package app.animation3

import android.animation.Animator
import android.view.View
import one.video.controls.view.ErrorView
import video.scene.VideoSceneController

class VisibilityAnimatorListener(val kind: Int, val result: Any) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> Unit
            1 -> (result as ErrorView).visibility = View.GONE
            else -> (result as VideoSceneController).scaleAnimator = null
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 -> (result as ErrorView).visibility = View.VISIBLE
        }
    }

}

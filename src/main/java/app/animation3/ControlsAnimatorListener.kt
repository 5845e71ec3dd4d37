/*
 * Listens to the seek-preview fades: kind 0 makes seekPreview visible when its animation starts,
 * and any other kind makes seekTime visible when its animation ends; cancel and repeat are
 * ignored.
 */
package app.animation3

import android.animation.Animator
import androidx.core.view.isVisible

internal class ControlsAnimatorListener(
    private val controller: ControlsAnimations,
    private val kind: Int,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        if (kind == 0) {
            controller.binding.seekPreview.isVisible = true
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        if (kind != 0) {
            controller.binding.seekTime.isVisible = true
        }
    }

    override fun onAnimationCancel(animator: Animator) {
        Unit
    }

    override fun onAnimationRepeat(animator: Animator) {
        Unit
    }
}

/*
 * Linearly interpolates scale and both translations between two transforms for a ValueAnimator; at
 * fraction 0.25 a scale going from 1 to 2 gives 1.25.
 */
package video.scene

import android.animation.TypeEvaluator
import scenetransform.Transform

class SceneParamsEvaluator : TypeEvaluator<Transform> {
    override fun evaluate(
        fraction: Float,
        startValue: Transform,
        endValue: Transform
    ): Transform {
        val scaleX = (1 - fraction) * startValue.scale + fraction * endValue.scale
        return Transform(
            scale = scaleX,
            translationX = (1 - fraction) * startValue.translationX + fraction * endValue.translationX,
            translationY = (1 - fraction) * startValue.translationY + fraction * endValue.translationY
        )
    }
}

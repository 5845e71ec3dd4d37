/*
 * Player button for aspect-ratio scaling; clicks go to a ScaleClickListener built with this
 * button, and callers can set scaleController.
 */
package one.video.controls.view

import scale.ScaleController
import android.content.Context
import android.util.AttributeSet
import android.view.View
import buttons.PlayerButton
import buttons.ScaleClickListener

public class ScaleButton : PlayerButton {

    var scaleController: ScaleController? = null

    public constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
        0,
        icRes = R.drawable.ovp_ic_aspect_ratio_24,
        contentDescResId = R.string.ovp_description_scale
    ) {
        super.setOnClickListener(ScaleClickListener(this))
    }

    var clickListener: View.OnClickListener? = null

    /**
     * The override only stores the listener, so the ScaleClickListener installed through super in
     * the constructor stays attached.
     */
    public override fun setOnClickListener(listener: View.OnClickListener?) {
        clickListener = listener
    }

}

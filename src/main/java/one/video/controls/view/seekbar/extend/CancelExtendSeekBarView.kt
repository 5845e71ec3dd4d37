/*
 * Shows a round cancel icon over a white ripple background, and a click on it asks the attached
 * SeekBarController to stop extending.
 */
package one.video.controls.view.seekbar.extend

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatImageView
import resources.DrawableResources
import ru.x5.foodru.R
import sideeffect.VideoSideEffectHandler
import video.VideoActionHandler
import viewstate.SeekBarController

internal class CancelExtendSeekBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * This stays null until the owner assigns it, and because the click calls it through a safe
     * call, a click before then does nothing.
     */
    var seekBarController: SeekBarController? = null

    var videoSideEffectHandler: VideoSideEffectHandler? = null

    var videoActionHandler: VideoActionHandler? = null

    init {
        setBackgroundDrawable(DrawableResources.getDrawable(context, R.drawable.one_video_ripple_circle_white))
        setImageDrawable(DrawableResources.getDrawable(context, R.drawable.one_video_icon_cancel_24))
        setOnClickListener {
            seekBarController?.stopExtending()
        }
    }
}

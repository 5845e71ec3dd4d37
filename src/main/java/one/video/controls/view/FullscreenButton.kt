/*
 * Player button that mirrors a FullscreenController's state in its icon and description. Assigning
 * a controller moves the shared fullscreenListener from the old controller to the new one and
 * syncs the look at once.
 */
package one.video.controls.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.datepicker.e
import fullscreen.FullscreenController
import buttons.FullscreenListener
import buttons.PlayerButton

public class FullscreenButton : PlayerButton {

    var fullscreenController: FullscreenController? = null
        set(value) {
            // Detaching from the previous controller first stops it from notifying this button
            // after the swap.
            field?.listeners?.remove(fullscreenListener)
            value?.listeners?.add(fullscreenListener)
            value?.let {
                updateFullscreenState(it.isFullscreen)
            }
            field = value
        }

    private val fullscreenListener = FullscreenListener(this)

    public constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
        0,
        icRes = R.drawable.ovp_ic_fullscreen_24,
        contentDescResId = R.string.ovp_description_fullscreen_off
    ) {
        // super is called directly so the internal click handler is installed and not diverted
        // into clickListener by the override below.
        super.setOnClickListener(e(this, 1))
    }

    var clickListener: View.OnClickListener? = null

    /**
     * Outside listeners are stored here instead of replacing the internal handler set in the
     * constructor.
     */
    public override fun setOnClickListener(listener: View.OnClickListener?) {
        clickListener = listener
    }

    fun updateFullscreenState(isFullscreen: Boolean) {
        if (isFullscreen) {
            contentDescription = context.getString(R.string.ovp_description_fullscreen_on)
            setImageResource(R.drawable.ovp_ic_fullscreen_close_24)
        } else {
            contentDescription = context.getString(R.string.ovp_description_fullscreen_off)
            setImageResource(R.drawable.ovp_ic_fullscreen_24)
        }
    }
}

/*
 * Player control button that shows the cast icon and tints it by cast connection state. Callers
 * push a CastState through setState; the button keeps the last one and re-tints only when it
 * changes.
 */
package one.video.controls.view

import cast.CastState
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import settings.DialogLifecycleListener
import buttons.PlayerButton

public class CastButton : PlayerButton {

    private var state: CastState? = null
    /**
     * Both tint colors are resolved from resources once, when the view is constructed.
     */
    private val activeTintColor: Int = ContextCompat.getColor(context, R.color.color_cast_active)
    private val inactiveTintColor: Int =
        ContextCompat.getColor(context, R.color.color_cast_inactive)

    var dialogLifecycleListener: DialogLifecycleListener? = null

    public constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
        0,
        icRes = R.drawable.ovp_ic_chromecast_off_24,
        contentDescResId = 0
    )

    public override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
    }

    public fun setState(state: CastState) {
        // Repeated calls with an equal state skip the tint update; the first call always applies,
        // because the stored state starts as null.
        if (this.state == state) return
        this.state = state
        ImageViewCompat.setImageTintList(
            this,
            ColorStateList.valueOf(
                if (state.isConnected) activeTintColor else inactiveTintColor
            )
        )
    }
}

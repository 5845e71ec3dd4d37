// Stand-in for the One Video SDK's round player-control button (not served), the base of the in-tree one.video.controls.view buttons.
package buttons

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import controls.RippleIconView

/**
 * A One Video player control button: controls.RippleIconView (white-tinted icon on a round white
 * ripple, 8dp padding) under the constructor the control views call. The attributes and the
 * default style are not read: RippleIconView takes none.
 */
abstract class PlayerButton(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    @DrawableRes icRes: Int,
    @StringRes contentDescResId: Int,
) : RippleIconView(context, icRes, contentDescResId)

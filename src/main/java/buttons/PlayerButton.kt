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

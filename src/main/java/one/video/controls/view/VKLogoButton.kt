/*
 * Player button that only supplies its logo icon and content description resource id 0 to
 * PlayerButton.
 */
package one.video.controls.view

import android.content.Context
import android.util.AttributeSet
import buttons.PlayerButton

public class VKLogoButton : PlayerButton {
    public constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs, 0,
        icRes = R.drawable.ovp_ic_vk_24,
        contentDescResId = 0
    )
}

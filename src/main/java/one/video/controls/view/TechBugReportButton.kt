/*
 * Player button that only supplies a shield icon and content description resource id 0 to
 * PlayerButton.
 */
package one.video.controls.view

import android.content.Context
import android.util.AttributeSet
import buttons.PlayerButton

public class TechBugReportButton : PlayerButton {
    public constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs, 0,
        icRes = R.drawable.ovp_ic_shield_24,
        contentDescResId = 0
    )
}

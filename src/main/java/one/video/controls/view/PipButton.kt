/*
 * Player button for picture-in-picture that holds an optional PipController and sends clicks to a
 * PipClickListener created with this button.
 */
package one.video.controls.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import androidx.annotation.RequiresApi
import pip.PipController
import buttons.PipClickListener
import buttons.PlayerButton

/**
 * Callers must check for API 26 or later before using this view.
 */
@RequiresApi(Build.VERSION_CODES.O)
public class PipButton : PlayerButton {

    var pipController: PipController? = null

    public constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
        0,
        icRes = R.drawable.ovp_ic_screen_share_24,
        contentDescResId = R.string.ovp_description_pip
    ) {
        setOnClickListener(PipClickListener(this))
    }
}

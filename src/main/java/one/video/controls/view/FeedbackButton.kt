/*
 * Player button with a menu icon and feedback description whose clicks go to a
 * FeedbackClickListener built around this button.
 */
package one.video.controls.view

import android.content.Context
import android.util.AttributeSet
import feedback.FeedbackController
import buttons.FeedbackClickListener
import buttons.PlayerButton

public class FeedbackButton : PlayerButton {

    // The controller is not retained: reads always give null
    var feedbackController: FeedbackController?
        get() = null
        set(value) {}

    public constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
        0,
        icRes = R.drawable.ovp_ic_menu_24,
        contentDescResId = R.string.ovp_description_feedback
    ) {
        // The click listener is given this button as its constructor argument.
        setOnClickListener(FeedbackClickListener(this))
    }

}

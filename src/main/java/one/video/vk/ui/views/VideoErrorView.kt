/*
 * Builds a centred vertical column in code: a message text above a retry button. The public
 * setters forward text, colours, background and click handling to these two children. A layout
 * change listener is registered once at construction.
 */
package one.video.vk.ui.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import dimens.Dimens
import errorview.ErrorViewLayoutListener
import ru.x5.foodru.R

class VideoErrorView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val textView: AppCompatTextView
    private val retryButton: AppCompatTextView
    private var state = DEFAULT_STATE

    init {
        orientation = VERTICAL
        minimumHeight = Dimens.dp(130)
        gravity = Gravity.CENTER
        // The context must be non-null here; the !! throws otherwise.
        textView = AppCompatTextView(context!!).apply {
            id = R.id.text
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            setTextColor(Color.WHITE)
            textSize = 14f
            gravity = Gravity.CENTER
            maxWidth = Dimens.dp(480)
        }
        addView(textView)
        // Only the button gets the themed wrapper, so the style's attributes apply to it and not
        // to the text.
        val contextWrapper = ContextThemeWrapper(context, R.style.OneVideoUIButton_Secondary_Rounded)
        retryButton = AppCompatTextView(contextWrapper).apply {
            id = R.id.one_video_retry
            layoutParams = (LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)).apply {
                setMargins(0, Dimens.dp(8), 0, 0)
            }
            gravity = Gravity.CENTER
            setText(R.string.one_video_error_retry)
            // The id and the tag give outside code two ways to find the button.
            tag = "retry"
        }
        addView(retryButton)

        // Registered once with this view; it runs on each layout change of the view.
        addOnLayoutChangeListener(ErrorViewLayoutListener(this))
    }

    fun setButtonOnClickListener(listener: View.OnClickListener?) {
        retryButton.setOnClickListener(listener)
    }

    fun setButtonBackground(@DrawableRes res: Int) {
        retryButton.setBackgroundResource(res)
    }

    fun setText(@StringRes res: Int) {
        textView.setText(res)
    }

    fun setText(text: CharSequence?) {
        textView.text = text
    }

    fun setTextColor(@ColorRes res: Int) {
        // The resource id is resolved against this view's context.
        textView.setTextColor(ContextCompat.getColor(context, res))
    }

    fun setButtonTextColor(@ColorRes res: Int) {
        // A colour state list, so the button text colour can follow the button's state.
        retryButton.setTextColor(ContextCompat.getColorStateList(context, res))
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}

package feedback.complaints

import androidx.annotation.DrawableRes

/** One entry of the material "more" menu: its text, drawable icon, test tag and click handler. */
data class ComplaintSink(
    val title: String,
    @DrawableRes val icon: Int,
    val testTag: String,
    val onClick: () -> Unit,
)

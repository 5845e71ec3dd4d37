package common

import androidx.annotation.StringRes
import ru.x5.food.R

/** Shared dialog and error texts (ui/photo/PhotoUploadKt, main/ui/FeedItems). */
object CommonStrings {
    @StringRes val dismissButton: Int = R.string.label_act_cancel
    @StringRes val confirmButton: Int = R.string.confirm
    @StringRes val retry: Int = R.string.retry

    /** Title of the terms-of-use page opened from the login block. */
    @StringRes val agreementTitle: Int = R.string.agreement_title
}

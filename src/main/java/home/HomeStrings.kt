package home

import androidx.annotation.StringRes
import ru.x5.food.R

/** Texts of the main screen's feed placeholders and login block (main/ui/FeedItems). */
object HomeStrings {
    /** Empty feed: title and description (texts GUESS). */
    @StringRes val emptyTitle: Int = R.string.home_feed_empty_title
    @StringRes val emptyDescription: Int = R.string.home_feed_empty_description

    /** The failed-feed view's text, above its retry button. */
    @StringRes val errorText: Int = R.string.error_loading

    /** The login link and the plain text after it (text GUESS). */
    @StringRes val loginLink: Int = R.string.login_button
    @StringRes val loginDescription: Int = R.string.home_feed_login_description

    /** The plain text before the terms-of-use link, and the link's text. */
    @StringRes val agreementPrefix: Int = R.string.profile_banner_agreement_description
    @StringRes val agreementLink: Int = R.string.agreement_link
}

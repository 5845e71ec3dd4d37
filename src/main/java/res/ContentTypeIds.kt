package res

import androidx.annotation.StringRes
import ru.x5.food.R

/** String resources of the error views and the terms screen (app.components). */
object ContentTypeIds {
    /** Default label of ErrorWithAction's button. */
    @JvmField
    @StringRes
    val errorActionButton: Int = R.string.error_action_button

    /** Default title of ErrorScreen (its int parameter is read with stringResource). */
    @JvmField
    @StringRes
    val errorScreenButton: Int = R.string.error_default

    @JvmField
    @StringRes
    val userAgreementTitle: Int = R.string.user_agreement_title

    /** Title of the page the agreement link opens. */
    @JvmField
    @StringRes
    val termsPageTitle: Int = R.string.terms_of_service_title

    @JvmField
    @StringRes
    val userAgreementLink: Int = R.string.agreement_link
}

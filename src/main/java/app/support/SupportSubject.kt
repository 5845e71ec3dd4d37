package app.support

import androidx.annotation.StringRes
import ru.x5.food.R

/**
 * What a support mail is about; [title] is the mail subject openSendEmail (app.core3) writes: the
 * default, a request blocked by the firewall (WAF), the store, a UGC recipe, the app shortcut's
 * "write to support", and complaints about a material, a user or a comment (callers import it
 * also as ComplainSubject / ComplaintSubject).
 */
enum class SupportSubject(@StringRes val title: Int) {
    DEFAULT_SUBJECT(R.string.support_subject_default),
    WAF_SUBJECT(R.string.support_subject_waf),
    STORE_SUBJECT(R.string.support_subject_store),
    UGC_SUBJECT(R.string.support_subject_ugc),
    SHORTCUT_SUBJECT(R.string.support_subject_shortcut),
    MATERIAL_COMPLAIN_SUBJECT(R.string.support_subject_material_complain),
    USER_COMPLAIN_SUBJECT(R.string.support_subject_user_complain),
    COMMENT_COMPLAIN_SUBJECT(R.string.support_subject_comment_complain),
}

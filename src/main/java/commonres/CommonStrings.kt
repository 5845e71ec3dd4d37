package commonres

import androidx.annotation.StringRes
import ru.x5.food.R

/**
 * Shared string resources.
 */
object CommonStrings {

    // Title of the AI assistant's embedded web page.
    @StringRes
    val embedTitle: Int = R.string.ai_chatbot_title

    // Heading of the material type field of the search filters.
    @StringRes
    val materialTypeTitle: Int = R.string.choose_material_type

    // The blocked-author comment row and its unblock button (app/comments3/BlockedCommentsView).
    @StringRes
    val commentBlocked: Int = R.string.author_blocked

    @StringRes
    val unblock: Int = R.string.unblock

    // Dialog buttons of the UGC recipe form (app/ingredients/ui/UgcRecipeViewKt).
    @StringRes
    val exit: Int = R.string.view_more_exit_alert_exit_confirm

    @StringRes
    val cancel: Int = R.string.label_act_cancel

    @StringRes
    val delete: Int = R.string.delete

    @StringRes
    val ok: Int = R.string.snackbar_action
}

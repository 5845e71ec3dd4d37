package feedback.complaints

import icons.AppIcons

/** Drawable ids of the material menu entries (share and complain: platform icons, GUESS). */
object ComplaintIcons {
    fun shareIcon(): Int = android.R.drawable.ic_menu_share
    fun complainIcon(): Int = android.R.drawable.ic_dialog_alert
    fun blockIcon(): Int = AppIcons.block
    fun unblockIcon(): Int = AppIcons.blocked
}

/*
 * Handles the dialog's confirm button. It stores the current clock time both on the restriction
 * view's manager object and in shared preferences, disables that object, and then runs the confirm
 * action.
 */
package app.evmevio.view

import android.content.DialogInterface
import one.video.vk.ui.views.VideoRestrictionView

/**
 * Подтверждение показа недоступного видео
 */
internal class RestrictionConfirmListener(
    private val restrictionView: VideoRestrictionView,
    private val confirmAction: EvmeVioViewAction,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        val manager = restrictionView.y
        // The clock value is read as any Number and converted to Long.
        val currentTime = (manager.clock.get() as Number).toLong()
        manager.lastRestrictionConfirm = currentTime
        manager.enabled = false
        val prefs = manager.prefs.sharedPreferences
        val editor = prefs.edit()
        editor.putLong("OneVideoRestrictionManager.lastRestrictionConfirm", currentTime)
        editor.apply()
        confirmAction.invoke()
    }
}

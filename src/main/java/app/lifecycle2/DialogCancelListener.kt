/*
 * Handles a dialog cancel in one of two ways chosen by kind. Kind 0 clears the feedback
 * presenter's pending results and callbacks and resets the host's transform manager. Any other
 * value sets the message dialog's visible state to false and then shows its dialog again.
 */
package app.lifecycle2

import android.content.DialogInterface
import feedback.MessageDialog

class DialogCancelListener(
    val kind: Int,
    val target: Any,
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialogInterface: DialogInterface) {
        when (this.kind) {
            0 -> {
                val receiver1 = this.target as FeedbackDialogPresenter
                val helper = receiver1.dialogRotateHelper
                val map = helper.pendingResults
                map.clear()
                val list = helper.callbacks
                list.clear()
                val manager = receiver1.dialogCloseListener.host.transformManager
                manager.reset()
            }
            else -> {
                val receiver2 = this.target as MessageDialog
                receiver2.visible.updateState(null, false)
                receiver2.dialog.show()
            }
        }
    }
}

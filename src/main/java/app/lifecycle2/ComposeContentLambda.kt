/*
 * Reruns one of several composable page functions when the composer restarts a group, picking the
 * target by id and casting receiver to the matching type. Every branch passes the stored flags
 * with bit 0 set, so the rerun cannot be skipped. Ids 0 through 6 call existing render methods;
 * any other id renders the item picker directly and re-registers itself with id 7.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.lifecycle2

import androidx.room.o0_2
import androidx.compose.runtime.Composer
import app.util5.CommonUtils
import app.wrapper.CoreWrapper
import feedback.FeedbackBottomSheetDialog
import feedback.FeedbackMessageDialog
import feedback.FeedbackScreen
import feedback.ItemPicker
import feedback.MessageDialog
import feedback.PickerRow
import feedback.RoomDatabaseBase
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda that recomposes the composable selected by [id] with the stored [changed] flags.
 */
class ComposeContentLambda(val receiver: Any, val changed: Int, val id: Int) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        when (id) {
            0 -> (receiver as FeedbackDialogPresenter).bindPage(composer, androidx.compose.runtime.updateChangedFlags(changed or 1))
            1 -> CommonUtils.bindCompositionLocals(receiver as RoomDatabaseBase, composer, androidx.compose.runtime.updateChangedFlags(changed or 1))
            2 -> o0_2.i(receiver as CoreWrapper, composer, androidx.compose.runtime.updateChangedFlags(changed or 1))
            3 -> MessageDialog.renderContent(receiver as MessageDialog, composer, androidx.compose.runtime.updateChangedFlags(changed or 1))
            4 -> FeedbackMessageDialog.renderContent(receiver as FeedbackMessageDialog, composer, androidx.compose.runtime.updateChangedFlags(changed or 1))
            5 -> (receiver as FeedbackScreen).bindPage(composer, androidx.compose.runtime.updateChangedFlags(changed or 1))
            6 -> (receiver as FeedbackBottomSheetDialog).bindPage(composer, androidx.compose.runtime.updateChangedFlags(changed or 1))
            else -> {
                val receiver2 = receiver as ItemPicker
                val flags = androidx.compose.runtime.updateChangedFlags(changed or 1)
                val composerImpl = composer as Composer
                composerImpl.startRestartGroup(1957546530)
                val items = receiver2.items
                // indexOf yields -1 when selectedItem is not in items, and that -1 is passed to
                // PickerRow as the selected position.
                PickerRow(items.indexOf(receiver2.selectedItem), items, receiver2.onItemSelected, composerImpl, 64)
                val scope = composerImpl.endRestartGroup()
                if (scope != null) {
                    // The new lambda keeps the already updated flags and id 7, so a later restart
                    // lands in this same branch.
                    scope.block = ComposeContentLambda(receiver2, flags, 7)
                }
            }
        }
        return Unit
    }
}

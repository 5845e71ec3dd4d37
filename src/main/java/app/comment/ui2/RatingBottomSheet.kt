/*
 * Builds the comment-rating bottom sheet. It shows a dismiss dialog whose visibility comes from
 * `state.isDialogVisible`, then a scrollable column holding the optional rating content and the
 * comment section. Every user action goes out through `onViewEvent` as a `CommentRatingEvent`.
 */
package app.comment.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.comment.state.CommentRatingState
import app.comment.ui2.DismissDialog
import bottomsheet.BottomSheetView
import ru.x5.feature_comment_rating.mvi.CommentRatingEvent

@Composable
fun RatingBottomSheet(
    state: CommentRatingState,
    enabled: Boolean,
    onViewEvent: (CommentRatingEvent) -> Unit = {}
) {
    // The dialog gets its visibility and two callbacks by position. The first callback sends
    // `RemoveCommentViewEvent`; the second turns sending off with `SetSendEnabledEvent(false)`.
    DismissDialog(
        state.isDialogVisible,
        { onViewEvent(CommentRatingEvent.RemoveCommentViewEvent) },
        { onViewEvent(CommentRatingEvent.SetSendEnabledEvent(false)) }
    )
    BottomSheetView(modifier = Modifier.testTag("MaterialRatingBottomSheet")) {
        Column(
            Modifier
                .imePadding()
                .verticalScroll(rememberScrollState())
                .testTag("RatingBottomSheet")
        ) {
            // With a null `ratingState` the rating block is skipped, but the comment section is
            // still drawn.
            state.ratingState?.let { RatingContent(it, enabled, onViewEvent) }
            CommentSection(state.commentState, enabled, onViewEvent)
        }
    }
}

/*
 * Renders one attachment by position; index must lie within items, or the list lookup throws.
 */
package feedback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList

@Composable
fun FeedbackListItem(items: SnapshotStateList<FeedbackAttachment>, code: AppCode, index: Int) {
    FeedbackAttachmentItem(items[index], code)
}

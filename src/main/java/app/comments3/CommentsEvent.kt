/*
 * Closed set of comments-screen events, each carrying only the index, link, tab position or
 * comment flags that its handler reads.
 */
package app.comments3

sealed interface CommentsEvent {
    class ShowCommentAtEvent(val commentIndex: Int?) : CommentsEvent
    data object RemoveCommentViewEvent : CommentsEvent
    class OpenLinkEvent(val link: String) : CommentsEvent
    class SelectTabEvent(val tabPosition: Int) : CommentsEvent
    class ToggleCommentFlagsEvent(
        val commentId: Int,
        val isPinned: Boolean,
        val isExpanded: Boolean,
    ) : CommentsEvent
}

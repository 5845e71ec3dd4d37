package app.comments3

import android.app.Activity
import android.net.Uri
import app.comments2.CommentsStore
import app.navigation2.LinkProcessor

/**
 * Обрабатывает события экрана с комментариями.
 */
class CommentsEventHandler : ActivityLauncher {

    /**
     * Sends each event to either the store or the link processor. Because the interface is sealed,
     * this when must cover every event type.
     */
    override fun launch(
        activity: Activity,
        event: CommentsEvent,
        commentsStore: CommentsStore,
        deeplinkHandler: LinkProcessor
    ) {
        when (event) {
            is CommentsEvent.ShowCommentAtEvent -> commentsStore.showCommentAt(event.commentIndex)
            is CommentsEvent.RemoveCommentViewEvent -> commentsStore.removeCommentView()
            is CommentsEvent.OpenLinkEvent -> deeplinkHandler.handle(
                activity,
                Uri.parse(event.link)
            )
            is CommentsEvent.SelectTabEvent -> commentsStore.selectTab(event.tabPosition)
            is CommentsEvent.ToggleCommentFlagsEvent -> commentsStore.toggleCommentFlags(
                commentId = event.commentId,
                isPinned = event.isPinned,
                isExpanded = event.isExpanded,
            )
        }
    }
}

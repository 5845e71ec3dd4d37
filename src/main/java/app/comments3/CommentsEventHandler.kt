/*
 * Routes each comments-screen event to a single action. Selection, removal, unblocking and
 * author-blocking updates go to CommentsStore. Link events are parsed into a Uri and handed to
 * LinkProcessor together with the activity.
 */
package app.comments3

import android.app.Activity
import android.net.Uri
import app.comments2.CommentsStore
import app.navigation2.LinkProcessor

/**
 * Обрабатывает события экрана с комментариями.
 */
class CommentsEventHandler : ActivityLauncher {

    override fun launch(
        activity: Activity,
        event: CommentsEvent,
        commentsStore: CommentsStore,
        deeplinkHandler: LinkProcessor
    ) {
        // This when covers the sealed CommentsEvent with no else branch, so adding a new event
        // subtype fails compilation until a branch is added here.
        when (event) {
            is CommentsEvent.ShowCommentAtEvent -> commentsStore.selectComment(event.commentIndex)
            is CommentsEvent.RemoveCommentViewEvent -> commentsStore.removeComment()
            is CommentsEvent.OpenLinkEvent -> deeplinkHandler.process(
                activity,
                Uri.parse(event.link)
            )
            is CommentsEvent.SelectTabEvent -> commentsStore.unblockAuthor(event.tabPosition)
            is CommentsEvent.ToggleCommentFlagsEvent -> commentsStore.updateAuthorBlocking(
                id = event.commentId,
                isBlocked = event.isPinned,
                authorBlocking = event.isExpanded,
            )
        }
    }
}

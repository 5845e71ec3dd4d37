/*
 * Puts a just-posted comment, received as the server's DTO, at the front of an existing page state
 * and marks it as the user's own.
 */
package app.address

import app.comments4.CommentDto
import comment.Comment
import app.network4.PageState

internal object CommentsStateMapper : (CommentDto, PageState<Comment>) -> PageState<Comment> {
    override fun invoke(commentsResponse: CommentDto, oldState: PageState<Comment>): PageState<Comment> {
        val newComments = mutableListOf<Comment>()
        // Each paragraph yields a comment that carries the response's id and metadata; with a
        // single paragraph, old entities [a, b] become [new, a, b].
        commentsResponse.content.children.forEach { c ->
            val commentText = c.comments[0].content.trim()

            // The author name comes from the whole response, not from the paragraph.
            val authorName = AddressText.format(commentsResponse)

            // isMine is fixed to true here, and materialType and isBlocked are not passed.
            val comment = Comment(
                id = commentsResponse.id,
                materialId = commentsResponse.materialId,
                content = commentText,
                createdAt = commentsResponse.createdAt,
                status = commentsResponse.status,
                firstName = commentsResponse.user.firstName,
                lastName = commentsResponse.user.lastName,
                fullName = authorName,
                isMine = true,
                score = commentsResponse.user.score,
            )

            // An empty old state adds nothing, which leaves only the new comment.
            if (oldState.entities.isNotEmpty()) {
                newComments.addAll(oldState.entities)
            }
            newComments.add(0, comment)
        }

        // totalCount and lastItemIndex each grow by one, e.g. 10 becomes 11; page and maxPerPage are
        // kept.
        return PageState(
            oldState.lastItemIndex + 1,
            oldState.totalCount + 1,
            oldState.page,
            oldState.maxPerPage,
            newComments,
        )
    }
}

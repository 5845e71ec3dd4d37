/*
 * Converts comment DTOs into domain comments, one per element and in the same order, taking each
 * comment's text, its author's display name and whether it belongs to the given user.
 */
package app.address

import app.article.ContentType
import app.comments4.CommentDto
import comment.Comment

internal object CommentsMapper : (List<CommentDto>, Int?) -> List<Comment> {
    /**
     * Only the first text node of the first paragraph is kept, trimmed; a DTO with an empty
     * paragraph or node list throws.
     */
    override fun invoke(commentsData: List<CommentDto>, userId: Int?): List<Comment> =
        commentsData.map { c ->
            val commentText = c.content.children[0].comments[0].content.trim()

            val firstName = c.user.firstName.orEmpty()
            val lastName = c.user.lastName.orEmpty()
            // If both names are absent or empty, a fixed placeholder is used; otherwise the names
            // are joined with a space, so "Ann" alone gives "Ann ".
            val authorName = if (firstName.isEmpty() && lastName.isEmpty()) {
                "Пользователь app.example"
            } else {
                "$firstName $lastName"
            }

            Comment(
                id = c.id,
                materialId = c.materialId,
                content = commentText,
                createdAt = c.createdAt,
                status = c.status,
                firstName = c.user.firstName,
                lastName = c.user.lastName,
                fullName = authorName,
                isMine = userId == c.user.id,
                materialType = ContentType.entries.firstOrNull { it.value == c.materialType },
                isBlocked = c.isAuthorBlocked,
                score = c.user.score,
            )
        }
}

package app.comments.datasource

import app.article.ContentType
import comment.CommentStatus

/**
 * The locally kept copy of a comment.Comment (CommentMapper converts both ways); textHighlighted is
 * Comment.isDeleting (the text is shown marked while its removal runs).
 */
data class CommentEntity(
    val id: Int,
    val materialId: Int,
    val content: String,
    val createdAt: String,
    val status: String,
    val firstName: String?,
    val lastName: String?,
    val fullName: String,
    val isMine: Boolean,
    val materialType: ContentType? = null,
    val title: String? = null,
    val isBlocked: Boolean = false,
    val textHighlighted: Boolean = false,
    val isHidden: Boolean = false,
    val score: Int?,
) {
    val isDeleted: Boolean
        get() = status == CommentStatus.DELETED.value
}

/*
 * Holds one comment on a material, with its author's names, moderation flags and an optional
 * score. isDeleted is derived from status, and toString masks the name fields.
 */
package comment

import app.article.ContentType

data class Comment(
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
    val isDeleting: Boolean = false,
    val isHidden: Boolean = false,
    val score: Int?,
) {
    /**
     * Computed once from status; as a body property it is left out of equals, hashCode and copy.
     */
    val isDeleted = status == CommentStatus.DELETED.value

    // Name fields are masked in the string form.
    override fun toString(): String =
        "Comment(id=$id, materialId=$materialId, content='$content', createdAt='$createdAt', " +
            "status='$status', firstName=null, lastName=null, fullName='', isMine=$isMine, " +
            "materialType=$materialType, title=$title, isBlocked=$isBlocked, isDeleting=$isDeleting)"
}

/*
 * Each field is copied one to one, except the deleting flag, which the entity stores as
 * textHighlighted. The repository converts a page to entities before merging it into the local
 * cache, and converts the merged result back to comments.
 */
package app.comments.datasource

import comment.Comment

/** Converts between comment.Comment and its local copy CommentEntity, field by field. */
object CommentMapper {

    fun toEntity(comment: Comment): CommentEntity = CommentEntity(
        id = comment.id,
        materialId = comment.materialId,
        content = comment.content,
        createdAt = comment.createdAt,
        status = comment.status,
        firstName = comment.firstName,
        lastName = comment.lastName,
        fullName = comment.fullName,
        isMine = comment.isMine,
        materialType = comment.materialType,
        title = comment.title,
        isBlocked = comment.isBlocked,
        textHighlighted = comment.isDeleting,
        isHidden = comment.isHidden,
        score = comment.score,
    )

    /**
     * A round trip through toEntity and then toComment keeps every field, because each side reads
     * exactly the fields the other writes.
     */
    fun toComment(entity: CommentEntity): Comment = Comment(
        id = entity.id,
        materialId = entity.materialId,
        content = entity.content,
        createdAt = entity.createdAt,
        status = entity.status,
        firstName = entity.firstName,
        lastName = entity.lastName,
        fullName = entity.fullName,
        isMine = entity.isMine,
        materialType = entity.materialType,
        title = entity.title,
        isBlocked = entity.isBlocked,
        isDeleting = entity.textHighlighted,
        isHidden = entity.isHidden,
        score = entity.score,
    )

    fun toEntities(comments: List<Comment>): List<CommentEntity> = comments.map(::toEntity)

    /**
     * Takes any Collection so that the Set returned by mergeComments can be passed in directly.
     * The output order is that collection's iteration order.
     */
    fun toComments(entities: Collection<CommentEntity>): List<Comment> = entities.map(::toComment)
}

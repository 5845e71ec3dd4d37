package comment

/**
 * A comment's moderation status as the server sends it in Comment.status.
 */
enum class CommentStatus(val value: String) {
    DELETED("deleted"),
    REJECTED("rejected"),
}

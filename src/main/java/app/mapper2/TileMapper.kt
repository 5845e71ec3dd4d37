/*
 * Converts a comment DTO into a Comment. It takes the text of the first comment in the first
 * content child and builds a display name for the author. It returns null when the material type
 * value is not recognized.
 */
package app.mapper2

import app.article.ContentType
import app.comments4.Children
import app.comments4.CommentDto
import app.comments4.CommentUser
import comment.Comment

object TileMapper : (CommentDto) -> Comment? {
    override fun invoke(p: CommentDto): Comment? = mapTile(tile = p)

    fun mapTile(tile: CommentDto): Comment? {
        // Expects the first child to be a Children whose first comment is a CommentUser; an empty
        // list or another type throws here.
        val flows = tile.content.children[0] as Children
        val contentText = (flows.comments[0] as CommentUser).content

        val description = buildString {
            append(contentText)
        }.trim()

        val name = tile.user.firstName ?: ""
        val surName = tile.user.lastName ?: ""
        // With no first or last name, the fixed placeholder is used; with only one, the space
        // stays, e.g. "Ann" and null give "Ann ".
        val authorFullName = if (name.isEmpty() && surName.isEmpty()) {
            "Пользователь sample.example"
        } else {
            "$name $surName"
        }

        val materialType = ContentType.fromValue(tile.materialType) ?: return null

        return Comment(
            id = tile.id,
            materialId = tile.materialId,
            content = description,
            createdAt = tile.createdAt,
            status = tile.status,
            firstName = tile.user.firstName,
            lastName = tile.user.lastName,
            fullName = authorFullName,
            isMine = true,
            materialType = materialType,
            title = tile.title,
            score = tile.user.score
        )
    }
}

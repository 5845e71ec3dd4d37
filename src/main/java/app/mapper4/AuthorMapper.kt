/*
 * Maps a MaterialAuthorDTO to a Material.Author, or to null when the DTO has no id. As a function
 * object it can be handed straight to let, as the tile mappers do.
 */
package app.mapper4

import app.article.model.Material
import app.materials.MaterialAuthorDTO

object AuthorMapper : (MaterialAuthorDTO) -> Material.Author? {
    fun mapAuthor(author: MaterialAuthorDTO): Material.Author? {
        return if (author.id != null) {
            Material.Author(
                id = author.id,
                x5Id = author.x5id,
                firstName = author.firstname,
                lastName = author.lastname,
                avatarPath = author.avatar?.imagePath,
                isBlocked = author.isBlocked,
                isFollow = author.isFollow
            )
        } else {
            // A missing id drops the whole author, even when names or an avatar are set.
            null
        }
    }

    override fun invoke(author: MaterialAuthorDTO): Material.Author? = mapAuthor(author)
}

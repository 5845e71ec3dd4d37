package material

import app.article.model.ArticleMaterial
import app.article.model.Material
import app.article.model.NewsMaterial
import app.article.model.ProductMaterial
import app.article.model.RecipeMaterial

/** Blocking an author also clears isFollow on all of their materials; unblocking keeps the flag. */
fun List<Material>.updateAuthorBlocking(authorId: Int, isBlocked: Boolean): List<Material> = map { material ->
    if (material.author?.id == authorId) {
        material.withAuthor(
            material.author?.copy(
                isBlocked = isBlocked,
                isFollow = if (isBlocked) false else material.author?.isFollow ?: false
            )
        )
    } else material
}

/** Every material by this author gets the new follow flag. */
fun List<Material>.updateAuthorSubscription(authorId: Int, isFollow: Boolean): List<Material> = map { material ->
    if (material.author?.id == authorId) {
        material.withAuthor(material.author?.copy(isFollow = isFollow))
    } else material
}

/** Clears the follow flag on every material (logout); materials without an author stay as they are. */
fun List<Material>.resetAuthorSubscriptions(): List<Material> = map { material ->
    material.withAuthor(material.author?.copy(isFollow = false))
}

private fun Material.withAuthor(author: Material.Author?): Material = when (this) {
    is ArticleMaterial -> copy(author = author)
    is NewsMaterial -> copy(author = author)
    is ProductMaterial -> copy(author = author)
    is RecipeMaterial -> copy(author = author)
}

package app.materials3

import app.article.ContentType
import app.article.model.ArticleMaterial
import app.article.model.Material
import app.article.model.NewsMaterial
import app.article.model.ProductMaterial
import app.article.model.RecipeMaterial

/**
 * Constructs the full URL for a material from its [id] and [materialType].
 *
 * @param materialType The type of the material
 * @param foodRuUrl The base URL the material path is appended to
 * @return Full URL of the material, or an empty string for other types
 */
fun materialUrl(
    id: Int,
    materialType: ContentType,
    foodRuUrl: String,
): String {

    // foodRuUrl is joined with no separator, so it needs a trailing slash. For example, id 42 as
    // RECIPE gives foodRuUrl + recipes/42.
    return when (materialType) {

        ContentType.RECIPE -> "${foodRuUrl}recipes/$id"
        ContentType.ARTICLE -> "${foodRuUrl}articles/$id"
        ContentType.NEWS -> "${foodRuUrl}news/$id"
        else -> ""
    }
}

/**
 * Returns a copy of the material whose author has the id and name fields cleared.
 */
fun Material.withoutCover(): Material {
    // This when is an expression, so a new Material subtype needs its own branch. A null author
    // stays null.
    return when (this) {
        is ArticleMaterial -> copy(author = author?.copy(x5Id = null, firstName = null, lastName = null))
        is NewsMaterial -> copy(author = author?.copy(x5Id = null, firstName = null, lastName = null))
        is ProductMaterial -> copy(author = author?.copy(x5Id = null, firstName = null, lastName = null))
        is RecipeMaterial -> copy(author = author?.copy(x5Id = null, firstName = null, lastName = null))
    }
}

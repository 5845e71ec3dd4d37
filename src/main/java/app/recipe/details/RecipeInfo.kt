package app.recipe.details

import app.article.ImageCover
import app.article.VideoCover
import app.author.UserProfile
import app.defaults.PersistentVector
import app.edge.Sentinel
import app.lists.ProductList
import markup.Markup

/**
 * Only recipeId is required; every other field may be absent, and breadcrumbs default to an empty
 * vector.
 */
data class RecipeInfo(
    val recipeId: Int,
    val imageCover: ImageCover? = null,
    val date: String? = null,
    val title: String? = null,
    val subtitle: Markup? = null,
    val author: UserProfile? = null,
    val isVisibleVprok: Boolean = false,
    val video: Sentinel? = null,
    val url: String? = null,
    val breadcrumbs: ProductList = PersistentVector.EMPTY,
    val videoCover: VideoCover? = null
)

/*
 * Describes a recipe's header data: an id plus optional cover image or video, date, title, markup
 * subtitle, author, link, breadcrumbs and a flag.
 */
package app.recipe.details

import app.article.ImageCover
import app.article.VideoCover
import app.author.UserProfile
import kotlinx.collections.immutable.persistentListOf
import app.edge.Breadcrumb
import app.edge.Sentinel
import kotlinx.collections.immutable.ImmutableList
import markup.Markup

/**
 * Only recipeId is required. breadcrumbs default to an empty persistent list and isVisibleVprok to
 * false. id reads recipeId on every access, so copy(recipeId = 7).id is 7.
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
    val breadcrumbs: ImmutableList<Breadcrumb> = persistentListOf(),
    val videoCover: VideoCover? = null
) {
    /** Callers' name for [recipeId]. */
    val id: Int get() = recipeId
}

/*
 * Holds an immutable snapshot of the public profile screen that the handler reads through the
 * store. Counts and paged lists are kept separately for recipes and articles, and a new state
 * starts loading on tab 0.
 */
package app.profile.single

import app.article.model.Material
import app.author.UserProfile
import app.error.AppError
import app.network4.PageState

data class ProfilePublicState(
    val userProfile: UserProfile,
    val error: AppError? = null,
    val isSuccess: Boolean = false,
    val loading: Boolean = true,
    val refreshing: Boolean = false,
    val recipesCount: Int = 0,
    val articlesCount: Int = 0,
    val pageStateRecipes: PageState<Material> = PageState(),
    val pageStateArticles: PageState<Material> = PageState(),
    val selectedTab: Int = 0,
    val isBlocked: Boolean = false,
)

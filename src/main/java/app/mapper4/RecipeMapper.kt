package app.mapper4

import app.article.model.RecipeMaterial
import app.core3.DurationFormatter as CookingTimeFormatter
import content.models.RecipeTile

/**
 * Turns a RecipeTile into a RecipeMaterial. The author goes through AuthorMapper, so it may be
 * null. Stats are converted only when present, and DurationFormatter formats the cooking time.
 */
object RecipeMapper : (RecipeTile) -> RecipeMaterial {
    fun mapRecipe(recipe: RecipeTile): RecipeMaterial {
        // subtitle is always null, and isVideo is always false whatever videoCover holds.
        return RecipeMaterial(
            id = recipe.id,
            author = AuthorMapper.mapAuthor(recipe.author),
            title = recipe.title,
            subtitle = null,
            coverUrl = recipe.coverPath,
            urlPart = recipe.urlPart,
            isMarketing = recipe.isMarketing == true,
            breadcrumbs = recipe.breadcrumbs,
            stats = recipe.stats?.mapImage(),
            isVideo = false,
            cookingTime = CookingTimeFormatter.formatDuration(recipe.totalCookingTime),
            videoUrl = recipe.videoCover?.videoUrl
        )
    }

    override fun invoke(recipe: RecipeTile): RecipeMaterial = mapRecipe(recipe)
}

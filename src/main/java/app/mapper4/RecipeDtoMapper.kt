/*
 * Turns a RecipeDTO into a RecipeMaterial. The author goes through ProfileMapper, and
 * DurationFormatter formats the total cooking time.
 */
package app.mapper4

import app.article.model.RecipeMaterial
import app.core3.DurationFormatter as CookingTimeFormatter
import app.mapper.NodeBlockMapper
import content.models.RecipeDTO as RecipeDto

object RecipeDtoMapper : (RecipeDto, String?) -> RecipeMaterial {
    fun mapRecipeDto(recipeDTO: RecipeDto, host: String?): RecipeMaterial {
        // The subtitle is mapped with no content images, and isVideo stays false even when a video
        // URL is found. videoUrl prefers the DTO's own field: if videoUrl is null and
        // videoCover.videoUrl is "v", the result is "v".
        return RecipeMaterial(
            id = recipeDTO.id,
            author = ProfileMapper.mapProfile(recipeDTO.author),
            title = recipeDTO.title,
            subtitle = NodeBlockMapper.map(recipeDTO.subtitle, emptyList(), host),
            coverUrl = recipeDTO.cover?.imagePath,
            urlPart = recipeDTO.urlPart,
            isMarketing = recipeDTO.isMarketing == true,
            breadcrumbs = recipeDTO.breadcrumbs,
            isVideo = false,
            cookingTime = CookingTimeFormatter.formatDuration(recipeDTO.totalCookingTime),
            videoUrl = recipeDTO.videoUrl ?: recipeDTO.videoCover?.videoUrl
        )
    }

    override fun invoke(recipeDTO: RecipeDto, host: String?): RecipeMaterial = mapRecipeDto(recipeDTO, host)
}

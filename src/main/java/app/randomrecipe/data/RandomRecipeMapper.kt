package app.randomrecipe.data

import app.randomrecipe.RandomRecipe
import content.models.RandomRecipeDTO

object RandomRecipeMapper {
    // The last breadcrumb is the recipe's own category; no author comes with the DTO, so it is
    // never blocked.
    fun toRandomRecipe(dto: RandomRecipeDTO): RandomRecipe = RandomRecipe(
        recipeId = dto.id,
        title = dto.title,
        coverImageUrl = dto.cover.imagePath.orEmpty(),
        breadcrumb = dto.breadcrumbs.last(),
        calories = dto.calories.toInt(),
        protein = dto.proteins,
        fat = dto.fats,
        carbohydrates = dto.carbohydrates,
        isBlocked = false,
    )
}

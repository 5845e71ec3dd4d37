/*
 * Turns an ingredient block DTO into an edge ingredient group. Each product goes through
 * mapIngredient, which gives every ingredient the servings count passed at construction.
 */
package app.converter

import app.edge.Ingredient
import app.edge.IngredientsBlock as IngredientGroup
import content.models.IngredientDTO
import content.models.IngredientsBlockDTO as IngredientsBlockDto

class IngredientGroupMapper(private val servings: Int) : (IngredientsBlockDto) -> IngredientGroup {

    /**
     * A missing custom measure becomes an empty string and a missing count becomes 0.0, so these
     * edge fields never hold null.
     */
    private fun mapIngredient(ingredient: IngredientDTO): Ingredient {
        return Ingredient(
            id = ingredient.id,
            name = ingredient.title,
            measure = ingredient.weight,
            custom = ingredient.customMeasure.orEmpty(),
            count = ingredient.customMeasureCount ?: 0.0,
            servings = servings,
        )
    }

    override fun invoke(ingredient: IngredientsBlockDto): IngredientGroup {
        return IngredientGroup(
            title = ingredient.title,
            ingredients = ingredient.products.map { mapIngredient(it) },
        )
    }
}

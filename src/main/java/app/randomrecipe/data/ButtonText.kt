package app.randomrecipe.data

import app.preferences.PreferenceStore
import app.randomrecipe.FridgeEvent
import app.randomrecipe.RandomRecipe
import content.models.RandomRecipeDTO

/**
 * The random recipe repository: recipes come from [breadcrumb], the shown ids and the previous
 * recipe are kept by [articleItem], the hint flag by [preferenceStore].
 */
class ButtonText(
    private val breadcrumb: Breadcrumb,
    private val articleItem: ArticleItem,
    private val preferenceStore: PreferenceStore,
) : FridgeEvent {
    override suspend fun loadRandomRecipe(excludedRecipeIds: List<Int>): RandomRecipeDTO =
        breadcrumb.loadRandomRecipe(excludedRecipeIds)

    override fun getExcludedRecipeIds(): List<Int> = articleItem.getExcludedRecipeIds()

    override fun addExcludedRecipeId(recipeId: Int) = articleItem.addExcludedRecipeId(recipeId)

    override fun saveRandomRecipe(recipe: RandomRecipe?) = articleItem.saveRandomRecipe(recipe)

    override fun getRandomRecipe(): RandomRecipe? = articleItem.getRandomRecipe()

    override fun isRandomRecipeAvailable(): Boolean = preferenceStore.isRandomRecipeHintVisible()

    override fun reset() = preferenceStore.hideRandomRecipeHint()
}

/*
 * Routes each kind of read-more block on the recipe screen to its matching RecipeStore action,
 * with exactly one dispatch per kind.
 */
package app.recipe.effects

import app.readmore.ReadMoreMaterial
import ru.x5.feature_recipe.mvi.RecipeAction
import ru.x5.feature_recipe.mvi.RecipeStore

internal fun ReadMoreMaterial.handleReadMoreEffect(store: RecipeStore) {
    // ErrorMaterial asks for a reload rather than a click. TypeModelMaterial passes id as
    // startIndex and position as endIndex. ContentMaterial sends UnblockAuthor with false.
    when (this) {
        is ReadMoreMaterial.PlaceholderMaterial -> store.dispatch(RecipeAction.ReadMoreAction.ClickReadMore)
        is ReadMoreMaterial.ErrorMaterial -> store.dispatch(RecipeAction.ReadMoreAction.LoadReadMore)
        is ReadMoreMaterial.TypeMaterial -> store.dispatch(
            RecipeAction.ReadMoreAction.ClickMarketingReadMore(position, type)
        )
        is ReadMoreMaterial.TypeModelMaterial -> store.dispatch(
            RecipeAction.ReadMoreAction.ClickMaterialReadMore(
                type = materialTypeModel,
                startIndex = id,
                endIndex = position
            )
        )

        is ReadMoreMaterial.ContentMaterial -> store.dispatch(RecipeAction.UnblockAuthor(position, false))
    }
}

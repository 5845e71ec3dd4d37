/*
 * Draws the cooking-steps card: a title, then one CookingStepItem per entry of cookingList, in
 * list order. Each step gets a modifier with bottom spacing and a ripple-free click that sends
 * RecipeEvent.StepByStepScrolled through onStep, carrying the offset read from stepItem and a
 * 1-based key such as step_3. The other callbacks and recipeInfo are passed on to every step, and
 * onStep is passed on too, so step events and step clicks go to the same handler.
 */
package app.recipe.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.edge.CookingListItem
import app.materials4.MaterialType
import app.recipe.details.RecipeInfo
import app.recipe.effects.RecipeEffect2
import app.recipe.effects.RecipeEvent
import app.ui.card.AppCard as RecipeCard
import app.ui.components3.StyledText
import app.ui.modifier.noRippleClickable
import app.ui.modifier.scrollOffset
import ui2.AppTheme
import kotlinx.collections.immutable.ImmutableList

/**
 * An empty cookingList leaves only the title inside the card; onStep and onMarketingClick default
 * to no-ops and stepItem defaults to null.
 */
@Composable
fun CookingListContent(
    cookingList: ImmutableList<CookingListItem>,
    onStep: (RecipeEffect2) -> Unit = {},
    onImageMarketingClick: (String) -> Unit,
    onMaterialMarketingClick: (String, String) -> Unit,
    onMarketingClick: (MaterialType) -> Unit = {},
    recipeInfo: RecipeInfo,
    stepItem: ScrollState? = null,
) {
    RecipeCard(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 36.dp),
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            StyledText(
                modifier = Modifier.padding(bottom = 16.dp),
                text = "Начать готовить",
                style = AppTheme.typography.title,
            )
            cookingList.forEachIndexed { index, cookingItem ->
                val stepNumber = index + 1
                // the middle step, counted separately for lists of even and odd size
                val isMiddleOfEven = cookingList.size % 2 == 0 && cookingList.size / 2 - 1 == index
                // For 4 steps the even check marks index 1, and for 5 steps this check marks index
                // 2; a 1-step list marks index 0, which is also its last index.
                val isMiddleOfOdd = cookingList.size % 2 == 1 && cookingList.size / 2 == index
                // a click on a step reports the current scroll position together with the step key
                val stepModifier = if (cookingList.lastIndex == index) {
                    // Index 0 gives stepNumber 1 and the key step_1; the offset is read when the
                    // click happens, not when the list is composed.
                    Modifier.padding(bottom = 16.dp).noRippleClickable(onClick = {
                        onStep(RecipeEvent.StepByStepScrolled(scrollOffset(stepItem), "step_$stepNumber"))
                    })
                } else if (!isMiddleOfEven && !isMiddleOfOdd) {
                    Modifier.padding(bottom = 16.dp).noRippleClickable(onClick = {
                        onStep(RecipeEvent.StepByStepScrolled(scrollOffset(stepItem), "step_$stepNumber"))
                    })
                } else {
                    Modifier.padding(bottom = 16.dp).noRippleClickable(onClick = {
                        onStep(RecipeEvent.StepByStepScrolled(scrollOffset(stepItem), "step_$stepNumber"))
                    })
                }
                // Arguments are positional, so their order must follow CookingStepItem's parameter
                // order; onMarketingClick comes before onMaterialMarketingClick here.
                CookingStepItem(
                    stepModifier,
                    cookingItem,
                    recipeInfo,
                    onImageMarketingClick,
                    onMarketingClick,
                    onMaterialMarketingClick,
                    onStep,
                )
            }
        }
    }
}

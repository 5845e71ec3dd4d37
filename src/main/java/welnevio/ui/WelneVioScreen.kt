/*
 * Renders one week day's recipes from WeekDayRecipesState and turns every card interaction into a
 * WelneVioCommand sent through onViewEvent. WelneVioScreen checks isError first, then isEmpty,
 * then loading, and draws the loading indicator after that check in every case. RecipesContainer
 * lays out the cards and can insert the add-widget card, while the private helpers build commands
 * from a Material.
 */
package welnevio.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import kotlinx.collections.immutable.ImmutableList

import app.article.model.Material
import app.article.model.contentTypeName
import app.materials.ui.MaterialCard

import ru.x5.feature_weekly_menu.presentation.app.mvi.WelneVioCommand

import app.valsarel.WelneVioCommonState
import app.valsarel.WeekDayRecipesState

import ui2.AppTheme
import app.ui.components3.StyledText as AppText

@Composable
fun WeekDayRecipesState.WelneVioScreen(
    modifier: Modifier,
    onViewEvent: (WelneVioCommand) -> Unit,
    commonState: WelneVioCommonState,
) {
    // Error and empty do not check isLoading, so if both flags are set the spinner is drawn below
    // the error or empty view. Content appears only when none of the three flags is set.
    if (isError) {
        ErrorRetry(
            modifier = modifier.testTag("WelneVioErrorView"),
            onRetryClick = { onViewEvent(WelneVioCommand.RefreshRecipes) }
        )
    } else if (isEmpty) {
        EmptyView(modifier.testTag("WelneVioEmptyView"))
    } else if (!isLoading) {
        Column {
            description?.value?.let {
                // The test tag comes first and the caller's modifier is chained after it. The
                // caller's modifier reaches the description only, not the recipe list.
                DayDescription(it, Modifier.testTag("WelneVioSelectedDayDescription").then(modifier))
            }
            recipes?.value?.let {
                RecipesContainer(
                    it,
                    Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp),
                    onViewEvent,
                    commonState
                )
            }
        }
    }
    // This call sits outside the if chain, and it draws nothing unless isLoading is true.
    WelneVioLoadingView(modifier.testTag("WelneVioLoadingView"), isLoading)
}

@Composable
private fun RecipesContainer(
    recipes: ImmutableList<Material>,
    modifier: Modifier,
    onViewEvent: (WelneVioCommand) -> Unit,
    commonState: WelneVioCommonState,
) {
    Column(modifier = Modifier.testTag("WelneVioRecipesContainer").then(modifier)) {
        recipes.forEachIndexed { index, recipe ->
            // The add-widget card goes between the first and the second recipe
            if (index == 1 && commonState.showAddWidgetCard) {
                // With recipes A, B, C and the flag on, the order is A, add-widget card, B, C. A
                // list with a single recipe never shows the card.
                Column(modifier = Modifier.padding(start = 8.dp, top = 32.dp, end = 8.dp, bottom = 16.dp)) {
                    WelneVioAddWidgetCard(onViewEvent)
                }
            }
            MaterialCard(
                material = recipe,
                position = index,
                modifier = Modifier.padding(top = 16.dp).testTag("WelneVioRecipe"),
                onItemClick = { RecipeSelected(onViewEvent, recipe, it) },
                onMarketingCardClick = { CategorySelected(recipe.id, recipe.contentTypeName(), onViewEvent) },
                onUnblockAuthorClick = { authorId, materialId, type -> onViewEvent(WelneVioCommand.UnblockAuthor(materialId, authorId, type)) },
                onSubscribeAuthorClick = { AuthorSelected(recipe, onViewEvent, false) },
                onSubscribeClick = { AuthorSelected(recipe, onViewEvent, true) },
                onVideoCoverClick = { position, type -> TypeSelected(position, type, onViewEvent) },
                currentUserId = commonState.currentUserId,
            )
        }
    }
}

/** While the day's recipes load: an accent spinner centred under the header; nothing otherwise. */
@Composable
internal fun WelneVioLoadingView(modifier: Modifier, isLoading: Boolean) {
    if (isLoading) {
        Box(modifier = modifier.fillMaxWidth().padding(vertical = 32.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = AppTheme.colors.accent)
        }
    }
}

@Composable
private fun DayDescription(text: String, modifier: Modifier) {
    AppText(modifier = modifier, text = text, style = AppTheme.typography.body)
}

private fun RecipeSelected(
    onViewEvent: (WelneVioCommand) -> Unit,
    it: Material,
    id: Int
) {
    // The card reports the material id; the command carries the material itself.
    onViewEvent(WelneVioCommand.OpenMaterial(it))
}

/**
 * A tap on the author opens the author's profile (BlockAuthor); the follow button subscribes. A
 * material without an author sends nothing.
 */
private fun AuthorSelected(
    recipe: Material,
    onViewEvent: (WelneVioCommand) -> Unit,
    subscribe: Boolean
) {
    // Returning here means a material with a null author produces no command for either tap.
    val author = recipe.author ?: return
    val type = recipe.contentTypeName()
    onViewEvent(
        if (subscribe) WelneVioCommand.SubscribeToAuthor(author, recipe.id, type)
        else WelneVioCommand.BlockAuthor(author, recipe.id, type)
    )
}

/**
 * Forwards a material's id and content type name unchanged into OpenMaterialType.
 */
private fun CategorySelected(
    index: Int,
    it: String,
    onViewEvent: (WelneVioCommand) -> Unit
) {
    onViewEvent(WelneVioCommand.OpenMaterialType(index, it))
}

/**
 * Called with the position and type reported by the video cover tap, and wraps them unchanged in
 * ShareMaterial.
 */
private fun TypeSelected(
    index: Int,
    it: String,
    onViewEvent: (WelneVioCommand) -> Unit
) {
    onViewEvent(WelneVioCommand.ShareMaterial(
        index,
        it
    ))
}

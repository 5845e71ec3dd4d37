/*
 * Renders the prepare step of cooking mode as a column with a fixed title, an image card that
 * appears only when the step has an image URL, and the step's markup description. The composable
 * handles no user action itself. Taps on the image, its corner button, and materials, steps or
 * links in the description are each turned into a CookingModeEvent and passed to onAction. The one
 * remembered object, a MaterialsState keyed by the recipe id, feeds both the description's
 * material source and its analytics ids.
 */
package app.cooking

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics2.EventLocation
import app.ui.components3.StyledText
import app.edge.PrepareStep
import app.imageloader2.RemoteImage
import app.markup.config.AnalyticsConfig
import app.markup.config.MarkupConfig
import app.markup.config.MarkupTextViewConfig
import app.markup.config.MaterialsSource
import app.materials4.MaterialsState
import app.recipe.details.RecipeInfo
import app.resources.R
import app.screens.Screen
import app.ui.buttons.ImageCornerButton
import app.ui.card.RoundedCard
import ui2.AppTheme
import testing.withTestTag

/**
 * Prepare step of the cooking mode: title, optional step image and the markup description.
 */
@Composable
internal fun PrepareStepContent(
    modifier: Modifier = Modifier,
    prepare: PrepareStep,
    onAction: (CookingModeEvent) -> Unit = {},
    recipeInfo: RecipeInfo,
) {
    // Remembered so the same materials state survives recompositions instead of being rebuilt on
    // every pass.
    val materialsState = remember { MaterialsState(recipeInfo.recipeId) }
    // Shared by the image corner button and link taps in the description, so both send the same
    // OpenContent event with a string.
    val onContentClick: (String) -> Unit = { onAction(CookingModeEvent.OpenContent(it)) }
    Column(
        modifier = modifier.padding(top = 24.dp).fillMaxWidth(),
    ) {
        val title = stringResource(R.string.cooking_mode_prepare_title)
        StyledText(
            modifier = Modifier.padding(bottom = 12.dp).withTestTag("CookingModePrepareStepTitle"),
            text = title,
            style = AppTheme.typography.title,
        )
        // Copied into a local val so the null check below smart-casts it and the click lambdas
        // capture a non-null String.
        val imageUrl = prepare.imageUrl
        if (imageUrl != null) {
            RoundedCard(
                modifier = Modifier.height(200.dp).fillMaxWidth().padding(bottom = 12.dp),
                cornerRadius = 20.dp,
            ) {
                Box {
                    // Tapping the image itself sends ShowImage, while the corner button sends
                    // OpenContent for the same URL.
                    RemoteImage(
                        Modifier.clickable { onAction(CookingModeEvent.ShowImage(imageUrl)) },
                        imageUrl,
                    )
                    // Corner button on top of the image, shown only when the step allows it
                    if (prepare.hasImageAction) {
                        ImageCornerButton(
                            Modifier.align(Alignment.TopEnd).padding(top = 12.dp, end = 12.dp),
                            onClick = { onContentClick(imageUrl) },
                        )
                    }
                }
            }
        }
        // The analytics config sends 0 as the author id when recipeInfo.author is null, and tags
        // events with the materials state's id and key and the cooking-mode location.
        prepare.description.Content(
            modifier = Modifier.padding(bottom = 16.dp).withTestTag("CookingModePrepareStepDescription"),
            config = MarkupConfig(
                materials = MaterialsSource(materialsState),
                onMaterialClick = { onAction(CookingModeEvent.ShowMaterial(it)) },
                onStepClick = { index, type -> onAction(CookingModeEvent.OpenStep(index, type)) },
                onLinkClick = onContentClick,
                textConfig = MarkupTextViewConfig(
                    fontSize = AppTheme.typography.body.fontSize,
                    lineHeight = AppTheme.typography.body.lineHeight,
                    textStyle = AppTheme.typography.body,
                ),
                analytics = AnalyticsConfig(
                    recipeInfo.author?.id ?: 0,
                    materialsState.id,
                    materialsState.key,
                    EventLocation.COOKING_MODE,
                    Screen.ScreenInfo.CONTENT.value,
                ),
            ),
        )
    }
}

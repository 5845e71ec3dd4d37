/*
 * Lays out one cooking step as a vertical column: a numbered label, an optional photo card, the
 * step's markup description and an optional advice card. Click callbacks from the caller are
 * passed unchanged into the description's markup configuration, the photo and the advice card, so
 * every tap is handled outside this file. The recipe info becomes a recipe material that tags
 * marketing and analytics for the description. The same recipe info is also passed on to the
 * advice card, which builds its own material.
 */
package app.cooking

import app.screens.Screen as AnalyticsScreen
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import buttons.GreenCheck
import app.ui.card.AppCard
import app.imageloader2.AsyncImage
import markup.MarketingAnalytics
import markup.MarketingMaterial
import markup.MarkupParams
import markup.MarkupStyle
import app.materials4.MaterialType
import app.materials4.RecipeMaterialType
import app.analytics2.FeedEvent3
import app.recipe.details.RecipeInfo
import app.edge.CookingListItem
import strings.R
import testing.withTestTag
import app.ui.components3.StyledText
import ui2.AppTheme

@Composable
internal fun CookingStep(
    modifier: Modifier = Modifier,
    step: CookingListItem,
    onItemClick: (materialType: MaterialType) -> Unit = {},
    onImageMarketingClick: (marketingId: String?) -> Unit,
    onMaterialMarketingClick: (materialType: MaterialType, stepId: String) -> Unit,
    onImageClick: (image: String?) -> Unit,
    recipeInfo: RecipeInfo
) {
    // Analytics for the description use the author id, or 0 when there is no author, and report
    // the recipe screen rather than cooking mode.
    val material = RecipeMaterialType(
        id = recipeInfo.recipeId
    )

    Column(
        modifier = modifier
    ) {
        // A 16dp top gap separates this step from whatever is drawn above it.
        Spacer(modifier = Modifier.height(16.dp))

        stepLabel(step.number)

        // Without an image, neither the card nor its 200dp height is emitted, so the label sits
        // directly above the description.
        if (step.image != null) {
            AppCard(
                modifier = Modifier
                    .height(200.dp)
                    .fillMaxWidth()
                    .padding(bottom = 12.dp),
                cornerRadius = 20.dp
            ) {
                stepImageContent(
                    step = step,
                    onImageClick = onImageClick,
                    onImageMarketingClick = onImageMarketingClick
                )
            }
        }

        val textStyle = AppTheme.typography.stepText
        // The description uses the step text style. Link taps inside it call onItemClick, the same
        // callback handed to the advice card.
        step.description.render(
            markupConfig = MarkupParams(
                material = MarketingMaterial(material),
                onClick = onItemClick,
                onMaterialMarketingClick = onMaterialMarketingClick,
                onImageMarketingClick = onImageMarketingClick,
                style = MarkupStyle(
                    fontSize = AppTheme.typography.stepText.fontSize,
                    lineHeight = AppTheme.typography.stepText.lineHeight,
                    textStyle = textStyle
                ),
                analytics = MarketingAnalytics(
                    recipeInfo.author?.id ?: 0,
                    material.id,
                    material.trackingName,
                    AnalyticsScreen.RECIPE,
                    FeedEvent3.EventLocation.CONTENT.value
                )
            )
        )

        // When advice is null, nothing follows the description.
        step.advice?.let {
            CookingAdviceCard(
                modifier = Modifier.fillMaxWidth(),
                advice = it,
                onClick = onItemClick,
                onMaterialMarketingClick = onMaterialMarketingClick,
                onImageMarketingClick = onImageMarketingClick,
                recipeInfo = recipeInfo
            )
        }
    }
}

/**
 * Draws the step number in a small rounded chip. The test tag appends the number, so step 3 gets
 * CookingModeStep3 and each label can be found on its own.
 */
@Composable
internal fun stepLabel(stepNumber: Int) {
    AppCard(
        modifier = Modifier
            .padding(bottom = 12.dp)
            .withTestTag("CookingModeStep$stepNumber"),
        backgroundColor = AppTheme.colors.stepLabelBackground,
        cornerRadius = 6.dp
    ) {
        StyledText(
            text = stringResource(R.string.cooking_step_number, stepNumber),
            modifier = Modifier.padding(
                horizontal = 8.dp,
                vertical = 3.dp
            ),
            style = AppTheme.typography.stepLabel,
            color = AppTheme.colors.textPrimary
        )
    }
}

/**
 * Tapping the image passes its URL, which can be null, to onImageClick. The marketing badge is
 * drawn only over a sponsored photo.
 */
@Composable
private fun stepImageContent(
    step: CookingListItem,
    onImageClick: (image: String?) -> Unit,
    onImageMarketingClick: (marketingId: String?) -> Unit
) {
    // A Box stacks the marketing badge over the top-end corner of the image.
    Box {
        // Because the image fills the 200dp card, the whole photo area is the tap target.
        AsyncImage(
            modifier = Modifier
                .fillMaxSize()
                .clickable { onImageClick(step.image) }
                .withTestTag("CookingModeStepImage"),
            url = step.image
        )

        // A badge tap passes the step image URL as the marketing id argument.
        if (step.isMarketing) {
            GreenCheck(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(
                        top = 12.dp,
                        end = 12.dp
                    ),
                onClick = { onImageMarketingClick(step.image) }
            )
        }
    }
}

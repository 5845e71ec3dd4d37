/*
 * Draws a tappable card for a random recipe: a cropped cover image with an uppercase label over
 * its lower-left corner, a title of up to two lines, a divider and a row of four nutrition values.
 * RecipeDetails is the only public entry. It passes fields of RandomRecipe down to private
 * composables that only lay out and style them. Test tags on the image box, image, label, title
 * and nutrients row let UI tests locate each part.
 */
package app.recipe.random

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.card.AppCard
import chips.LabelChip
import app.imageloader2.AsyncImage as RemoteImage
import androidx.compose.ui.layout.ContentScale
import app.randomrecipe.RandomRecipe
import randomreciperesources.RandomRecipeStrings
import testing.withTestTag
import app.ui.components3.StyledText as AppText
import ui2.AppTheme

/**
 * Fixes the image area at 200 dp high and full width. The theme's image background shows through
 * wherever the cropped image leaves the box uncovered.
 */
@Composable
private fun RecipeImageCard(modifier: Modifier = Modifier, url: String, description: String) {
    Box(
        modifier = modifier
            .background(AppTheme.colors.imageBackground)
            .height(200.dp)
            .fillMaxWidth()
            .withTestTag("MaterialImage")
    ) {
        RemoteImage(
            modifier = Modifier.withTestTag("RandomRecipeImage"),
            url = url,
            contentScale = ContentScale.Crop
        )
        // Box stacks its children in declaration order, so the label, declared after the image, is
        // drawn on top of it.
        MaterialLabel(text = description)
    }
}

@Composable
private fun BoxScope.MaterialLabel(text: String) {
    LabelChip(
        modifier = Modifier
            .align(Alignment.BottomStart)
            .padding(12.dp)
            .withTestTag("MaterialLabel"),
        text = text.uppercase(Locale.current.platformLocale),
        compact = true
    )
}

@Composable
private fun NutrientRow(modifier: Modifier = Modifier, label: String, value: String, unit: String) {
    // Stacks the label, value and unit vertically. The only fixed gap, 4 dp, sits between the
    // label and the value.
    Column(modifier = modifier) {
        AppText(text = label, style = AppTheme.typography.caption)
        Spacer(Modifier.height(4.dp))
        AppText(text = value, style = AppTheme.typography.body)
        AppText(text = unit, style = AppTheme.typography.caption)
    }
}

@Composable
private fun NutrientsBlock(
    modifier: Modifier = Modifier,
    calories: Int,
    protein: Double,
    fat: Double,
    carbohydrates: Double
) {
    // The four cells have weights of 7, 5, 4 and 8, totalling 24, so on a 240 dp row calories may
    // take at most 70 dp and carbohydrates at most 80 dp. With fill = false a cell can be narrower
    // than its share, and SpaceBetween spreads the leftover width between the cells. Bottom
    // alignment lines up the unit lines when the cells differ in height.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom
    ) {
        NutrientRow(
            modifier = Modifier.weight(7.0f, fill = false),
            label = stringResource(RandomRecipeStrings.caloriesLabel),
            value = calories.toString(),
            unit = stringResource(RandomRecipeStrings.caloriesUnit)
        )
        NutrientRow(
            modifier = Modifier.weight(5.0f, fill = false),
            label = stringResource(RandomRecipeStrings.proteinLabel),
            value = protein.toString(),
            unit = stringResource(RandomRecipeStrings.gramsUnit)
        )
        NutrientRow(
            modifier = Modifier.weight(4.0f, fill = false),
            label = stringResource(RandomRecipeStrings.fatLabel),
            value = fat.toString(),
            unit = stringResource(RandomRecipeStrings.gramsUnit)
        )
        NutrientRow(
            modifier = Modifier.weight(8.0f, fill = false),
            label = stringResource(RandomRecipeStrings.carbohydratesLabel),
            value = carbohydrates.toString(),
            unit = stringResource(RandomRecipeStrings.gramsUnit)
        )
    }
}

@Composable
fun RecipeDetails(modifier: Modifier = Modifier, recipeData: RandomRecipe, onClick: () -> Unit) {
    AppCard(
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(),
            onClick = { onClick() }
        ),
        cornerRadius = 16.dp
    ) {
        Column {
            // The image label shows the breadcrumb title, not the recipe title.
            RecipeImageCard(url = recipeData.coverImageUrl, description = recipeData.breadcrumb.title)
            Spacer(Modifier.height(12.dp))
            // The title is capped at two lines with an ellipsis, so long names cannot make the
            // card grow without limit.
            AppText(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .withTestTag("MaterialText"),
                text = recipeData.title,
                style = AppTheme.typography.title,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(Modifier.height(12.dp))
            Divider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = AppTheme.colors.divider
            )
            Spacer(Modifier.height(12.dp))
            NutrientsBlock(
                modifier = Modifier
                    .withTestTag("RandomRecipeNutrientsBlock")
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                calories = recipeData.calories,
                protein = recipeData.protein,
                fat = recipeData.fat,
                carbohydrates = recipeData.carbohydrates
            )
            // The Column has no padding of its own, so this spacer provides the space below the
            // nutrients row inside the card.
            Spacer(Modifier.height(16.dp))
        }
    }
}

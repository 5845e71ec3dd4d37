/*
 * Renders a 160 dp square Glance widget as a two-by-two grid: one cell runs the OpenWelneVio
 * callback and the other three show recipes from the model. The top-level composable takes the
 * first three entries of the model's recipe list and passes each to the private recipe cell
 * renderer. That renderer draws the recipe bitmap cropped to fill its cell and overlays the title.
 * Each tap goes through actionRunCallback, with no parameters for the menu cell and with the
 * recipe's id and title for a recipe cell. Blocked recipes get a tinted image, an extra row of
 * shared content and a differently colored title.
 */
package app.ui.menu

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import app.ui.colors.AppColors
import app.widget.R
import app.widget.actions.recipeIdKey
import app.widget.actions.recipeTitleKey
import theme.WidgetColors
import app.widget3.WelneVioWidgetModel
import app.widget3.WidgetRecipe
import androidx.glance.GlanceTheme
import androidx.glance.layout.Box
import ru.x5.feature_weekly_menu.presentation.widget.actions.OpenRecipe
import ru.x5.feature_weekly_menu.presentation.widget.actions.OpenWelneVio

@Composable
fun WelneVioWidgetContent(state: WelneVioWidgetModel) {
    GlanceTheme {
        // The list must hold at least three recipes, because indexing past its end throws
        // IndexOutOfBoundsException and fails the whole render. Entries after the third are
        // ignored.
        val first = state.recipeList[0]
        val second = state.recipeList[1]
        val third = state.recipeList[2]
        // Sizes follow from the fixed 160 dp box and the 2 dp gutters: the two weighted rows split
        // (160 - 2) / 2 = 79 dp of height, and the two weighted cells in each row split the width
        // the same way.
        Column(
            modifier = GlanceModifier
                .size(160.dp)
                .background(
                    imageProvider = ImageProvider(R.drawable.widget_background),
                    colorFilter = ColorFilter.tint(WidgetColors.background),
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Top row: the "open weekly menu" cell followed by the first recipe
            Row(modifier = GlanceModifier.fillMaxWidth().defaultWeight()) {
                // The menu cell runs its callback with an empty parameter set, and its children
                // come from a shared content lambda in WelneVioWidgetSingletons.
                Column(
                    modifier = GlanceModifier
                        .fillMaxHeight()
                        .defaultWeight()
                        .clickable(actionRunCallback<OpenWelneVio>(actionParametersOf())),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    content = WelneVioWidgetSingletons.openWelneVioContent,
                )
                // Equal default weights give the menu cell and the first recipe the same width on
                // either side of the gutter.
                Spacer(GlanceModifier.width(2.dp))
                RecipeItem(GlanceModifier.defaultWeight(), first)
            }
            Spacer(GlanceModifier.height(2.dp))
            // Bottom row: the second and third recipes
            Row(modifier = GlanceModifier.fillMaxWidth().defaultWeight()) {
                RecipeItem(GlanceModifier.defaultWeight(), second)
                Spacer(GlanceModifier.width(2.dp))
                RecipeItem(GlanceModifier.defaultWeight(), third)
            }
        }
    }
}

/**
 * The Box stacks the full-size image under a full-size text column, and the caller's weighted
 * modifier decides the cell's size.
 */
@Composable
private fun RecipeItem(modifier: GlanceModifier, recipe: WidgetRecipe) {
    // A tap anywhere in the cell runs OpenRecipe with this recipe's id and title bound to
    // recipeIdKey and recipeTitleKey.
    Box(
        modifier.clickable(
            actionRunCallback<OpenRecipe>(
                actionParametersOf(
                    recipeIdKey to recipe.id,
                    recipeTitleKey to recipe.title,
                )
            )
        ),
        Alignment.TopStart,
    ) {
        // Both branches draw the same cropped bitmap. The blocked branch adds a tint filter and a
        // shared content row, and it centers the title instead of pinning it to the bottom.
        if (recipe.blocked) {
            // Blocked recipes get a tinted image and a differently colored title
            Image(
                provider = ImageProvider(recipe.bitmap),
                contentDescription = null,
                modifier = GlanceModifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(WidgetColors.blockedImageTint),
            )
            // The weighted spacers above and below are equal, so the row, gap and title sit
            // vertically centered in the cell.
            Column(modifier = GlanceModifier.fillMaxSize()) {
                Spacer(GlanceModifier.defaultWeight())
                Row(
                    modifier = GlanceModifier.fillMaxWidth(),
                    content = WelneVioWidgetSingletons.blockedRecipeRowContent,
                )
                Spacer(GlanceModifier.height(4.dp))
                Text(
                    text = recipe.title,
                    modifier = GlanceModifier.padding(4.dp),
                    style = TextStyle(
                        color = WidgetColors.blockedTitle,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                    ),
                    maxLines = 2,
                )
                Spacer(GlanceModifier.defaultWeight())
            }
        } else {
            Image(
                provider = ImageProvider(recipe.bitmap),
                contentDescription = null,
                modifier = GlanceModifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            // The weighted spacer above the title takes all free height and pushes the title to
            // the bottom, while the fixed 8 dp spacer keeps it off the edge.
            Column(modifier = GlanceModifier.fillMaxSize()) {
                Spacer(GlanceModifier.defaultWeight())
                Text(
                    text = recipe.title,
                    modifier = GlanceModifier.padding(4.dp),
                    style = TextStyle(
                        color = ColorProvider(AppColors.recipeTitle),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                    ),
                    maxLines = 2,
                )
                Spacer(GlanceModifier.height(8.dp))
            }
        }
    }
}

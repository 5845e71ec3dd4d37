package app.cooking

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import app.edge.CookingImpression
import app.recipe.details.Preparation
import app.ui.components3.StyledText
import ui2.AppTheme

// Names the cooking mode's top block (CookingModeKt.stepsBlock) uses.

/** The insets a full screen keeps clear of: the system bars and the display cutout. */
internal object ScreenInsets {
    @Composable
    fun screen(): WindowInsets = WindowInsets.safeDrawing
}

internal val AppTheme.insets: ScreenInsets get() = ScreenInsets

/**
 * The cooking mode always offers the ingredients page first (the recipe's ingredients are in
 * RecipeState, beside the preparation), so this is never null.
 */
internal val Preparation.ingredients: Preparation get() = this

/** The ready dish shown after the last step. */
internal val Preparation.result: CookingImpression? get() = impression

/** The cooking mode's bar: an optional title and the actions (the close button); no back arrow. */
@Composable
internal fun FoodTopAppBar(
    isTransparent: Boolean,
    iconColorFilter: ColorFilter,
    title: String?,
    actions: @Composable RowScope.() -> Unit,
) {
    TopAppBar(
        title = { if (title != null) StyledText(text = title, style = AppTheme.typography.title) },
        actions = actions,
        backgroundColor = if (isTransparent) Color.Transparent else AppTheme.colors.background,
        elevation = 0.dp,
    )
}

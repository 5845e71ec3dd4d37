/*
 * Draws the main floating button and, above it, a column of two labelled menu buttons that shows
 * only while isExpanded is true. The caller owns that flag: a tap on the main button only calls
 * onMainFabClick, so the caller must flip isExpanded for the menu to open or close. Background,
 * icon tint and icon rotation each animate over 300 ms toward a target chosen from the flag. Items
 * are laid out right-aligned, so labels sit left of their buttons.
 */
package app.shopping.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import app.recipes.R as RecipeR
import ru.x5.food.R
import icons.AppIcons
import ui2.AppTheme
import app.ui.colors.AppColors as ColorSchemeHolder
import testing.withTestTag as semanticTag
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.res.stringResource
import app.ui.components3.StyledText

/**
 * Takes the expanded state and the three click handlers from the caller and keeps no state of its
 * own.
 */
@Composable
fun MainFab(
    isExpanded: Boolean,
    onMainFabClick: () -> Unit,
    onAddProductClick: () -> Unit,
    onFindRecipeClick: () -> Unit,
) {
    Column(
        modifier = Modifier.semanticTag("FloatingActionButton"),
        horizontalAlignment = Alignment.End,
    ) {
        // Enter and exit start at half the menu height: a 120 px tall menu starts 60 px below its
        // place while it fades in.
        AnimatedVisibility(
            visible = isExpanded,
            enter = fadeIn() + slideInVertically { it / 2 },
            exit = fadeOut() + slideOutVertically { it / 2 },
        ) {
            Column(
                horizontalAlignment = Alignment.End,
            ) {
                // The menu's labels come from two resource sets, the app's R and the recipes
                // module's R.
                FabMenuItem(R.string.add_product, AppIcons.addProductIcon, onAddProductClick)
                Spacer(modifier = Modifier.height(16.dp))
                FabMenuItem(RecipeR.string.find_recipe, AppIcons.findRecipeIcon, onFindRecipeClick)
                // The trailing spacer keeps a 16 dp gap between the last menu item and the main
                // button.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }

        // When isExpanded changes, the color moves from its current value to the new target, so a
        // fast second tap reverses it midway.
        val backgroundColor by animateColorAsState(
            if (isExpanded) AppTheme.colors.accent else AppTheme.colors.fabBackground,
            tween(300),
            label = "",
        )
        // The collapsed tint reads ColorSchemeHolder, an alias of AppColors, while the expanded
        // tint reads AppTheme.
        val iconColor by animateColorAsState(
            if (isExpanded) {
                AppTheme.colors.onAccent
            } else {
                ColorSchemeHolder.onAccent
            },
            tween(300),
            label = "",
        )
        // The icon is turned by 45 degrees while the menu is collapsed.
        val rotation by animateFloatAsState(
            if (isExpanded) 0f else 45f,
            tween(300),
            label = "",
        )

        // Every tap goes to onMainFabClick whether the menu is open or closed.
        FloatingActionButton(
            onClick = onMainFabClick,
            backgroundColor = backgroundColor,
        ) {
            Image(
                painter = androidx.compose.ui.res.painterResource(AppIcons.fabIcon),
                contentDescription = null,
                modifier = Modifier.size(24.dp).rotate(rotation),
                colorFilter = ColorFilter.tint(iconColor),
            )
        }
    }
}

// One entry of the expanded menu: its label, then a small button with its icon; both run onClick.
@Composable
private fun FabMenuItem(@StringRes text: Int, @DrawableRes icon: Int, onClick: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        StyledText(
            text = stringResource(text),
            style = AppTheme.typography.body,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The 40 dp size makes menu buttons smaller than the main one, and each gets the surface
        // color.
        FloatingActionButton(
            onClick = onClick,
            modifier = Modifier.size(40.dp),
            backgroundColor = AppTheme.colors.surface,
        ) {
            Image(
                painter = androidx.compose.ui.res.painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
        }
    }
}

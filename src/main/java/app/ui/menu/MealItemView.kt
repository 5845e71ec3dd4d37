/*
 * Renders an error state as a fixed 160 dp Glance card. ShowError wraps everything in GlanceTheme.
 * MealItemCardContent draws the tinted card background and centers its child.
 * MealItemDetailsContent then puts the error's message above its action label. The data flows one
 * way from the ErrorDetails argument, and nothing is kept between calls.
 */
package app.ui.menu

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import androidx.glance.GlanceTheme
import androidx.glance.layout.padding
import app.ui.colors.AppColors
import result.ErrorDetails
import theme.WidgetColors
import widget.R

object MealItemView {

    @Composable
    fun ShowError(error: ErrorDetails) {
        GlanceTheme {
            MealItemCardContent(error)
        }
    }

    @Composable
    private fun MealItemCardContent(error: ErrorDetails) {
        // The card uses the same 160 dp size, skeleton_card drawable and placeholder tint as the
        // loading card in MenuComposables, so the error and loading states fill the same
        // footprint.
        Column(
            modifier = GlanceModifier
                .size(160.dp)
                .background(
                    ImageProvider(R.drawable.skeleton_card),
                    colorFilter = ColorFilter.tint(WidgetColors.placeholder)
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            MealItemDetailsContent(error)
        }
    }

    // Error message followed by a clickable action label
    @Composable
    private fun ColumnScope.MealItemDetailsContent(error: ErrorDetails) {
        val textStyle = TextStyle(
            color = WidgetColors.secondaryText,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
        // The 16 dp horizontal padding keeps the message off the card edges.
        Text(
            text = error.message,
            modifier = GlanceModifier.padding(horizontal = 16.dp),
            style = textStyle
        )
        Spacer(GlanceModifier.height(8.dp))
        val textStyle2 = TextStyle(
            color = ColorProvider(AppColors.accent),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // Only this label gets error.action, so the tap target is the label text alone and tapping
        // the message above does nothing.
        Text(
            text = error.actionLabel,
            modifier = GlanceModifier.clickable(error.action),
            style = textStyle2
        )
    }
}

/*
 * Renders four nutrition values as equally wide cards in one row, with a fixed footer line
 * beneath. Callers pass already formatted strings, and nothing here parses or converts them; each
 * value is only paired with a fixed title and unit label.
 */
package app.detail.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components3.StyledText as styledText
import ui2.AppTheme

/**
 * Render a compact nutrition summary card.
 */
@Composable
fun NutritionSummary(
    calories: String,
    proteins: String,
    fats: String,
    carbs: String,
    modifier: Modifier = Modifier,
) {
    Column(modifier) {
        // The cards sit 8dp apart, and the row leaves 12dp below itself before the footer text.
        Row(
            modifier = Modifier.padding(bottom = 12.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Each card gets weight(1f), so the four share the row width left after the three 8dp
            // gaps; for example, a 360dp row gives each card (360 - 24) / 4 = 84dp.
            AmountCard(
                title = "\u041a\u0430\u043b\u043e\u0440\u0438\u0438",
                value = calories,
                unit = "\u043a\u041a\u0430\u043b",
                modifier = Modifier.weight(1f)
            )

            // Proteins, fats and carbs pass the same unit label string; only the calories card
            // uses a different one.
            AmountCard(
                title = "\u0411\u0435\u043b\u043a\u0438",
                value = proteins,
                unit = "\u0433",
                modifier = Modifier.weight(1f)
            )

            AmountCard(
                title = "\u0416\u0438\u0440\u044b",
                value = fats,
                unit = "\u0433",
                modifier = Modifier.weight(1f)
            )

            AmountCard(
                title = "\u0423\u0433\u043b\u0435\u0432\u043e\u0434\u044b",
                value = carbs,
                unit = "\u0433",
                modifier = Modifier.weight(1f)
            )
        }

        // Footer
        styledText(
            text = "\u041f\u0438\u0449\u0435\u0432\u0430\u044f \u0446\u0435\u043d\u043d\u043e\u0441\u0442\u044c \u043d\u0430 100\u0433, \u043a\u0430\u043b\u043e\u0440\u0438\u0439\u043d\u043e\u0441\u0442\u044c \u0440\u0430\u0441\u0441\u0447\u0438\u0442\u0430\u043d\u0430 \u0434\u043b\u044f \u0441\u044b\u0440\u044b\u0445 \u043f\u0440\u043e\u0434\u0443\u043a\u0442\u043e\u0432",
            style = AppTheme.typography.body
        )
    }
}

/*
 * Shows a recipe's nutrition block: a row of four equal-width cells for calories, proteins, fats
 * and carbohydrates, read from the kcal, proteins, fats and carbo fields of the passed value,
 * followed by a caption saying the values are per 100 g and calories are for raw products.
 */
package app.recipe.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.edge.Nutrition as NutritionInfo
import app.recipe.ui.NutrientCell
import app.ui.components3.StyledText
import ui2.AppTheme

/**
 * Only reads values and draws; it takes no callbacks and handles no clicks.
 */
@Composable
fun NutritionValues(values: NutritionInfo) {
    Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 36.dp)) {
        // Each cell takes Modifier.weight(1f), so the four cells split the row width equally after
        // the three 8 dp gaps.
        Row(
            modifier = Modifier.padding(bottom = 12.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Each cell gets a label, a value, a unit and three modifiers; the last two carry test
            // tags, so UI tests that find these nodes depend on the tag strings staying unchanged.
            NutrientCell(
                "Калории",
                values.kcal,
                "кКал",
                Modifier.weight(1f),
                Modifier.testTag("MaterialCaloriesValue"),
                Modifier.testTag("MaterialCaloriesTitle"),
            )
            NutrientCell(
                "Белки",
                values.proteins,
                "г",
                Modifier.weight(1f),
                Modifier.testTag("MaterialProteinsValue"),
                Modifier.testTag("MaterialProteinsTitle"),
            )
            NutrientCell(
                "Жиры",
                values.fats,
                "г",
                Modifier.weight(1f),
                Modifier.testTag("MaterialFatsValue"),
                Modifier.testTag("MaterialFatsTitle"),
            )
            NutrientCell(
                "Углеводы",
                values.carbo,
                "г",
                Modifier.weight(1f),
                Modifier.testTag("MaterialCarbsValue"),
                Modifier.testTag("MaterialCarbsTitle"),
            )
        }
        StyledText(
            text = "Пищевая ценность на 100г, калорийность рассчитана для сырых продуктов",
            style = AppTheme.typography.caption,
        )
    }
}

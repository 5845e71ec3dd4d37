package app.design.indicators

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import ui2.AppTheme

/*
 * The recipe summary's level scales (spiciness, difficulty: the recipe's spiceLevel /
 * difficultyLevel). No icon for them is in the tree, so a level is drawn as a row of [LEVEL_STEPS]
 * bars, the first [level] of them in the accent colour (GUESS: the look and the three steps).
 */

/** Steps of a level scale. */
const val LEVEL_STEPS: Int = 3

/** The recipe's spiciness on the level scale. */
@Composable
fun SpicinessIndicator(level: Int) = LevelIndicator(level, Modifier.testTag("MaterialSpicyIndicator"))

/** [level] of [LEVEL_STEPS] bars filled. */
@Composable
fun LevelIndicator(level: Int, modifier: Modifier = Modifier) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        for (step in 1..LEVEL_STEPS) {
            Box(
                Modifier
                    .size(width = 24.dp, height = 6.dp)
                    .background(
                        if (step <= level) AppTheme.colors.accent else AppTheme.colors.divider,
                        RoundedCornerShape(3.dp),
                    )
            )
        }
    }
}

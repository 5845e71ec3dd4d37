package app.recipe.difficulty

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.design.indicators.LevelIndicator

/** The recipe's difficulty on the summary's level scale (as SpicinessIndicator). */
@Composable
fun DifficultyIndicator(level: Int) = LevelIndicator(level, Modifier.testTag("MaterialDifficultyIndicator"))

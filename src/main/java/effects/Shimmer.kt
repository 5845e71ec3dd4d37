package effects

import androidx.compose.ui.Modifier
import shimmer.shimmerModifier

/** The loading shimmer over a placeholder (shimmer.shimmerModifier with its defaults). */
fun Modifier.shimmer(): Modifier = shimmerModifier()

package app.recipe.random

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import loader.LoaderBody
import testing.withTestTag
import ui2.AppTheme

/**
 * Stands in for a recipe that cannot be shown (its author is blocked): an empty card of the card's
 * size.
 */
@Composable
internal fun RandomRecipePlaceholder() {
    Box(
        Modifier
            .withTestTag("RandomRecipePlaceholder")
            .fillMaxWidth()
            .height(360.dp)
            .background(AppTheme.colors.placeholder, RoundedCornerShape(16.dp))
    )
}

/** The loader drawn over the screen while the next recipe loads. */
@Composable
internal fun LoadingOverlay(isLoading: Boolean) {
    AnimatedVisibility(visible = isLoading, enter = fadeIn(), exit = fadeOut()) {
        LoaderBody(Modifier.fillMaxWidth().height(360.dp))
    }
}

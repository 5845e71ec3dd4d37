package loader

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import ui2.AppTheme

/**
 * Full-size loader: an accent-coloured spinner in the centre, as LoaderComposables.LoaderBody
 * draws it for Java callers. Tests look for the tag "Loader".
 */
@Composable
fun LoaderBody(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize().testTag("Loader")) {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = AppTheme.colors.accent,
        )
    }
}

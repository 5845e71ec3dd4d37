package app.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.components.ErrorWithAction
import app.food2.AppBar
import app.screens.Screen
import ui2.AppTheme

/**
 * Sign-in prompt shown in place of a screen that needs a signed-in user: an app bar (with a back
 * button while [showBackButton]) over the [title], the [description] and the [primaryButton]
 * that calls [onPrimaryButton]; a progress indicator replaces them while [isLoading].
 * [analyticsScreenType] names the screen the prompt stands in for (the caller tracks it).
 */
@Composable
fun AuthPlaceholder(
    title: String,
    description: String,
    primaryButton: String,
    onPrimaryButton: () -> Unit,
    analyticsScreenType: Screen,
    modifier: Modifier = Modifier,
    onButton: () -> Unit = {},
    isLoading: Boolean = false,
    showBackButton: Boolean = false,
) {
    Column(modifier = modifier.fillMaxSize().background(AppTheme.colors.background)) {
        AppBar(hideBackButton = !showBackButton, onBack = onButton)
        Box(
            modifier = Modifier.weight(1f).fillMaxWidth().testTag("AuthPlaceholder"),
            contentAlignment = Alignment.Center,
        ) {
            if (isLoading) {
                CircularProgressIndicator(color = AppTheme.colors.primary)
            } else {
                ErrorWithAction(
                    alert = title,
                    text = description,
                    actionText = primaryButton,
                    onAction = onPrimaryButton,
                )
            }
        }
    }
}

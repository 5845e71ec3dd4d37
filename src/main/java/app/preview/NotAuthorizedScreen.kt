package app.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.components.ErrorWithAction
import app.food2.AppBar
import app.screens.Screen
import icons.AppIcons
import ui2.AppTheme
import app.ui.R as UiR

/**
 * Full-screen sign-in prompt: an app bar titled [toolbarTitle] (back button while
 * [showBackButton], close button while [showCloseButton], both calling [onBackClick]) over the
 * [title], the [description] and a login button that calls [onLoginClick].
 * [analyticsScreen] names the screen the prompt stands in for (the caller tracks it).
 */
@Composable
fun NotAuthorizedScreen(
    onLoginClick: () -> Unit,
    title: String,
    analyticsScreen: Screen,
    description: String,
    onBackClick: () -> Unit,
    toolbarTitle: String,
    showCloseButton: Boolean,
    showBackButton: Boolean,
) {
    Column(modifier = Modifier.fillMaxSize().background(AppTheme.colors.background)) {
        AppBar(title = toolbarTitle, hideBackButton = !showBackButton, onBack = onBackClick) {
            if (showCloseButton) {
                IconButton(onClick = onBackClick) {
                    Icon(painterResource(AppIcons.close), contentDescription = null)
                }
            }
        }
        Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
            ErrorWithAction(
                alert = title,
                text = description,
                actionText = stringResource(UiR.string.login_button),
                onAction = onLoginClick,
            )
        }
    }
}

package app.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.buttons.OutlinedButton
import app.ui.components3.StyledText
import ru.x5.food.R
import ui2.AppTheme

/**
 * Error view with an action, the Kotlin form of ErrorContentKt.ErrorWithAction (the decompiled
 * Java form): a centred column of the image, the title (alert), the message (text) and an
 * outlined button. A missing title, message or image leaves its slot out; the button shows only
 * when both actionText and onAction are given (actionText defaults to the error action label).
 */
@Composable
fun ErrorWithAction(
    modifier: Modifier = Modifier,
    alert: String? = null,
    text: String? = null,
    xaxis: Int? = null,
    actionText: String? = stringResource(R.string.error_action_button),
    onAction: (() -> Unit)? = null,
) {
    Column(
        modifier = modifier.testTag("ErrorMain"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (xaxis != null) {
            Image(
                painter = painterResource(xaxis),
                contentDescription = null,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 36.dp).testTag("ErrorImage"),
            )
        }
        if (alert != null) {
            StyledText(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp).testTag("ErrorTitle"),
                text = alert,
                style = AppTheme.typography.headline,
                textAlign = TextAlign.Center,
            )
        }
        if (text != null) {
            StyledText(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp).testTag("ErrorDescription"),
                text = text,
                style = AppTheme.typography.body,
                textAlign = TextAlign.Center,
            )
        }
        if (onAction != null && actionText != null) {
            OutlinedButton(
                modifier = Modifier.testTag("ErrorBtn"),
                text = actionText,
                onClick = onAction,
            )
        }
    }
}

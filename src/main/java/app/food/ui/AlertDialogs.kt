package app.food.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.buttons.OutlinedButton
import ui2.AppTheme
import ru.x5.food.R as Res
import app.ui.components3.Text
import androidx.compose.ui.res.stringResource

/**
 * Title with a text that is collapsed to three lines.
 *
 * When the text is longer, a button below it expands the text; once the text has
 * 15 lines or more, the button calls [onDismiss] instead.
 */
@Composable
fun showAlertDialog(
    modifier: Modifier = Modifier,
    title: String,
    text: String,
    onDismiss: (() -> Unit)? = null
) {
    val showDialog = remember { mutableStateOf(false) }
    // Line count of the unlimited hidden copy. It starts at 0, so the button stays hidden until
    // the first layout.
    val resultCount = remember { mutableStateOf(0) }

    fun handleResult(result: TextLayoutResult) {
        resultCount.value = result.lineCount
    }

    fun onRequestClose() {
        // Under 15 lines a click expands the text. From 15 lines on it calls onDismiss instead,
        // and nothing happens when that is null.
        if (resultCount.value < 15) {
            showDialog.value = true
        } else {
            onDismiss?.invoke()
        }
    }

    Column(
        modifier = modifier,
    ) {

        Text(
            text = title,
            style = AppTheme.typography.titleLarge,
        )

        Spacer(modifier = Modifier.height(16.dp))

        Box {
            // Invisible copy without a line limit, laid out only to count the lines of the text
            Text(
                modifier = Modifier.alpha(0f).requiredHeight(0.dp),
                text = text,
                style = AppTheme.typography.bodyLarge,
                maxLines = Int.MAX_VALUE,
                onTextLayout = { handleResult(it) },
            )
            // Visible copy, cut to 3 lines with an ellipsis until showDialog becomes true.
            Text(
                modifier = Modifier,
                text = text,
                style = AppTheme.typography.bodyLarge,
                maxLines = if (showDialog.value) Int.MAX_VALUE else 3,
                overflow = TextOverflow.Ellipsis,
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        // Shown only while collapsed and when the full text needs more than 3 lines. Expanding
        // hides it for good.
        if (!showDialog.value && resultCount.value > 3) {
            val buttonText = stringResource(Res.string.action_ok)

            OutlinedButton(
                onClick = { onRequestClose() },
                text = buttonText,
            )
        }
    }
}

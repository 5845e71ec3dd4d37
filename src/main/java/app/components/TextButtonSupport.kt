/*
 * Builds a one-button alert dialog. Optional title and message strings become styled text slots,
 * and the confirm button shows major and calls onClick. Dismissing the dialog calls onLongClick,
 * and every color and text style comes from AppTheme.
 */
package app.components

import androidx.compose.material.AlertDialog
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui2.AppTheme
import app.ui.components3.StyledText as styledText

@Composable
fun LabeledButtonContent(
    modifier: Modifier = Modifier,
    title: String? = null,
    minor: String? = null,
    major: String = "\u041e\u041a",
    onClick: () -> Unit = {},
    onLongClick: () -> Unit = {},
) {
    // A null title gives a null slot, so AlertDialog leaves out the title area instead of drawing
    // an empty one; minor is handled the same way for the body.
    val titleContent: (@Composable () -> Unit)? = if (title != null) {
        {
            styledText(
                text = title,
                style = AppTheme.typography.title,
            )
        }
    } else {
        null
    }

    val minorContent: (@Composable () -> Unit)? = if (minor != null) {
        {
            styledText(
                text = minor,
                style = AppTheme.typography.body,
            )
        }
    } else {
        null
    }

    val backgroundColor = AppTheme.colors.dialogBackground
    // The dialog stays up while this is composed, so with the default no-op callbacks neither the
    // button nor a dismiss closes it; the caller has to stop composing it.
    AlertDialog(
        onDismissRequest = onLongClick,
        confirmButton = {
            TextButton(onClick = onClick) {
                val buttonLabelColor = AppTheme.colors.buttonText
                styledText(
                    text = major,
                    style = AppTheme.typography.button,
                    color = buttonLabelColor,
                )
            }
        },
        modifier = modifier,
        title = titleContent,
        text = minorContent,
        backgroundColor = backgroundColor,
    )
}

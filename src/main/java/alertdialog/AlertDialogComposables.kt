/*
 * Shows a Material alert dialog only while showCloseIcon is true, with an optional title, an
 * optional description and up to two text buttons. alertDialogContent hands labels, colors and
 * handlers to private button wrappers. Each wrapper draws its label with StyledText, and every
 * piece of text carries a test tag. The caller owns visibility: a dismiss request only calls
 * onToChangeShow, which must clear the flag for the dialog to close.
 */
package alertdialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.AlertDialog
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import app.ui.components3.StyledText
import resources.ContentTypeIds
import ui2.AppTheme

// ===== Alert Dialog Composables =====

@Composable
internal fun alertDialogContent(
    contentForIcon: Modifier = Modifier,
    contentForTitle: Modifier = Modifier,
    contentForText: Modifier = Modifier,
    titleText: String? = null,
    descriptionText: String? = null,
    showCloseIcon: Boolean,
    onToChangeShow: () -> Unit = {},
    onToHandleSuccess: () -> Unit = {},
    onToHandleFailure: (() -> Unit)? = null,
    confirmText: String? = androidx.compose.ui.res.stringResource(ContentTypeIds.alertDismiss),
    dismissText: String? = null,
    confirmTextColor: Color = AppTheme.colors.dismissAction,
    dismissTextColor: Color = AppTheme.colors.confirmAction,
) {
    // Nothing is composed while the flag is false, so hiding the dialog depends on the caller
    // recomposing with false.
    if (!showCloseIcon) return

    // contentForIcon styles the whole dialog, contentForText goes to the dismiss-slot button and
    // contentForTitle goes to the confirm-slot button.
    AlertDialog(
        onDismissRequest = onToChangeShow,
        modifier = contentForIcon,
        title = if (titleText != null) {
            { alertTitle(titleText) }
        } else {
            // Passing a null slot makes AlertDialog leave the title out.
            null
        },
        text = if (descriptionText != null) {
            { alertDescription(descriptionText) }
        } else {
            null
        },
        // The dismiss slot is only shown when a label is available.
        dismissButton = if (confirmText != null) {
            {
                // confirmText defaults to the alertDismiss string, so this slot disappears only
                // when a caller passes null explicitly.
                alertDialogWithIcon(
                    onClick = onToHandleFailure,
                    fallbackOnClick = onToChangeShow,
                    modifier = contentForText,
                    text = confirmText,
                    textColor = confirmTextColor,
                )
            }
        } else {
            null
        },
        backgroundColor = AppTheme.colors.dialogBackground,
        confirmButton = {
            alertDialogWithText(
                onClick = onToHandleSuccess,
                modifier = contentForTitle,
                text = dismissText,
                textColor = dismissTextColor,
            )
        },
    )
}

// ===== Dialog Buttons =====

@Composable
private fun RowScope.confirmButton(
    text: String?,
    textColor: Color,
) = StyledText(
    modifier = Modifier.testTag("ConfirmAlert"),
    text = text ?: androidx.compose.ui.res.stringResource(ContentTypeIds.alertConfirm),
    style = AppTheme.typography.button,
    color = textColor,
)

/**
 * The DismissAlert tag marks the label in the dismiss slot.
 */
@Composable
private fun RowScope.dismissButton(
    text: String,
    textColor: Color,
) = StyledText(
    modifier = Modifier.testTag("DismissAlert"),
    text = text,
    style = AppTheme.typography.button,
    color = textColor,
)

// ===== Alert Content =====

@Composable
private fun alertDialogWithText(
    onClick: () -> Unit,
    modifier: Modifier,
    text: String?,
    textColor: Color,
) = TextButton(
    onClick = onClick,
    modifier = modifier,
) {
    // A null label becomes the alertConfirm string, so the always-present confirm button never
    // shows empty text.
    confirmButton(text, textColor)
}

@Composable
private fun alertDialogWithIcon(
    onClick: (() -> Unit)?,
    fallbackOnClick: () -> Unit,
    modifier: Modifier,
    text: String,
    textColor: Color,
) = TextButton(
    // Falls back to the dismiss request when no dedicated handler is given.
    onClick = onClick ?: fallbackOnClick,
    modifier = modifier,
) {
    // text is never null here because this wrapper is only built when confirmText is non-null.
    dismissButton(text, textColor)
}

// ===== Utility Composables =====

@Composable
private fun alertTitle(text: String) = StyledText(
    modifier = Modifier.testTag("AlertTitle"),
    text = text,
    style = AppTheme.typography.title,
)

/**
 * Uses the body style, unlike the title, so the two text slots look different.
 */
@Composable
private fun alertDescription(text: String) = StyledText(
    modifier = Modifier.testTag("AlertDescription"),
    text = text,
    style = AppTheme.typography.body,
)

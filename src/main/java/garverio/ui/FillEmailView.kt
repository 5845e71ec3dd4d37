/*
 * Builds the fill-email bottom sheet. drawMainContent stacks the input field, an invalid-email
 * label, a warning notification and the apply button in a column, and lays an error snack over the
 * bottom of that column. Screen state comes in only as parameters (email, validationState,
 * isLoading). User actions go out only as FillEmailEvent values through the dispatch callback, so
 * these composables keep no state of their own beyond a focus requester. One validationState value
 * drives both the inline label and the snack, which react to different values.
 */
package garverio.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import app.fillemail.EmailValidationState

import bottomsheet.BottomSheetView

import app.ui.buttons.PrimaryButton

import ui.button.ButtonEnabledState

import app.ui.notification.Notification
import app.ui.notification.NotificationType

import app.snackbar.SnackbarMessage as ErrorSnack

import testing.withTestTag

import app.ui.components3.StyledText

import androidx.compose.material.TextField
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding

import ui2.AppTheme

import ugcrecipe.R

@Composable
private fun drawWarningNotification() {
    // Shown unconditionally, whatever the validation or loading state. The two padding calls add
    // 16dp left and right and 8dp above and below.
    Notification(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(vertical = 8.dp)
            .withTestTag("EmailBottomSheetNotification"),
        viewType = NotificationType.WARNING,
        text = AnnotatedString(stringResource(R.string.fill_email_notification))
    )
}

@Composable
private fun EmailFieldView(email: String, isDisabled: Boolean, dispatch: (FillEmailEvent) -> Unit) {
    // remember keeps one FocusRequester across recompositions, so the focus request below targets
    // the same field each time.
    val focusRequester = remember { FocusRequester() }
    // Focus the input once the sheet is shown.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        StyledText(
            modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp).withTestTag("EmailBottomSheetTitle"),
            text = stringResource(R.string.fill_email_title),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title
        )
        // Controlled field: it shows only the email passed in, so typed text appears after
        // SetEmailEvent is dispatched and a new email comes back. It is disabled while loading,
        // because drawMainContent passes isLoading as isDisabled.
        TextField(
            modifier = Modifier.fillMaxWidth().focusRequester(focusRequester).withTestTag("EmailBottomSheetInput"),
            placeholder = { androidx.compose.material.Text(stringResource(R.string.fill_email_hint)) },
            enabled = !isDisabled,
            onValueChange = { dispatch(FillEmailEvent.SetEmailEvent(it)) },
            value = email
        )
    }
}

@Composable
private fun drawInvalidLabel(validationState: EmailValidationState?) {
    // Only INVALID shows the label; null, ERROR or any other state renders nothing here.
    if (validationState == EmailValidationState.INVALID) {
        StyledText(
            text = stringResource(R.string.fill_email_invalid),
            style = AppTheme.typography.caption,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 4.dp)
                .withTestTag("EmailBottomSheetInvalidLabel"),
            color = AppTheme.colors.textError
        )
    }
}

@Composable
private fun drawApplyButton(email: String, isLoading: Boolean, dispatch: (FillEmailEvent) -> Unit) {
    // Branch order matters: loading wins over emptiness, so an empty email with isLoading true
    // gives LOADING. Only a zero-length email disables the button, so " " enables it.
    val buttonState = when {
        isLoading -> ButtonEnabledState.LOADING
        email.isEmpty() -> ButtonEnabledState.DISABLED
        else -> ButtonEnabledState.ENABLED
    }
    PrimaryButton(
        state = buttonState,
        modifier = Modifier.fillMaxWidth().padding(16.dp).withTestTag("EmailBottomSheetApplyBtn"),
        text = stringResource(R.string.fill_email_apply),
        onClick = { dispatch(FillEmailEvent.VerifyAndUpdateEmailEvent) }
    )
}

/**
 * Public entry point; the defaults let it render with only an email, with no validation message,
 * no loading and a no-op dispatch.
 */
@Composable
fun drawMainContent(
    modifier: Modifier = Modifier,
    email: String,
    validationState: EmailValidationState? = null,
    isLoading: Boolean = false,
    dispatch: (FillEmailEvent) -> Unit = {}
) {
    // navigationBarsPadding and imePadding keep the sheet clear of the navigation bar and the
    // on-screen keyboard.
    BottomSheetView(
        modifier = modifier.navigationBarsPadding().imePadding().withTestTag("EmailBottomSheetMain")
    ) {
        // The Box lets the snack overlap the column instead of pushing the button down.
        Box {
            Column {
                EmailFieldView(email, isLoading, dispatch)
                drawInvalidLabel(validationState)
                drawWarningNotification()
                drawApplyButton(email, isLoading, dispatch)
            }
            drawErrorSnack(Modifier.align(Alignment.BottomCenter), validationState, dispatch)
        }
    }
}

@Composable
private fun drawErrorSnack(
    modifier: Modifier = Modifier,
    validationState: EmailValidationState? = null,
    dispatch: (FillEmailEvent) -> Unit
) {
    // Shown only for ERROR. Its action dispatches ClearErrorView, which the dispatcher turns into
    // FillEmailAction.ClearError.
    if (validationState == EmailValidationState.ERROR) {
        ErrorSnack(
            text = stringResource(R.string.fill_email_error),
            modifier = modifier.withTestTag("EmailBottomSheetErrorSnack"),
            onAction = { dispatch(FillEmailEvent.ClearErrorView) }
        )
    }
}

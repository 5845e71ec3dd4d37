/*
 * Renders a comment input sheet: signed-in users get a length-capped text field with a send
 * button, a character counter, a moderation notice and tappable agreement text, while signed-out
 * users get a login prompt instead. The caller owns the text: each edit is cut to
 * MESSAGE_MAX_LENGTH and passed to onValueChange, and the field shows whatever text comes back.
 * The caller also drives focus and keyboard hiding through the requestFocus and hideKeyboard
 * flags, which effects react to. A tap on the agreement text looks up the string annotation at the
 * tapped offset and opens the terms page through the injected LinkProcessor. A login tap records
 * an analytics event before calling loginAction.
 */
package app.comment.ui2

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.screens.Screen
import app.screens.AnalyticsLocation as AuthSource
import app.ui.components3.StyledText as AppText
import app.ui.LocalComponentActivity
import app.navigation2.LinkProcessor
import org.koin.compose.koinInject
import ui2.AppTheme
import testing.withTestTag as uiTestTag
import commonres.R as CommonR
import reviewres.R as ReviewR

/**
 * The same limit drives both the truncation of edits and the counter shown under the field.
 */
private const val MESSAGE_MAX_LENGTH = 1000

/**
 * The field only changes when the caller feeds the new value back as text, so onValueChange must
 * update that state. maxLines limits how many lines are visible, not the length of the text.
 * loginTitle is used as the heading in both the signed-in and signed-out branches.
 */
@Composable
fun MessageInputBottomSheetView(
    modifier: Modifier = Modifier,
    sendAction: () -> Unit = {},
    isAuthorized: Boolean = false,
    loginAction: () -> Unit = {},
    text: String = "",
    onValueChange: (String) -> Unit,
    onAfterSend: () -> Unit = {},
    maxLines: Int,
    requestFocus: Boolean = false,
    hideKeyboard: Boolean = false,
    loginTitle: String = stringResource(ReviewR.string.add_review_unauthorized_title)
) {
    // It is remembered so the same requester survives recomposition and stays attached to the
    // field through the focusRequester modifier.
    val focusRequester = remember { FocusRequester() }
    // Keyed only on requestFocus, so this reruns only when that flag changes and not when
    // isAuthorized alone changes. The isAuthorized check is needed because the focused field
    // exists only in the signed-in branch.
    LaunchedEffect(requestFocus) {
        if (requestFocus && isAuthorized) {
            focusRequester.requestFocus()
        }
    }
    // The controller can be null when no software keyboard controller is available, so the call
    // below is null-safe.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Runs as an effect keyed on hideKeyboard, so the keyboard is hidden and onAfterSend fires
    // once each time the flag becomes true.
    LaunchedEffect(hideKeyboard) {
        if (hideKeyboard) {
            keyboardController?.hide()
            onAfterSend()
        }
    }
    // imePadding pushes the whole column above the on-screen keyboard while it is shown.
    Column(modifier = modifier.imePadding()) {
        if (isAuthorized) {
            AppText(
                modifier = Modifier,
                text = loginTitle,
                style = AppTheme.typography.headline
            )
            Spacer(Modifier.height(16.dp))
            Box(modifier = Modifier.fillMaxWidth()) {
                // Every edit is cut to the limit before it reaches the caller. For example,
                // pasting 1,200 characters passes only the first 1,000 to onValueChange.
                OutlinedTextField(
                    value = text,
                    onValueChange = { newText ->
                        onValueChange(truncateTo1000(newText))
                    },
                    modifier = Modifier
                        .uiTestTag("RatingCommentTextField")
                        .fillMaxWidth()
                        .heightIn(min = 48.dp)
                        .focusRequester(focusRequester),
                    textStyle = AppTheme.typography.body,
                    placeholder = {
                        AppText(text = stringResource(ReviewR.string.add_review_comment_placeholder))
                    },
                    trailingIcon = {
                        // Leaves room for the send button drawn over the field
                        Spacer(modifier = Modifier.size(48.dp))
                    },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Default),
                    maxLines = maxLines,
                    shape = RoundedCornerShape(12),
                    colors = commentTextFieldColors()
                )
                // The button appears for any non-empty text, including text made only of spaces.
                if (text.isNotEmpty()) {
                    // It is aligned to the bottom-right corner of the Box, over the space reserved
                    // by the trailing spacer.
                    sendCommentButton(
                        modifier = Modifier.align(Alignment.BottomEnd),
                        action = sendAction
                    )
                }
            }
            commentInputField(inputValue = text)
        } else {
            MaterialAuthToCommentBlock(
                action = loginAction,
                title = loginTitle
            )
        }
    }
}

/**
 * Stacks the length counter, the moderation notice and the agreement text. For example, 37
 * characters of input show "37 / 1000".
 */
@Composable
fun commentInputField(
    modifier: Modifier = Modifier,
    inputValue: String
) {
    Column(modifier = modifier) {
        AppText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp, end = 16.dp),
            text = "${inputValue.length} / $MESSAGE_MAX_LENGTH",
            style = AppTheme.typography.caption,
            textAlign = TextAlign.End,
            color = AppTheme.colors.textSecondary
        )
        moderationNotice()
        Spacer(modifier = Modifier.height(4.dp))
        agreementSection()
    }
}


@Composable
private fun moderationNotice(modifier: Modifier = Modifier) {
    val annotatedText = buildAnnotatedString {
        // A paragraph style with a 16sp line height sets the notice's line spacing on top of the
        // caption style.
        withStyle(AppTheme.typography.caption.toParagraphStyle().copy(lineHeight = 16.sp)) {
            append("Обратите внимание: комментарии проверяются модераторами.")
        }
    }

    AppText(
        modifier = modifier,
        text = annotatedText,
        style = AppTheme.typography.caption,
        color = AppTheme.colors.textSecondary
    )
}

@Composable
private fun agreementSection(modifier: Modifier = Modifier) {
    // Plain wording uses the secondary text colour, and the link part uses the accent colour.
    val descriptionStyle = AppTheme.typography.caption.toSpanStyle().copy(color = AppTheme.colors.textSecondary)
    val linkStyle = AppTheme.typography.caption.toSpanStyle().copy(color = AppTheme.colors.accent)
    val agreementText = buildAnnotatedString {
        withStyle(AppTheme.typography.caption.toSpanStyle()) {
            withStyle(descriptionStyle) {
                append("Оставляя комментарий, вы принимаете условия ")
            }
            // Marks the agreement link; popped together with the outer style
            pushStringAnnotation(tag = "tag", annotation = "agreement")
            withStyle(linkStyle) {
                append("Пользовательского соглашения Kitchenly")
            }
        }
    }
    // The navigator and the current activity are captured here so the click handler can pass them
    // to openTermsIfAgreed.
    val navigator = koinInject<LinkProcessor>()
    val activity = LocalComponentActivity.current
    val agreementTitle = stringResource(CommonR.string.user_agreement_title)

    // onClick receives the character index of the tap, which is resolved against the annotations
    // in agreementText.
    ClickableText(
        text = agreementText,
        modifier = modifier,
        onClick = { offset ->
            openTermsIfAgreed(
                offset = offset,
                text = agreementText,
                navigator = navigator,
                activity = activity,
                title = agreementTitle
            )
        }
    )
}

/**
 * The containers are transparent in the unfocused, disabled and error states, and the other
 * colours keep their defaults.
 */
@Composable
private fun commentTextFieldColors(): TextFieldColors {
    return OutlinedTextFieldDefaults.colors(
        disabledTextColor = AppTheme.colors.textDisabled,
        errorTextColor = AppTheme.colors.textPrimary,
        focusedTextColor = AppTheme.colors.textPrimary,
        unfocusedContainerColor = Color.Transparent,
        disabledContainerColor = Color.Transparent,
        errorContainerColor = Color.Transparent
    )
}

/**
 * The caller's modifier is chained after the test tag with then, so the alignment passed in still
 * applies. The icon has no content description.
 */
@Composable
private fun sendCommentButton(
    modifier: Modifier = Modifier,
    action: () -> Unit = {}
) {
    IconButton(
        onClick = { action() },
        modifier = Modifier
            .uiTestTag("SendCommentButton")
            .then(modifier)
    ) {
        Icon(imageVector = Icons.AutoMirrored.Filled.Send, contentDescription = null)
    }
}

/**
 * Passing start and end as the same offset returns only the annotations that cover the tapped
 * character. A tap on the plain wording finds none, and so does nothing.
 */
private fun openTermsIfAgreed(
    offset: Int,
    text: AnnotatedString,
    navigator: LinkProcessor,
    activity: ComponentActivity,
    title: String
) {
    val annotation = text.getStringAnnotations(tag = "tag", start = offset, end = offset).firstOrNull()
    if (annotation?.item == "agreement") {
        navigator.open(
            activity = activity,
            uri = Uri.parse("https://kitchenly.example/about/tos"),
            title = title
        )
    }
}

/**
 * Text longer than the limit keeps its first MESSAGE_MAX_LENGTH characters, indices 0 to 999.
 * Shorter text is returned unchanged.
 */
private fun truncateTo1000(text: String): String {
    return if (text.length > MESSAGE_MAX_LENGTH) {
        text.substring(0 until MESSAGE_MAX_LENGTH)
    } else {
        text
    }
}

@Composable
fun MaterialAuthToCommentBlock(
    modifier: Modifier = Modifier,
    action: () -> Unit = {},
    title: String
) {
    // The whole row below the title is the tap target, and the ripple is bounded to that row.
    Column(modifier = modifier.uiTestTag("MaterialAuthToCommentBlock")) {
        AppText(
            modifier = Modifier,
            text = title,
            style = AppTheme.typography.headline
        )
        Spacer(Modifier.height(16.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = true),
                    onClick = {
                        TrackerHolder().tracker.trackAuthClick(AuthSource.COMMENT, Screen.PROFILE)
                        action()
                    }
                )
        ) {
            AppText(
                modifier = Modifier.uiTestTag("RatingCommentLogin"),
                text = stringResource(ReviewR.string.add_review_unauthorized_button_title),
                style = AppTheme.typography.button,
                color = AppTheme.colors.accent
            )
            AppText(
                modifier = Modifier,
                text = stringResource(ReviewR.string.add_review_unauthorized_registration_title),
                style = AppTheme.typography.body
            )
        }
    }
}

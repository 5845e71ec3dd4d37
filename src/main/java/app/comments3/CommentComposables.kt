/*
 * Builds the comment input area: an authorized user gets a text field with a send button, a
 * character counter and two clickable notices, while anyone else gets a login hint and button.
 * Text typed into the field goes through truncateToLimit before reaching onValueChange, and the
 * field always shows commentsState.inputValue, so the caller owns the text state. After a send,
 * the caller sets commentsState.shouldHideKeyboard, which closes the keyboard and reports
 * onCommentSent. The counter and the truncation both use the same 1000-character limit.
 */
package app.comments3

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics2.AuthAnalytics
import app.comments.resources.CommentsStrings
import app.comments2.CommentsState
import app.compose.ui.AppSurface
import app.comments3.CommentsButtonSurface
import testing.withTestTag
import app.core.resources.CoreStrings
import app.core.resources.stringResource
import app.navigation2.LinkProcessor
import app.screens.AnalyticsLocation
import app.screens.Screen
import app.ui.LocalActivity
import app.settings2.LocalSupportShareSender
import ui2.AppTheme
import app.ui.components3.StyledText
import icons.AppIcons
import org.koin.compose.koinInject

@Composable
fun MessageInput(
    modifier: Modifier = Modifier,
    onSendClick: () -> Unit = {},
    commentsState: CommentsState,
    isAuthorized: Boolean = false,
    onLoginClick: () -> Unit = {},
    onValueChange: (String) -> Unit = {},
    onCommentSent: () -> Unit = {},
    maxLines: Int,
    requestFocus: Boolean = false,
) {
    // The requester is remembered so the same instance stays attached to the field across
    // recompositions.
    val focusRequester = remember { FocusRequester() }
    // Keyed on isAuthorized as well as requestFocus, so the focus request runs again after login,
    // once the text field that carries the requester is composed.
    LaunchedEffect(requestFocus, isAuthorized) {
        if (requestFocus && isAuthorized) {
            focusRequester.requestFocus()
        }
    }
    // The controller can be null, so the hide call below uses a safe call, and onCommentSent still
    // fires when there is no controller.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Runs as an effect keyed on shouldHideKeyboard, so the keyboard is hidden and onCommentSent
    // fires once each time the flag becomes true.
    LaunchedEffect(commentsState.shouldHideKeyboard) {
        if (commentsState.shouldHideKeyboard) {
            keyboardController?.hide()
            onCommentSent()
        }
    }
    AppSurface(
        modifier = modifier,
        elevation = 0.dp,
        content = {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Only authorized users see the field and the counter; everyone else sees the
                // login prompt in the else branch.
                if (isAuthorized) {
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
                        // The field does not store its own text: each edit is truncated and passed
                        // to onValueChange, and the field shows whatever the caller writes back
                        // into commentsState.inputValue.
                        TextField(
                            value = commentsState.inputValue,
                            onValueChange = { onValueChange(truncateToLimit(it)) },
                            modifier = Modifier
                                .withTestTag("AllCommentsCommentTextField")
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                                .focusRequester(focusRequester),
                            textStyle = AppTheme.typography.body,
                            placeholder = {
                                StyledText(
                                    modifier = Modifier,
                                    text = stringResource(CommentsStrings.inputPlaceholder),
                                )
                            },
                            trailingIcon = {
                                if (commentsState.inputValue.isNotEmpty()) {
                                    // The send button is composed only while the input is
                                    // non-empty, so this button can only invoke onSendClick when
                                    // there is text.
                                    sendCommentButton(
                                        modifier = Modifier
                                            .align(Alignment.CenterEnd)
                                            .withTestTag("SendCommentButton"),
                                        onClick = onSendClick,
                                    )
                                }
                            },
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Default),
                            maxLines = maxLines,
                            shape = RoundedCornerShape(12.dp),
                            colors = commentFieldColors(),
                        )
                    }
                    // Shown under the field and reads the same inputValue, so it follows each
                    // accepted edit.
                    commentCounter(commentsState = commentsState)
                } else {
                    authorizationPrompt(onLoginClick = onLoginClick)
                }
            }
        },
    )
}

@Composable
fun commentCounter(modifier: Modifier = Modifier, commentsState: CommentsState) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // The length comes from the truncated state value, so it never goes above 1000; for
        // example, pasting 1200 characters shows "1000 / 1000".
        val text = "${commentsState.inputValue.length} / 1000"
        val color = AppTheme.colors.textSecondary
        StyledText(
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp, end = 32.dp),
            text = text,
            style = AppTheme.typography.caption,
            textAlign = TextAlign.End,
            color = color,
        )
        // The terms notice is placed before the moderation notice, so both appear under the
        // counter in that order.
        termsAgreementDelegate()
        moderatorNoticeContent()
    }
}

@Composable
private fun moderatorNoticeContent(modifier: Modifier = Modifier) {
    // Both styles start from the caption style and differ only in colour, which marks the
    // clickable part.
    val regularStyle = AppTheme.typography.caption.toSpanStyle().copy(color = AppTheme.colors.textSecondary)
    val linkStyle = AppTheme.typography.caption.toSpanStyle().copy(color = AppTheme.colors.accent)
    // Read during composition, because the click lambda below cannot read composition locals.
    val supportShareSender = LocalSupportShareSender.current
    val text = buildAnnotatedString {
        withStyle(ParagraphStyle(lineHeight = 12.sp)) {
            withStyle(regularStyle) {
                append("Обратите внимание: комментарии проверяются модераторами. ")
            }
            // The annotation is never popped, so it covers all the text appended after this point,
            // which is the accent-coloured tail.
            pushStringAnnotation(tag = "tag", annotation = "agreement")
            withStyle(linkStyle) {
                append("Пожаловаться на комментарий.")
            }
        }
    }
    // A click is mapped to a character offset, and only offsets inside the annotated tail match
    // the "agreement" item.
    ClickableText(
        text = text,
        modifier = modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
        onClick = { offset ->
            // Only the annotated part of the text reacts to clicks.
            val annotation = text.getStringAnnotations(tag = "tag", start = offset, end = offset).firstOrNull()
            if (annotation?.item == "agreement") {
                // A click on the annotated tail triggers the support sender's send(); clicks on
                // the regular text do nothing.
                supportShareSender.send()
            }
        },
    )
}

/**
 * Shown instead of the input when the user is not authorized.
 */
@Composable
fun authorizationPrompt(modifier: Modifier = Modifier, onLoginClick: () -> Unit = {}) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        val hint = stringResource(CommentsStrings.loginHint)
        StyledText(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            text = hint,
            style = AppTheme.typography.subtitle,
        )
        // On click, a login event is tracked with COMMENT as the location and PROFILE as the
        // screen before onLoginClick runs; a new TrackerHolder is created on each click and
        // resolves its tracker through Koin.
        CommentsButtonSurface(
            modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 12.dp),
            onClick = {
                TrackerHolder().tracker.track(AnalyticsLocation.COMMENT, Screen.PROFILE)
                onLoginClick()
            },
            cornerRadius = 8.dp,
            icon = null,
            content = {
                StyledText(
                    modifier = Modifier,
                    text = stringResource(CommentsStrings.loginButton),
                )
            },
        )
    }
}

@Composable
private fun sendCommentButton(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    IconButton(
        onClick = { onClick() },
        modifier = modifier,
    ) {
        // The icon is tinted with the accent colour, and the content description gives screen
        // readers a label for the button.
        Image(
            painter = painterResource(AppIcons.send),
            contentDescription = "Отправить",
            modifier = Modifier.size(24.dp),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(AppTheme.colors.accent),
        )
    }
}

@Composable
private fun termsAgreementDelegate(modifier: Modifier = Modifier) {
    val regularStyle = AppTheme.typography.caption.toSpanStyle().copy(color = AppTheme.colors.textSecondary)
    val linkStyle = AppTheme.typography.caption.toSpanStyle().copy(color = AppTheme.colors.accent)
    val text = buildAnnotatedString {
        withStyle(ParagraphStyle(lineHeight = 12.sp)) {
            withStyle(regularStyle) {
                append("Оставляя комментарий, вы принимаете условия ")
            }
            // As in the moderation notice, the annotation stays open to the end, so only the
            // accent-coloured agreement text carries it.
            pushStringAnnotation(tag = "tag", annotation = "agreement")
            withStyle(linkStyle) {
                append("Пользовательского соглашения Cookbook")
            }
        }
    }
    // The link processor, the activity and the title are all obtained during composition, because
    // the click lambda is not composable and cannot call koinInject, read LocalActivity or use
    // stringResource.
    val linkProcessor: LinkProcessor = koinInject()
    val activity = LocalActivity.current
    val title = stringResource(CoreStrings.termsOfUse)
    ClickableText(
        text = text,
        modifier = modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
        onClick = { offset ->
            // Only the annotated part of the text opens the terms page.
            val annotation = text.getStringAnnotations(tag = "tag", start = offset, end = offset).firstOrNull()
            if (annotation?.item == "agreement") {
                // Opens the terms page through the link processor with the localized terms-of-use
                // title.
                linkProcessor.process(activity, Uri.parse("https://cookbook.example/about/tos"), title = title)
            }
        },
    )
}

/**
 * Transparent indicator colours remove the underline in the focused, unfocused and disabled
 * states, leaving only the rounded background shape.
 */
@Composable
private fun commentFieldColors(): TextFieldColors =
    TextFieldDefaults.textFieldColors(
        textColor = AppTheme.colors.textPrimary,
        backgroundColor = AppTheme.colors.backgroundSecondary,
        cursorColor = AppTheme.colors.textPrimary,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
    )

/**
 * Keeps the first 1000 characters of longer input, so 1005 characters become 1000, while input of
 * 1000 or fewer characters is returned unchanged.
 */
private fun truncateToLimit(text: String): String =
    if (text.length > 1000) text.substring(0 until 1000) else text

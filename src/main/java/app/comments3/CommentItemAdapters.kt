package app.comments3

import android.util.Patterns
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import comment.Comment
import ui2.AppShadow
import ui2.AppTheme

/*
 * Adapters for CommentItem.kt, written against another version of comment.Comment and
 * of the UI kit.
 */

internal val Comment.authorName: String get() = fullName

internal val Comment.text: String get() = content

internal val Comment.isOwn: Boolean get() = isMine

/** The removal of the comment is running (CommentsStore marks it with isDeleting). */
internal val Comment.isRemoving: Boolean get() = isDeleting

/** GUESS: this Comment has no sending flag; a sent comment arrives with the new page. */
internal val Comment.isSending: Boolean get() = false

/** AppTheme.shadows.card() of the other UI kit: the shadow itself. */
internal operator fun AppShadow.invoke(): AppShadow = this

/**
 * A comment's text with its web links clickable (underlined, in the accent colour); a tap on a
 * link calls [onLinkClick] with it.
 */
@Composable
internal fun LinkedText(
    modifier: Modifier = Modifier,
    style: TextStyle,
    text: String,
    onLinkClick: (String) -> Unit,
) {
    val linkColor = AppTheme.colors.accent
    val annotated = remember(text, linkColor) {
        buildAnnotatedString {
            append(text)
            val matcher = Patterns.WEB_URL.matcher(text)
            while (matcher.find()) {
                addStyle(SpanStyle(color = linkColor), matcher.start(), matcher.end())
                addStringAnnotation("link", matcher.group(), matcher.start(), matcher.end())
            }
        }
    }
    ClickableText(
        text = annotated,
        modifier = modifier,
        style = style.merge(TextStyle(color = AppTheme.colors.textPrimary)),
        onClick = { offset ->
            annotated.getStringAnnotations("link", offset, offset).firstOrNull()?.let { onLinkClick(it.item) }
        },
    )
}

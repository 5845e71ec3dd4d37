/*
 * Shows the personal-data bottom sheet: a title, then body text built from a string resource, in
 * which one fixed URL is underlined and tagged. createTestTaggedBottomSheet builds that
 * AnnotatedString, and PersonalDataBottomSheet renders it in a ClickableText. Tap offsets pass
 * through onEditProfileTextClick to openEditProfileUrl, which navigates to the web route only when
 * the tapped character carries the tag.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.profile.ui

import androidx.compose.foundation.layout.*
import app.ui.components3.StyledText
import androidx.compose.foundation.text.ClickableText
import app.resources.ids.StringIds
import app.navigation2.NavDispatcher
import app.navigation2.Route
import androidx.compose.ui.platform.testTag
import ui2.AppTheme
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.*
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.*

private const val EDIT_PROFILE_URL_TAG = "EDIT_PROFILE_URL_TAG"
/**
 * This URL must occur verbatim in the personalDataText resource, because its position in the
 * built text sets the clickable range.
 */
private const val EDIT_PROFILE_TEXT = "https://m.example/lk/profile"

/**
 * Takes the character offset of a tap within text; taps outside the tagged URL range do nothing.
 */
fun onEditProfileTextClick(text: AnnotatedString, offset: Int): Unit = openEditProfileUrl(text, offset)

@Composable
fun PersonalDataBottomSheet() {
    Column {
        val title = androidx.compose.ui.res.stringResource(StringIds.personalDataTitle)
        StyledText(text = title, style = AppTheme.typography.title)

        val spacing = 16.dp
        Spacer(Modifier.height(spacing))
        // Built during composition because it reads a string resource and theme colors.
        val textButton: AnnotatedString = createTestTaggedBottomSheet()
        val taggedModifier = Modifier.testTag("ProfilePersonalDataBottomSheetText")
        val textStyle = AppTheme.typography.body
        ClickableText(
            textButton,
            taggedModifier,
            textStyle,
            onClick = { onEditProfileTextClick(textButton, it) }
        )
        Spacer(Modifier.height(spacing))
    }
}

private fun openEditProfileUrl(str: AnnotatedString, i: Int): Unit {
    // A zero-length query at offset i returns annotations whose range covers i. firstOrNull yields
    // null when the tap misses the URL, and then nothing happens.
    val stringAnnotation = str.getStringAnnotations(EDIT_PROFILE_URL_TAG, i, i).firstOrNull()
    if (stringAnnotation != null && stringAnnotation.tag == EDIT_PROFILE_URL_TAG) {
        // The annotation's item is the URL constant, so the web route always receives that exact
        // URL.
        NavDispatcher.navigate(Route.Web.buildPath("", stringAnnotation.item))
    }
    return Unit
}

@Composable
private fun createTestTaggedBottomSheet(): AnnotatedString {
    val text: String = androidx.compose.ui.res.stringResource(StringIds.personalDataText)
    val composerImpl = currentComposer
    // The two replace groups are nested, the outer one opened here and the inner one at the next
    // call. Each start must be matched by endReplaceGroup in reverse order, inner at the loop's
    // end and outer just before return, or the composer's group structure breaks.
    composerImpl.startReplaceGroup(-427301085)
    val textBuilder = AnnotatedString.Builder()
    val lines = text.split("\n")
    composerImpl.startReplaceGroup(-427299228)
    lines.forEachIndexed { index, line ->
        val styleIndex = textBuilder.pushStyle(
            SpanStyle(
                AppTheme.colors.textPrimary,
                16.sp,
                null,
                null,
                null,
                null,
                null,
                TextUnit.Unspecified,
                null,
                null,
                null,
                Color.Unspecified,
                null,
                null
            )
        )
        // The index from pushStyle is passed to pop even if appending the line throws.
        try {
            // Only the line text is appended; the newline characters removed by split are not
            // restored. For example, "A\nB" contributes "AB", with the paragraph style pushed
            // between the two lines.
            textBuilder.append(line)
        } finally {
            textBuilder.pop(styleIndex)
        }
        // Paragraph break between lines
        if (index != lines.lastIndex) {
            textBuilder.pop(textBuilder.pushStyle(ParagraphStyle(lineHeight = 8.sp)))
        }
    }
    composerImpl.endReplaceGroup()
    // The URL is searched for in the built text, so it has to lie within a single resource line.
    // If it starts at index 40, the tagged range is 40 up to 40 plus the URL's length.
    val start: Int = textBuilder.toAnnotatedString().text.indexOf(EDIT_PROFILE_TEXT)
    val end: Int = start + EDIT_PROFILE_TEXT.length
    textBuilder.addStringAnnotation(EDIT_PROFILE_URL_TAG, EDIT_PROFILE_TEXT, start, end)
    // The same range receives the primary color, 16.sp and an underline, which marks the tappable
    // part.
    textBuilder.addStyle(
        SpanStyle(
            AppTheme.colors.textPrimary,
            16.sp,
            null,
            null,
            null,
            null,
            null,
            TextUnit.Unspecified,
            null,
            null,
            null,
            Color.Unspecified,
            TextDecoration.Underline,
            null
        ), start, end
    )
    // The snapshot is taken before the outer group closes, and that same instance is what the
    // composable returns.
    val k: AnnotatedString = textBuilder.toAnnotatedString()
    composerImpl.endReplaceGroup()
    return k
}

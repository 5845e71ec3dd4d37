/*
 * Holds composable lambdas as object-level values, so each lambda is created once and the same
 * instance is reused wherever it is passed. The preview lambda renders
 * MessageInputCommentBottomSheet enabled, with joined filler words and a four-line limit. The
 * other lambdas supply a send icon, a fixed-width gap and placeholder text, all styled from
 * AppTheme.
 */
package app.comment.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.dp
import app.comment.R
import icons.AppIcons
import app.ui.components3.StyledText as AppText
import ui2.AppTheme

/**
 * Singletons (lambda slots) for MessageInputCommentBottomSheet.kt.
 */
object ComposableSingletonsMessageInputCommentBottomSheetKt {
    // Bottom sheet filled with ten placeholder words
    val lambdaInputPreview: @Composable () -> Unit = {
        MessageInputCommentBottomSheet(
            enabled = true,
            text = LoremIpsum(10).values.joinToString(),
            onTextChange = {},
            maxLines = 4
        )
    }

    /**
     * Send icon drawn at 24 dp and tinted with the theme's primary icon colour, so it follows the
     * current theme rather than the drawable's own colours; its content description is a literal
     * rather than a string resource.
     */
    val lambdaSendIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(AppIcons.send),
            contentDescription = "Отправить",
            modifier = Modifier.size(24.dp),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(AppTheme.colors.iconPrimary)
        )
    }

    /**
     * Horizontal gap of 24 dp, the same width as the send icon.
     */
    val lambdaSpacer: @Composable () -> Unit = {
        Spacer(Modifier.width(24.dp))
    }

    /**
     * Placeholder text from a string resource, in body style with the secondary text colour so it
     * reads as a hint rather than as entered text.
     */
    val lambdaPlaceholder: @Composable () -> Unit = {
        AppText(
            text = stringResource(R.string.comment_input_placeholder),
            style = AppTheme.typography.body,
            color = AppTheme.colors.textSecondary
        )
    }
}

/*
 * Supplies ready-made composable lambdas for the My Comments screen instead of composable
 * functions, so callers can pass them straight into slot parameters. The swipe background is a
 * full-size Surface in the error colour with only its bottom corners rounded at 21 dp. It holds
 * the 24 dp delete icon as its content, tinted with onError so the icon contrasts with that fill.
 * The status caption and the preview sample read theme values and string resources when invoked,
 * so they must be called from composable code.
 */
package app.comment.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.article.ContentType
import app.comment.R
import app.common.R as CommonR
import icons.AppIcons
import ui2.AppTheme
import app.ui.colors.AppColors
import app.ui.components3.StyledText as styledText
import androidx.compose.ui.platform.testTag
import comment.Comment

/**
 * Holds no state. Every member is a val holding a lambda, so each recomposition reuses the same
 * lambda instance.
 */
internal object MyCommentsComposables {

    /**
     * Test tag on the status caption, so UI tests can find it by this exact string.
     */
    private const val TAG_COMMENT_STATUS = "MyCommentsCommentStatus"

    // Иконка удаления, видимая под смахиваемой карточкой.
    private val deleteIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(AppIcons.delete),
            contentDescription = stringResource(CommonR.string.delete),
            modifier = Modifier.size(24.dp),
            tint = AppTheme.colors.onError,
        )
    }

    // Фон карточки комментария при смахивании.
    val swipeToDismissBackground: @Composable RowScope.() -> Unit = {
        Surface(
            modifier = Modifier.fillMaxSize(),
            shape = RoundedCornerShape(bottomEnd = 21.dp, bottomStart = 21.dp),
            color = AppTheme.colors.error,
            content = deleteIcon,
        )
    }

    /**
     * Takes no arguments, so it cannot vary with a comment's status. It always renders the
     * published-status string, padded 4 dp on the left and right.
     */
    val commentStatus: @Composable () -> Unit = {
        styledText(
            modifier = Modifier
                .testTag(tag = TAG_COMMENT_STATUS)
                .padding(horizontal = 4.dp),
            text = stringResource(R.string.status_published),
            style = AppTheme.typography.caption,
            color = AppTheme.colors.error,
        )
    }

    /**
     * Draws nothing. It fits any slot of type () -> Unit where no content should appear.
     */
    val emptyContent: @Composable () -> Unit = {}

    /**
     * Sample rejected comment for previews: the material title is null, so CommentBody shows
     * only the text.
     */
    private val rejectedCommentPreview: @Composable () -> Unit = {
        CommentBody(
            onEvent = {}, comment = Comment(
                id = 123,
                materialId = 1231123123,
                content = "Великолепная говядина получилась! Спасибо автору" +
                        " огромное за рецепт, который надолго" +
                        " войдет в домашнюю кулинарную книгу.",
                createdAt = "2022-03-28T12:33:26Z",
                status = "rejected",
                firstName = null,
                lastName = null,
                fullName = "Фредди Меркьюри",
                isMine = true,
                materialType = ContentType.RECIPE, score = null,
            ),
        )
    }
}

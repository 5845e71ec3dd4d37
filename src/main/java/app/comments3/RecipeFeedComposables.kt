/*
 * Collects ready-made composable lambdas for a recipe feed: a swipe background, a sample comment
 * item in rejected status, a placeholder photo icon and a caption showing a comment status string.
 * Each one is stored as a value rather than declared as a function, so it can be handed straight
 * to a parameter that expects composable content.
 */
package app.comments3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.article.ContentType
import app.material.navigation.R
import app.screens.Screen
import app.ui.colors.AppColors
import app.ui.components3.StyledText as styledText
import icons.AppIcons
import testing.withTestTag as autoTestTag
import ui2.AppTheme
import comment.Comment
import comment.CommentStatus

/**
 * The object holds no mutable state, and each lambda reads theme and resource values only when it
 * is composed.
 */
object RecipeFeedComposables {

    // Background shown behind an item while it is swiped away.
    val swipeToDismissLambda: @Composable RowScope.() -> Unit = {
        Box(Modifier.fillMaxSize().background(AppTheme.colors.swipeBackground, RectangleShape))
    }

    // Sample rejected comment.
    val rejectedLambda: @Composable () -> Unit = {
        val status = CommentStatus.REJECTED.value
        CommentItem(
            comment = Comment(
                123,
                1231123123,
                "Великолепная говядина получилась! Спасибо автору огромное за рецепт, который надолго войдет в домашнюю кулинарную книгу.",
                "2022-03-28T12:33:26Z",
                status,
                null,
                null,
                "Фредди Меркьюри",
                true,
                ContentType.RECIPE,
                score = null
            ),
            showMenu = true,
            analyticsScreen = Screen.ARTICLE
        )
    }

    /**
     * Draws a fixed 24 dp icon from the placeholder painter, tinted with the theme icon color. Its
     * content description comes from a string resource, so accessibility services have text to
     * announce.
     */
    val photoLambda: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.size(24.dp),
            painter = painterResource(AppIcons.placeholder),
            tint = AppTheme.colors.iconTint,
            contentDescription = stringResource(R.string.photo_icon_description)
        )
    }

    /**
     * A caption-styled status text with a test tag and 10 dp of horizontal padding. The second
     * padding call adds 1 dp above and 2 dp below, and it stacks with the first rather than
     * replacing it.
     */
    private val commentsLambda: @Composable () -> Unit = {
        styledText(
            modifier = Modifier
                .autoTestTag("CommentsCommentStatus")
                .padding(horizontal = 10.dp)
                .padding(top = 1.dp, bottom = 2.dp),
            text = stringResource(R.string.comments_comment_status),
            color = AppColors.commentStatus,
            style = AppTheme.typography.caption
        )
    }
}

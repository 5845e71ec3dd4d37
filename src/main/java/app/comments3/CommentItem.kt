/*
 * Renders one comment card in a list, showing the author, the formatted date, the linked text, an
 * optional divider and a trailing control picked from the comment's flags. CommentItem only
 * forwards its arguments to the swipe container. The container wraps the card body in an
 * end-to-start swipe-to-dismiss when the comment is the user's own and is not already being
 * removed. Both that swipe and the close button call the same onDismiss. The body gets a
 * MaterialMenuActionsStore from Koin, built with the current LocalSupportShareSender, and passes
 * it to the action menu, which keeps its expanded flag in local remembered state.
 */
package app.comments3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import analytics.ClickLocation
import app.analytics.model.AnalyticsMaterialDetails
import app.dates.formatDate
import org.koin.core.parameter.parametersOf
import app.settings2.LocalSupportShareSender
import app.screens.Screen
import testing.withTestTag
import app.ui.badge.StatusBadge
import ui2.AppTheme
import icons.AppIcons
import app.ui.modifier.appShadow as themeShadow
import app.ui.components3.StyledText as AppText
import app.comments3.LinkedText
import comment.Comment
import feedback.complaints.MaterialMenuActionsDropdownView
import feedback.complaints.MaterialMenuActionsStore
import org.koin.androidx.compose.koinViewModel

/**
 * Despite its name, this draws a 24 dp circular progress spinner in the accent colour, which
 * callers show while a comment is being removed or sent. The 16 dp end and bottom padding comes
 * before the size, so it adds space outside the spinner's 24 dp box.
 */
@Composable
private fun drawDivider(modifier: Modifier = Modifier) {
    CircularProgressIndicator(
        modifier = modifier.padding(end = 16.dp, bottom = 16.dp).size(24.dp),
        color = AppTheme.colors.accent
    )
}

/**
 * A close icon button sized to 24 dp and tagged so UI tests can find it; tapping it calls the
 * callback directly, with no confirmation step.
 */
@Composable
private fun drawRemoveButton(callback: () -> Unit) {
    IconButton(
        onClick = callback,
        modifier = Modifier.withTestTag("CommentsCommentRemoveButton").size(24.dp)
    ) {
        Icon(Icons.Default.Close, contentDescription = null)
    }
}

/**
 * Decides whether the comment body can be swiped. Only comments with isOwn true and isRemoving
 * false get the swipe wrapper; all others render the same body without it, so a comment already
 * being removed cannot be swiped again.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun drawSwipeContainer(
    modifier: Modifier,
    comment: Comment,
    onDismiss: () -> Unit,
    onLinkClick: (String) -> Unit,
    showDivider: Boolean = true,
    showMenu: Boolean,
    analyticsScreen: Screen,
    menuCallback: ((Int?, Boolean, Boolean) -> Unit)?
) {
    // The swipe only reports the dismissal; the item itself stays in place.
    val state = rememberDismissState(confirmStateChange = {
        if (it == DismissValue.DismissedToStart || it == DismissValue.DismissedToEnd) {
            // Both dismissed values are checked, but only EndToStart is enabled in the directions
            // below, so only a swipe toward the start edge reaches this call.
            onDismiss()
        }
        false
    })
    // The Surface's negative colour fills the area behind the card, and the swipe background adds
    // a white delete icon at the end edge that shows as the card slides toward the start.
    Surface(modifier = modifier, color = AppTheme.colors.negative) {
        if (comment.isOwn && !comment.isRemoving) {
            SwipeToDismiss(
                state = state,
                directions = setOf(DismissDirection.EndToStart),
                background = {
                    Box(
                        modifier = Modifier.fillMaxSize().padding(end = 16.dp),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        Icon(Icons.Default.Delete, contentDescription = null, tint = Color.White)
                    }
                }
            ) {
                drawCommentBody(comment, onDismiss, onLinkClick, showDivider, showMenu, analyticsScreen, menuCallback)
            }
        } else {
            drawCommentBody(comment, onDismiss, onLinkClick, showDivider, showMenu, analyticsScreen, menuCallback)
        }
    }
}

/**
 * The public entry point. showMenu and analyticsScreen have no defaults and must be supplied,
 * while menuCallback defaults to null and is passed unchanged down to the dropdown.
 */
@Composable
fun CommentItem(
    modifier: Modifier = Modifier,
    comment: Comment,
    onLinkClick: (String) -> Unit = {},
    showDivider: Boolean = true,
    onDismiss: () -> Unit = {},
    showMenu: Boolean,
    analyticsScreen: Screen,
    menuCallback: ((Int?, Boolean, Boolean) -> Unit)? = null
) {
    drawSwipeContainer(modifier, comment, onDismiss, onLinkClick, showDivider, showMenu, analyticsScreen, menuCallback)
}

@Composable
private fun drawCommentBody(
    comment: Comment,
    onDismiss: () -> Unit,
    onLinkClick: (String) -> Unit,
    showDivider: Boolean = true,
    showMenu: Boolean,
    analyticsScreen: Screen,
    menuCallback: ((Int?, Boolean, Boolean) -> Unit)?
) {
    val authorName = comment.authorName
    // formatDate turns createdAt into the caption shown under the author name; all these values
    // are read again on every recomposition.
    val date = formatDate(comment.createdAt)
    val text = comment.text
    val status = comment.status
    val navigator = LocalSupportShareSender.current
    // The store comes from Koin with the share sender from composition as its parameter, and it is
    // fetched even when the menu branch below is not taken.
    val store = koinViewModel<MaterialMenuActionsStore>(parameters = { parametersOf(navigator) })
    Box(
        modifier = Modifier
            .themeShadow(AppTheme.shadows.card())
            .background(AppTheme.colors.surface, RectangleShape)
            .fillMaxWidth()
    ) {
        Column(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)) {
            Row(modifier = Modifier.fillMaxWidth()) {
                Column(
                    modifier = Modifier
                        .padding(end = 24.dp)
                        .align(Alignment.CenterVertically)
                ) {
                    AppText(
                        modifier = Modifier.withTestTag("CommentsAuthorName"),
                        text = authorName,
                        style = AppTheme.typography.subtitle
                    )
                    AppText(
                        modifier = Modifier.withTestTag("CommentsCommentDate").padding(top = 2.dp),
                        text = date,
                        style = AppTheme.typography.caption,
                        color = AppTheme.colors.textSecondary
                    )
                }
                // The weighted spacer takes the free width, which pushes the badge and the
                // trailing control to the end of the row.
                Spacer(modifier = Modifier.weight(1f))
                // Own comments show their moderation state and a remove button, others the action menu.
                if (comment.isOwn && showMenu) {
                    // The warning badge appears only when status is exactly "rejected"; any other
                    // status shows nothing here.
                    if (status == "rejected") {
                        StatusBadge(
                            modifier = Modifier.padding(top = 1.dp, end = 12.dp),
                            color = AppTheme.colors.attention,
                            cornerRadius = 4,
                            icon = null
                        ) {
                            Icon(Icons.Default.Warning, contentDescription = null)
                        }
                    }
                    // While removal is pending, a spinner takes the remove button's place, so the
                    // remove action can't be started again from this row.
                    if (comment.isRemoving) {
                        drawDivider()
                    } else {
                        drawRemoveButton(onDismiss)
                    }
                } else {
                    // This branch covers others' comments and also own comments when showMenu is
                    // false. A comment that is still sending shows a spinner with 16 dp horizontal
                    // padding instead of the menu.
                    if (comment.isSending) {
                        drawDivider(Modifier.padding(horizontal = 16.dp))
                    } else {
                        drawActionMenu(comment, store, analyticsScreen, menuCallback)
                    }
                }
            }
            LinkedText(
                modifier = Modifier.withTestTag("CommentsCommentText").padding(top = 16.dp),
                style = AppTheme.typography.body,
                text = text,
                onLinkClick = onLinkClick
            )
            // When showDivider is false, the card ends right after the text with no closing rule.
            if (showDivider) {
                Divider(modifier = Modifier.padding(top = 16.dp), color = AppTheme.colors.neutral)
            }
        }
    }
}

/**
 * An overflow button that opens the shared material menu for one comment. expanded starts false
 * for each comment instance; tapping the button sets it true, and the dropdown's dismiss lambda
 * sets it back to false.
 */
@Composable
private fun drawActionMenu(
    comment: Comment,
    store: MaterialMenuActionsStore,
    analyticsScreen: Screen,
    menuCallback: ((Int?, Boolean, Boolean) -> Unit)?
) {
    var expanded by remember { mutableStateOf(false) }
    Box {
        IconButton(
            onClick = { expanded = true },
            modifier = Modifier.size(24.dp).fillMaxWidth().withTestTag("ActionMenuButton")
        ) {
            Image(
                painter = painterResource(AppIcons.more),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.neutral)
            )
            // The dropdown gets the comment's material id and type, score, id and blocked flag,
            // plus fixed COMMENT analytics details and click location. isEnabled is set from
            // comment.isOwn, so it is false for other users' comments.
            MaterialMenuActionsDropdownView(
                expanded,
                { expanded = false },
                comment.materialId,
                comment.materialType?.value,
                AnalyticsMaterialDetails.COMMENT,
                ClickLocation.COMMENT,
                store,
                comment.score,
                comment.id,
                analyticsScreen,
                blockedFlag = comment.isBlocked,
                menuCallback = menuCallback,
                isEnabled = comment.isOwn
            )
        }
    }
}

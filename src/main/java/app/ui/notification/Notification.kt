/*
 * Draws notification banners in a Row whose background color and leading icon follow the
 * NotificationType. CustomNotification puts caller-supplied content after the leading icon.
 * Notification keeps two pieces of local state: whether it is still shown and whether its body is
 * expanded. Both states pass down to NotificationBody and TrailingContent. The trailing control's
 * click handler, chosen by TrailingType, either toggles the expansion or hides the banner and
 * calls onClose.
 */
package app.ui.notification

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import icons.AppIcons
import coil3.compose.AsyncImage
import testing.withTestTag
import app.ui.text.StyledAnnotatedText
import app.ui.components3.StyledText
import ui2.AppTheme

/**
 * Notification with custom text content: leading icon or image followed by [textView].
 */
@Composable
fun CustomNotification(
    modifier: Modifier = Modifier,
    viewType: NotificationType,
    textView: @Composable () -> Unit,
    imageUrl: String? = null
) {
    // The type-to-color mapping matches Notification's, so both banner styles share one palette.
    val backgroundColor = when (viewType) {
        NotificationType.INFO -> AppTheme.colors.info
        NotificationType.POSITIVE -> AppTheme.colors.positive
        NotificationType.NEGATIVE -> AppTheme.colors.negative
        NotificationType.WARNING -> AppTheme.colors.warning
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(backgroundColor, AppTheme.shapes.medium)
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        LeadingIcon(viewType = viewType, imageUrl = imageUrl)
        Spacer(Modifier.size(4.dp))
        // The caller's content gets no weight modifier, so it takes only the space it measures to.
        textView()
    }
}

/**
 * Notification content: leading icon, text, body and trailing content.
 */
@Composable
fun Notification(
    modifier: Modifier = Modifier,
    viewType: NotificationType,
    trailing: TrailingType? = null,
    title: String? = null,
    text: AnnotatedString,
    onClose: () -> Unit = {},
    action: NotificationAction? = null,
    imageUrl: String? = null
) {
    // A collapsable notification keeps its title visible while collapsed
    if (trailing == TrailingType.COLLAPSABLE) checkNotNull(title)

    // The type picks only the background here; LeadingIcon separately picks the icon and its tint
    // from the same type.
    val backgroundColor = when (viewType) {
        NotificationType.INFO -> AppTheme.colors.info
        NotificationType.POSITIVE -> AppTheme.colors.positive
        NotificationType.NEGATIVE -> AppTheme.colors.negative
        NotificationType.WARNING -> AppTheme.colors.warning
    }
    // Once closed, the banner stays hidden for as long as this composable stays in composition,
    // since the flag is only reset if the remembered state is discarded. The early return then
    // emits nothing.
    var visible by remember { mutableStateOf(true) }
    if (!visible) return

    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(backgroundColor, AppTheme.shapes.medium)
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Every banner starts expanded. Without a COLLAPSABLE trailing control nothing ever
        // changes this, so the text always shows.
        var expansionState by remember { mutableStateOf(ExpansionState.EXPANDED) }
        LeadingIcon(viewType = viewType, imageUrl = imageUrl)
        Spacer(Modifier.size(4.dp))
        NotificationBody(
            title = title,
            text = text,
            expansionState = expansionState,
            action = action
        )
        // With no trailing type there is no click target, so the banner can be neither collapsed
        // nor closed from inside.
        if (trailing != null) {
            // The lambda captures the remembered states, so a click triggers recomposition rather
            // than being forgotten.
            val onTrailingClick: () -> Unit = when (trailing) {
                TrailingType.COLLAPSABLE -> {
                    {
                        expansionState = when (expansionState) {
                            ExpansionState.COLLAPSED -> ExpansionState.EXPANDED
                            ExpansionState.EXPANDED -> ExpansionState.COLLAPSED
                        }
                    }
                }
                TrailingType.CLOSABLE -> {
                    {
                        // The banner is hidden before onClose runs, so it disappears even when the
                        // caller ignores the callback.
                        visible = false
                        onClose()
                    }
                }
            }
            TrailingContent(
                trailing = trailing,
                expansionState = expansionState,
                onClick = onTrailingClick
            )
        }
    }
}

@Composable
private fun RowScope.LeadingIcon(
    viewType: NotificationType,
    imageUrl: String?
) {
    // NEGATIVE and WARNING share the alert icon and differ only by tint.
    val icon = when (viewType) {
        NotificationType.INFO -> AppIcons.info
        NotificationType.POSITIVE -> AppIcons.success
        NotificationType.NEGATIVE, NotificationType.WARNING -> AppIcons.alert
    }
    val iconTint = when (viewType) {
        NotificationType.INFO -> AppTheme.colors.infoIcon
        NotificationType.POSITIVE -> AppTheme.colors.positiveIcon
        NotificationType.NEGATIVE -> AppTheme.colors.negativeIcon
        NotificationType.WARNING -> AppTheme.colors.warningIcon
    }
    // A non-null imageUrl replaces the type icon with a 48dp circular image. The icon tint has no
    // effect then.
    if (imageUrl != null) {
        AsyncImage(
            modifier = Modifier
                .padding(end = 4.dp)
                .size(48.dp)
                .clip(CircleShape)
                .align(Alignment.Top),
            model = imageUrl, contentDescription = null
        )
    } else {
        // The icon is top-aligned, so it stays level with the first line of multi-line text.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
                .align(Alignment.Top),
            tint = iconTint
        )
    }
}

@Composable
private fun RowScope.NotificationBody(
    title: String?,
    text: AnnotatedString,
    expansionState: ExpansionState,
    action: NotificationAction? = null
) {
    // The weight makes the body fill the width left after the leading icon. That pushes the
    // trailing control to the end. animateContentSize animates the height change when the text is
    // hidden or shown.
    Column(
        modifier = Modifier
            .weight(1f, fill = true)
            .animateContentSize()
    ) {
        // A null or blank title is skipped entirely. When collapsed, the title is then the only
        // thing left visible.
        if (!title.isNullOrBlank()) {
            StyledText(
                text = title,
                style = AppTheme.typography.title,
                color = AppTheme.colors.textPrimary
            )
        }
        // The gap appears only when both a title and the body text are present. A collapsed banner
        // therefore has no trailing space under its title.
        if (!title.isNullOrBlank() && expansionState == ExpansionState.EXPANDED) {
            Spacer(Modifier.size(4.dp))
        }
        if (expansionState == ExpansionState.EXPANDED) {
            StyledAnnotatedText(
                text = text,
                style = AppTheme.typography.body,
                color = AppTheme.colors.textPrimary
            )
        }
    }
}

@Composable
private fun RowScope.TrailingContent(
    trailing: TrailingType,
    expansionState: ExpansionState,
    onClick: () -> Unit
) {
    // The box is clickable with no indication, so taps give no ripple. The remembered interaction
    // source keeps the same instance across recompositions.
    Box(
        modifier = Modifier
            .withTestTag("NotificationIcon")
            .width(20.dp)
            .height(16.dp)
            .align(Alignment.Top)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
    ) {
        val icon = when (trailing) {
            TrailingType.COLLAPSABLE -> AppIcons.chevron
            TrailingType.CLOSABLE -> AppIcons.close
        }
        // A CLOSABLE control is never treated as collapsed, so its icon stays at -90 degrees.
        val collapsed = trailing == TrailingType.COLLAPSABLE && expansionState == ExpansionState.COLLAPSED
        // Animatable is created once from the first value, with -90 when expanded and -270 when
        // collapsed. Later states only change the target.
        val initialDegrees = if (collapsed) -270f else -90f
        val targetDegrees = if (collapsed) -270f else -90f
        val rotation = remember { Animatable(initialDegrees) }
        // Turns the icon whenever the expansion state changes
        LaunchedEffect(expansionState) {
            // Each expansion change restarts this effect, which turns the chevron 180 degrees over
            // 250 ms. For example, expanded to collapsed runs from -90 to -270. A change that
            // arrives mid-animation cancels the running one and continues from the current angle.
            rotation.animateTo(targetDegrees, tween(250))
        }
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
                .align(Alignment.TopEnd)
                .rotate(rotation.value),
            tint = AppTheme.colors.textPrimary
        )
    }
}

/*
 * Draws an author card in Compose and picks one of three layouts from the author's flags.
 * AuthorCardChanged is the only entry point that does the branching: deleted authors get an
 * avatar-only card, blocked authors get a lock row with an unblock button, and everyone else gets
 * the full clickable card. The full card combines two inputs to time its tooltip: the caller-owned
 * showTooltip flag and a local flag that is set once the card reports it was shown. It then calls
 * tooltipState and reports back through onTooltipShown. AuthorAvatarPlaceholder is public and is
 * reused as the network avatar's placeholder.
 */
package ui.authorcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.author.UserProfile
import app.compose.ui.CardView
import app.compose.ui.ClickableCardView
import testing.withTestTag as autoTestTag
import app.tooltip.TooltipState
import app.tooltip.TooltipPosition
import app.tooltip.tooltip
import app.ui.button.AppTextButton
import app.ui.common.formatAuthorName
import app.ui.common.onShown
import icons.AppIcons
import app.ui.image.NetworkImage
import app.ui.colors.AppColors as AppPalette
import app.ui.components3.StyledText as AppText
import ui2.AppTheme
import app.ui.textfield2.LabeledToggleButton as SwitchButton
import ui.button3.Side
import kotlinx.coroutines.delay

@Composable
fun AuthorCardChanged(
    modifier: Modifier = Modifier,
    author: UserProfile,
    currentUserId: Int?,
    showTooltip: Boolean,
    tooltipState: TooltipState,
    onFollow: () -> Unit = {},
    onUnblock: () -> Unit = {},
    onClick: () -> Unit = {},
    onTooltipShown: () -> Unit = {},
) {
    // isDeleted is checked before isBlocked, so an author who is both deleted and blocked gets the
    // empty state and no unblock button.
    when {
        author.isDeleted -> AuthorCardEmptyState(modifier)
        // In the blocked layout only onUnblock is wired, as the button's handler, so onClick,
        // onFollow and the tooltip callbacks are never used for blocked authors.
        author.isBlocked -> AuthorCardFrame(modifier, onUnblock)
        else -> AuthorCardResultView(
            modifier,
            onClick,
            author,
            currentUserId,
            tooltipState,
            onFollow,
            showTooltip,
            onTooltipShown,
        )
    }
}


@Composable
private fun AuthorCardFrame(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The height is fixed at 67dp, the same as the empty state, while the full result card sizes
    // to its content.
    CardView(
        modifier = modifier.height(67.dp).fillMaxWidth(),
        backgroundColor = AppTheme.colors.backgroundSecondary,
        cornerRadius = 16.dp,
    ) {
        Row(
            modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                modifier = Modifier.size(24.dp),
                painter = painterResource(AppIcons.lock),
                contentDescription = null,
                tint = AppTheme.colors.iconAccent,
            )
            Spacer(modifier = Modifier.width(8.dp))
            AppText(
                text = stringResource(R.string.author_card_blocked_text),
                style = AppTheme.typography.body,
                color = AppTheme.colors.textPrimary,
            )
            // The weighted spacer takes all width left after the icon and text, which pushes the
            // unblock button to the row's end edge.
            Spacer(modifier = Modifier.weight(1f))
            AppTextButton(
                text = stringResource(R.string.author_card_unblock),
                onClick = onClick,
            )
        }
    }
}


@Composable
private fun AuthorCardEmptyState(
    modifier: Modifier = Modifier,
) {
    // No click handler is passed here, so the deleted-author card offers no action and shows only
    // the placeholder avatar.
    CardView(
        modifier = modifier.height(67.dp).fillMaxWidth(),
        backgroundColor = AppTheme.colors.backgroundSecondary,
        cornerRadius = 16.dp,
    ) {
        Row(
            modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AuthorAvatarPlaceholder()
        }
    }
}


@Composable
fun AuthorAvatarPlaceholder(
    modifier: Modifier = Modifier,
) {
    // The clip comes before the background, so the fill is drawn as a circle; any size already set
    // in the caller's modifier is applied ahead of the 46dp here.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(AppTheme.colors.backgroundSecondary)
            .size(46.dp)
    ) {
        // A 20dp icon is centred in the 46dp circle and tinted with the palette colour, not a
        // theme colour.
        Image(
            modifier = Modifier.size(20.dp).align(Alignment.Center),
            painter = painterResource(AppIcons.user),
            contentDescription = null,
            colorFilter = ColorFilter.tint(AppPalette.iconSecondary),
        )
    }
}


@Composable
private fun AuthorCardResultView(
    modifier: Modifier,
    onClick: () -> Unit,
    author: UserProfile,
    currentUserId: Int?,
    tooltipState: TooltipState,
    onFollow: () -> Unit,
    showTooltip: Boolean = false,
    onTooltipShown: () -> Unit = {},
) {
    // This flag only ever moves from false to true and stays true for as long as this composable
    // remains in composition.
    var isShown by remember { mutableStateOf(false) }

    // The tooltip appears with a short delay once the card has been shown and is hidden when it gets disabled
    LaunchedEffect(showTooltip, isShown) {
        // The effect restarts whenever either key changes. If showTooltip turns false during the
        // 300ms delay, the running coroutine is cancelled before show(), and the new run dismisses
        // the tooltip. For example, if showTooltip is already true and the card is shown at 0ms,
        // show() and onTooltipShown run at about 300ms.
        if (showTooltip && isShown) {
            delay(300L)
            tooltipState.show()
            onTooltipShown()
        }
        // This also runs on the first composition whenever showTooltip starts false, so dismiss()
        // may be called when nothing was ever shown.
        if (!showTooltip) {
            tooltipState.dismiss()
        }
    }

    ClickableCardView(
        modifier = modifier
            .autoTestTag("AuthorBlock")
            .fillMaxWidth()
            .onShown { isShown = true },
        onClick = onClick,
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // The padding sits outside the clip and the size, so only the inner 46dp is circular.
            // The whole box measures 66dp wide (12 + 46 + 8) and 70dp tall (12 + 46 + 12).
            Box(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(vertical = 12.dp)
                    .padding(start = 12.dp, end = 8.dp)
                    .clip(CircleShape)
                    .size(46.dp)
            ) {
                NetworkImage(
                    modifier = Modifier.autoTestTag("AuthorAvatar").fillMaxSize(),
                    url = author.avatarUrl,
                    placeholder = {
                        AuthorAvatarPlaceholder(Modifier.size(46.dp).align(Alignment.Center))
                    },
                )
            }

            // The weighted column takes whatever width the avatar box leaves in the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(top = 8.dp, end = 6.dp, bottom = 12.dp)
                    .align(Alignment.CenterVertically)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // With weight on the name, the follow switch keeps its natural width and a
                    // long name is cut to one ellipsized line.
                    AppText(
                        modifier = Modifier
                            .padding(end = 6.dp)
                            .autoTestTag("AuthorName")
                            .weight(1f),
                        style = AppTheme.typography.title,
                        text = formatAuthorName(
                            LocalContext.current,
                            author.firstName,
                            author.lastName,
                            author.nickname,
                        ),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )

                    // The follow switch is not shown on the current user's own card
                    if (currentUserId == null || author.id != currentUserId) {
                        // The tooltip modifier is attached to the switch, so the tooltip is
                        // anchored to it. Subscribed authors show the END side with the subscribed
                        // label, and others show START with the subscribe label. onFollow is
                        // called the same way in both cases, so the caller decides what a tap
                        // changes.
                        SwitchButton(
                            modifier = Modifier.tooltip(
                                state = tooltipState,
                                title = stringResource(R.string.author_card_tooltip_title),
                                text = stringResource(R.string.author_card_tooltip_text),
                                icon = AppIcons.info,
                                iconTint = AppTheme.colors.iconAccent,
                                position = TooltipPosition.TOP,
                                horizontalOffset = 20.dp,
                            ),
                            side = if (author.isSubscribed) Side.END else Side.START,
                            endText = stringResource(R.string.author_card_subscribed),
                            startText = stringResource(R.string.author_card_subscribe),
                            onClick = onFollow,
                        )
                    }
                }

                // The description is capped at two lines and ellipsized, so it is the only part
                // that grows the card's height.
                AppText(
                    modifier = Modifier.autoTestTag("AuthorDescription"),
                    style = AppTheme.typography.body,
                    text = author.description,
                    maxLines = 2,
                    color = AppTheme.colors.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

/*
 * Renders one author card 154dp wide, in one of three states picked by UserProfileSection: a blank
 * placeholder while an unblock request is loading, a blocked card with an unblock button, or the
 * full author header. The placeholder and the blocked card use the same 213dp by 154dp rounded
 * surface, so switching between them keeps the card's size. The header builds a subscriber line
 * from a pluralized label and a formatted count. It shows an avatar loaded from a path or a
 * fallback person icon, the display name, a two-line description and a subscribe toggle. Clicks go
 * out through callbacks, and the unblock click is bound to the user's id on the way out.
 */
package main.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.author.UserProfile
import app.ui.text.drawDefaultButton as AppButton
import app.core3.formatCount
import app.core3.pluralize as pluralString
import icons.AppIcons
import coil3.compose.SubcomposeAsyncImage
import app.collapsible.resolveTitle as displayName
import resources.R
import ui.button3.Side
import androidx.compose.material.Surface
import app.ui.components3.StyledText as AppText
import ui2.AppTheme
import app.ui.textfield2.LabeledToggleButton
import java.util.Locale

/**
 * Fallback avatar: a tinted person icon on a circular surface. The caller's modifier comes before
 * size(24.dp), and callers pass size(60.dp). Compose keeps the outer exact size, so the box is
 * 60dp while the Image inside stays 24dp and centred.
 */
@Composable
private fun AuthorAvatarIcon(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(AppTheme.colors.surface)
            .size(24.dp)
    ) {
        Image(
            painter = painterResource(AppIcons.person),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.Center),
            colorFilter = ColorFilter.tint(AppTheme.colors.icon),
        )
    }
}

/**
 * Card for a blocked author: a block icon, a message and an unblock button, all centred in a
 * fixed-size rounded surface.
 */
@Composable
private fun BlockedAuthorCard(
    modifier: Modifier = Modifier,
    onUnblockClick: () -> Unit,
) {
    Surface(
        modifier = modifier
            .height(213.dp)
            .width(154.dp),
        color = AppTheme.colors.surface,
        shape = RoundedCornerShape(16.dp),
    ) {
        Box {
            // The Column is centred in the Box, with 12dp side padding so the centred message
            // wraps before it reaches the card's edges.
            Column(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    painter = painterResource(AppIcons.block),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = AppTheme.colors.icon,
                )
                AppText(
                    text = stringResource(R.string.author_blocked),
                    style = AppTheme.typography.body,
                    textAlign = TextAlign.Center,
                    color = AppTheme.colors.textTertiary,
                )
                // The button passes the no-argument onUnblockClick through unchanged; the caller
                // binds the user id.
                AppButton(
                    text = stringResource(R.string.unblock),
                    onClick = onUnblockClick,
                )
            }
        }
    }
}

/**
 * An empty surface with the same size, colour and shape as BlockedAuthorCard, shown while an
 * unblock request is loading.
 */
@Composable
private fun AuthorEmptyState(
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier
            .height(213.dp)
            .width(154.dp),
        color = AppTheme.colors.surface,
        shape = RoundedCornerShape(16.dp),
    ) {
    }
}

/**
 * Public entry point. The order of checks matters: isUnblockLoading is tested before isBlocked. A
 * blocked user whose unblock is in progress therefore shows the blank placeholder, not the blocked
 * card. Only when both flags are false is the full header drawn.
 */
@Composable
fun UserProfileSection(
    modifier: Modifier,
    onSubscribeClick: () -> Unit,
    onAuthorClick: () -> Unit,
    onUnblockAuthorClick: (Int) -> Unit,
    user: UserProfile,
) {
    when {
        user.isUnblockLoading -> AuthorEmptyState(modifier)

        // onUnblockAuthorClick is wrapped so the card's plain click reports user.id, read when the
        // click happens.
        user.isBlocked -> BlockedAuthorCard(
            // Swallows clicks on the blocked card without a ripple
            modifier = modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) {},
            onUnblockClick = { onUnblockAuthorClick(user.id) },
        )

        else -> AuthorHeaderSection(modifier, onAuthorClick, onSubscribeClick, user)
    }
}

/**
 * Full author card. The whole column is one click target for onAuthorClick, and the subscribe
 * toggle at the bottom fires onSubscribeClick.
 */
@Composable
private fun AuthorHeaderSection(
    modifier: Modifier,
    onAuthorClick: () -> Unit,
    onSubscribeClick: () -> Unit,
    user: UserProfile,
) {
    // pluralString picks one of three string forms (one, few, many) from followersCount. The
    // result is lowercased with Locale.ROOT, so the case mapping does not depend on the device
    // locale.
    val subscribersLabel = pluralString(
        LocalContext.current,
        user.followersCount,
        R.string.subscribers_one,
        R.string.subscribers_few,
        R.string.subscribers_many,
    ).lowercase(Locale.ROOT)
    // Joins the formatted count and the label with a space. If the label resolves to
    // "Subscribers", the text is formatCount(n) followed by " subscribers".
    val subscribersText = formatCount(user.followersCount) + " " + subscribersLabel
    Surface(
        modifier = modifier.width(154.dp),
        color = AppTheme.colors.surface,
        shape = RoundedCornerShape(16.dp),
    ) {
        // clickable comes before padding, so the bounded ripple and the touch area cover the 12dp
        // side padding as well as the content.
        Column(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = true),
                ) { onAuthorClick() }
                .padding(horizontal = 12.dp)
        ) {
            Spacer(modifier = Modifier.height(12.dp))
            // Clipping the 60dp box to a circle crops both the loaded image and the fallback icon.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clip(CircleShape)
                    .size(60.dp)
            ) {
                // A null or empty path skips loading and shows the fallback at once. Otherwise the
                // fallback appears only in the image's loading slot.
                if (!user.avatarImgPath.isNullOrEmpty()) {
                    // The "AuthorAvatar" test tag is set only on this branch, so tests can tell
                    // whether an avatar path was present.
                    SubcomposeAsyncImage(
                        modifier = Modifier
                            .testTag("AuthorAvatar")
                            .fillMaxSize(),
                        model = user.avatarImgPath, contentDescription = null,
                        loading = {
                            AuthorAvatarIcon(
                                Modifier
                                    .size(60.dp)
                                    .align(Alignment.Center)
                            )
                        },
                    )
                } else {
                    AuthorAvatarIcon(
                        Modifier
                            .size(60.dp)
                            .align(Alignment.Center)
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            // displayName builds the shown name from first name, last name and nickname. It is
            // kept to one ellipsized line.
            AppText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                text = displayName(LocalContext.current, user.firstName, user.lastName, user.nickname),
                style = AppTheme.typography.title,
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // minLines and maxLines are both 2, so this block is two lines tall whether the
            // description is empty, short or long.
            AppText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                text = user.description,
                style = AppTheme.typography.caption,
                textAlign = TextAlign.Center,
                maxLines = 2,
                minLines = 2,
                color = AppTheme.colors.textSecondary,
                overflow = TextOverflow.Ellipsis,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Centred by alignment rather than fillMaxWidth, so this line is only as wide as its
            // text.
            AppText(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .align(Alignment.CenterHorizontally),
                text = subscribersText,
                style = AppTheme.typography.caption,
                maxLines = 1,
                color = AppTheme.colors.textTertiary,
                overflow = TextOverflow.Ellipsis,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // This Box fills the space left in the column and pins the toggle to its bottom
            // centre. user.isFollow selects Side.END, otherwise Side.START. The toggle gets both
            // labels and onSubscribeClick, and its side follows user.isFollow on each
            // recomposition; this card never changes that flag.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.CenterHorizontally)
            ) {
                // Subscribe Button
                LabeledToggleButton(
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 8.dp),
                    stringResource(R.string.subscribe),
                    stringResource(R.string.subscribed),
                    if (user.isFollow) Side.END else Side.START,
                    onSubscribeClick,
                )
            }
        }
    }
}

/*
 * Builds two Compose profile banner cards that share one row layout: an avatar thumbnail, a text
 * column, and a chevron inside the app surface. The first card shows the author's name and wraps
 * the whole card in a tooltip whose visibility follows the isAuthorized flag. The second card
 * always shows the placeholder avatar and adds a caption plus an underlined link below the card.
 * That link calls openTermsOfService through a LinkProcessor injected with Koin. In both cards, a
 * tap on the row is handed to a caller-supplied lambda, and test tags mark the nodes that UI tests
 * look up.
 */
package app.profile.tag

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import profile.actions.StringIds
import app.ui.components.AppSurface as ProfileSurface
import androidx.compose.material3.Text
import app.navigation2.LinkProcessor
import app.tooltip.TooltipState
import app.ui.LocalActivity
import icons.AppIcons
import ui2.AppTheme
import org.koin.compose.koinInject

/**
 * The caller owns tooltipState and keeps it across recompositions. This composable only drives it
 * from isAuthorized and attaches it to the outer column.
 */
@Composable
internal fun authorizedProfileCard(
    modifier: Modifier = Modifier,
    authorName: String,
    avatarUrl: String,
    tooltipState: TooltipState,
    isAuthorized: Boolean,
    navigateAction: () -> Unit = { Unit },
    actionBarAction: () -> Unit = { Unit },
) {
    // Shows or hides the tooltip each time the flag changes
    LaunchedEffect(isAuthorized) {
        // On true, actionBarAction runs after tooltipState.show() returns, inside the effect's
        // coroutine. It fires once per change of the key to true, not on every recomposition with
        // the same value.
        if (isAuthorized) {
            tooltipState.show()
            actionBarAction.invoke()
        } else {
            // No callback runs here. A first composition with isAuthorized false also takes this
            // branch, so hide() is called even if the tooltip was never shown.
            tooltipState.hide()
        }
    }
    // These strings are resolved in composable scope because tooltipForProfile is a modifier call
    // that takes plain text, not resource ids.
    val tooltipTitle = stringResource(TooltipStrings.ProfileTooltipTitle)
    val tooltipText = stringResource(TooltipStrings.ProfileTooltipText)
    // The tooltip modifier sits on the outer Column, so it anchors to the whole card rather than
    // to the clickable row inside.
    Column(
        modifier = modifier
            .tooltipForProfile(
                state = tooltipState,
                text = tooltipText,
                icon = AppIcons.tooltipIcon,
                tooltipColor = AppTheme.colors.primaryBackground,
                title = tooltipTitle,
            )
            .testTag("ProfileResult"),
    ) {
        ProfileSurface(modifier = Modifier) {
            // remember keeps a single interaction source across recompositions. Because padding
            // comes after clickable, the ripple and the tap target cover the padded area too.
            Row(
                modifier = Modifier
                    .testTag("ProfileBanner")
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = true, color = AppTheme.colors.primary),
                        onClick = { navigateAction.invoke() }
                    )
                    .padding(16.dp),
            ) {
                // An empty avatarUrl selects the placeholder variant, which takes iconSize instead
                // of imageSize. Both branches pass size 48, so the row keeps the same footprint.
                if (avatarUrl.isNotEmpty()) {
                    AvatarThumbnail(
                        avatarUrl = avatarUrl,
                        size = 48,
                        imageSize = 40
                    )
                } else {
                    AvatarThumbnail(
                        size = 48,
                        iconSize = 24
                    )
                }
                Spacer(modifier = Modifier.width(12.dp))
                // weight(1F) gives this column whatever width is left after the avatar, the 12 dp
                // spacer and the 32 dp chevron. A long name therefore wraps to two lines and then
                // ellipsizes.
                Column(
                    modifier = Modifier.weight(1F),
                ) {
                    Text(
                        modifier = Modifier.testTag("ProfileBannerFirstLastName"),
                        text = authorName,
                        style = AppTheme.typography.largeText,
                        color = AppTheme.colors.primary,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                    Text(
                        text = stringResource(StringIds.ProfileBannerSubtitle),
                        style = AppTheme.typography.smallText,
                        color = AppTheme.colors.blueTone
                    )
                }
                // An empty contentDescription marks the chevron as decorative; the row's click
                // handler carries the action.
                Icon(
                    painter = painterResource(AppIcons.chevronRight),
                    contentDescription = "",
                    modifier = Modifier
                        .size(32.dp)
                        .align(Alignment.CenterVertically),
                    tint = AppTheme.colors.primaryBackground
                )
            }
        }
    }
}

/**
 * The row layout matches the authorized card, but the subtitle comes before the title and there is
 * no tooltip. A row tap calls navigate, while the link text below opens the terms separately.
 */
@Composable
internal fun profileAgreementCard(
    modifier: Modifier = Modifier,
    navigate: () -> Unit = { Unit },
) {
    val navigator: LinkProcessor = koinInject()
    // The as cast requires the composition to be hosted in a ComponentActivity. It throws if
    // LocalActivity holds anything else or null.
    val context = LocalActivity.current as ComponentActivity
    // The title is read here because the link's onClick lambda is not composable, so
    // stringResource cannot be called inside it.
    val text = stringResource(StringIds.ProfileBannerTermsTitle)
    Column(
        modifier = modifier
            .testTag("ProfileResult"),
    ) {
        ProfileSurface(modifier = Modifier) {
            Row(
                modifier = Modifier
                    .testTag("ProfileBanner")
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = true, color = AppTheme.colors.primary),
                        onClick = { navigate.invoke() }
                    )
                    .padding(16.dp),
            ) {
                AvatarThumbnail(
                    size = 48,
                    iconSize = 24
                )
                Spacer(modifier = Modifier.width(12.dp))
                Column(
                    modifier = Modifier.weight(1F),
                ) {
                    Text(
                        text = stringResource(StringIds.ProfileBannerSubtitle),
                        style = AppTheme.typography.smallText,
                        color = AppTheme.colors.blueTone
                    )
                    Text(
                        modifier = Modifier.testTag("ProfileBannerEnter"),
                        text = stringResource(StringIds.ProfileBannerTitle),
                        style = AppTheme.typography.largeText,
                        color = AppTheme.colors.blues
                    )
                }
                Icon(
                    painter = painterResource(AppIcons.chevronRight),
                    contentDescription = "",
                    modifier = Modifier
                        .size(32.dp)
                        .align(Alignment.CenterVertically),
                    tint = AppTheme.colors.primaryBackground
                )
            }
        }
        // The 8 dp gap separates the caption and link from the surface above them.
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .testTag("ProfileBannerAgreementInfo"),
            text = stringResource(StringIds.ProfileBannerAgreementDescription),
            style = AppTheme.typography.captionText,
            color = AppTheme.colors.secondary,
        )
        // Passing null for interactionSource and indication gives this text a tap target with no
        // ripple. The captured navigator, context and title are used when it is tapped.
        Text(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .clickable(
                    interactionSource = null,
                    indication = null,
                    onClick = {
                        openTermsOfService(
                            navigator = navigator,
                            context = context,
                            text = text,
                        )
                    }
                )
                .testTag("ProfileBannerAgreementLink"),
            text = stringResource(StringIds.ProfileBannerAgreementLink),
            style = AppTheme.typography.captionText,
            color = AppTheme.colors.secondary,
            textDecoration = TextDecoration.Underline,
        )
    }
}

/**
 * Passes the activity, a parsed fixed external address and the resolved title to
 * LinkProcessor.openExternalLink. How the link is shown is decided by that processor.
 */
private fun openTermsOfService(
    navigator: LinkProcessor,
    context: ComponentActivity,
    text: String
) {
    navigator.openExternalLink(
        context = context,
        url = Uri.parse("https://recipes.example/about/tos"),
        title = text
    )
}

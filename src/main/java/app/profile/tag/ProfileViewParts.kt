package app.profile.tag

import android.content.Context
import android.net.Uri
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.navigation2.LinkProcessor
import app.profile.impl.ProfileState
import app.tooltip.TooltipState
import app.tooltip.tooltip
import badges.BadgeType
import coil3.compose.AsyncImage
import icons.AppIcons
import profile.actions.ScreenEvent
import profile.ui.ProfileScreen
import ru.x5.food.R
import ui2.AppTheme

// ProfileView reads the profile under these names: the screen counts as shown once the profile has
// loaded; the menu gets the discounts flag and the sections with a "new" badge.
internal val ProfileState.isVisible: Boolean get() = isSuccess
internal val ProfileState.discountsActive: Boolean get() = isDiscountsActive
internal val ProfileState.menuItems: Set<BadgeType> get() = showBadgeNew
internal val ProfileState.badgeCount: Int get() = showBadgeNew.size

/** The signed-in header of the profile tab: [authorizedProfileCard] under ProfileView's names. */
@Composable
internal fun ProfileHeader(
    showTooltip: Boolean,
    name: String,
    avatarUrl: String,
    tooltipState: TooltipState,
    onSettingsClick: () -> Unit,
    onHistoryClick: () -> Unit,
) = authorizedProfileCard(
    authorName = name,
    avatarUrl = avatarUrl,
    tooltipState = tooltipState,
    isAuthorized = showTooltip,
    navigateAction = onSettingsClick,
    actionBarAction = onHistoryClick,
)

/** The signed-out header of the profile tab: [profileAgreementCard]. */
@Composable
internal fun LoginButton(onClick: () -> Unit) = profileAgreementCard(navigate = onClick)

/**
 * The profile tab's menu: profile.ui.ProfileScreen's rows (favourites, comments, sales for
 * discount users, subscriptions and followers with their "new" badges, shopping list, orders).
 * Under it the second list of the menu ([ProfileMenuCards]: settings, rating, sharing, support,
 * about, documents, and for [isAuthorized] the sign-out row, which sends Logout); [badgeCount]
 * serves nothing yet.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun ProfileContent(
    isAuthorized: Boolean,
    discountsActive: Boolean,
    menuItems: Set<BadgeType>,
    badgeCount: Int,
    onEvent: (ScreenEvent) -> Unit,
) {
    Column {
        ProfileScreen(isSeller = discountsActive, showBadge = menuItems, onEvent = onEvent)
        Spacer(Modifier.height(16.dp))
        ProfileMenuCards(showExit = isAuthorized, onExit = { onEvent(ScreenEvent.Logout.INSTANCE) }, onEvent = onEvent)
    }
}

/**
 * Round avatar of the profile card: the image at [imageSize] dp when [avatarUrl] is given, else the
 * default user icon at [iconSize] dp, centred in a [size] dp circle.
 */
@Composable
internal fun AvatarThumbnail(avatarUrl: String? = null, size: Int, imageSize: Int = size, iconSize: Int = size) {
    Box(
        modifier = Modifier.size(size.dp).clip(CircleShape).background(AppTheme.colors.background),
        contentAlignment = Alignment.Center,
    ) {
        if (avatarUrl != null) {
            AsyncImage(
                model = avatarUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.size(imageSize.dp).clip(CircleShape),
            )
        } else {
            Image(painter = painterResource(AppIcons.avatarIcon), contentDescription = null, modifier = Modifier.size(iconSize.dp))
        }
    }
}

/** Texts of the profile card's tooltip (GUESS: the tree has none). */
internal object TooltipStrings {
    @StringRes
    val ProfileTooltipTitle: Int = R.string.profile_tooltip_title

    @StringRes
    val ProfileTooltipText: Int = R.string.profile_tooltip_text
}

/** The profile card's tooltip: app.tooltip's tooltip with its title, text and dismiss icon. */
internal fun Modifier.tooltipForProfile(
    state: TooltipState,
    text: String,
    icon: Int,
    tooltipColor: Color,
    title: String,
): Modifier = tooltip(
    state = state,
    subtitle = text,
    tooltipDismissIconResource = icon,
    tintDismissIconResource = tooltipColor,
    tooltipTitle = title,
)

/** Opens [url] (the terms page) through the deeplink processor with [title] as its title. */
internal fun LinkProcessor.openExternalLink(context: Context, url: Uri, title: String) =
    process(context = context, uri = url, title = title)

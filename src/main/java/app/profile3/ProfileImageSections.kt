/*
 * Provides a bottom sheet where the user chooses to change their avatar or cover image, and
 * registers that sheet as a navigation destination. profileImageSections adds a bottomSheet route
 * with a user id argument, and its content, SheetDestination.sheetContent, ends up calling
 * imageSectionEntry with that id. Each option row first reports a ChangeImageClick event through
 * the ProfileUiEvent receiver's onEvent, then navigates with NavDispatcher to the matching route.
 * optionItem is the shared row layout for both choices.
 */
package app.profile3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import com.google.accompanist.navigation.material.bottomSheet
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import app.analytics2.ProfileUiEvent
import app.navigation2.ArgName
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.resources.ids.StringIds
import app.ui.components3.StyledText as styledText
import icons.AppIcons
import ui2.AppTheme

/** Bottom-sheet sections for choosing which image to change (avatar/cover). */
@Composable
internal fun ProfileUiEvent.imageSectionEntry(userId: Int) {
    imageSectionBody(userId)
}

@Composable
private fun ProfileUiEvent.imageSectionBody(userId: Int) {
    // Children are centred, the column fills the sheet width, and 16dp of bottom padding separates
    // the last row from the sheet edge.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(
                    bottom = 16.dp,
                ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The event carries the user id as a string plus the "avatar" tag, so a userId of 42 sends
        // ("42", "avatar") before navigation starts.
        optionItem(
            icon = painterResource(AppIcons.avatarIcon),
            title = stringResource(StringIds.LabelAvatar),
            onClick = {
                onEvent(
                    ProfileUiEvent.UiEvent.ChangeImageClick(
                        userId.toString(),
                        "avatar",
                    ),
                )
                NavDispatcher.navigateTo(Route.ChangeAvatarScreen.path)
            },
        )
        // The order matches the avatar row: the event goes out with the "cover" tag first, then
        // navigation moves to the cover screen.
        optionItem(
            icon = painterResource(AppIcons.coverIcon),
            title = stringResource(StringIds.LabelCover),
            onClick = {
                onEvent(
                    ProfileUiEvent.UiEvent.ChangeImageClick(
                        userId.toString(),
                        "cover",
                    ),
                )
                NavDispatcher.navigateTo(Route.ChangeCoverScreen.path)
            },
        )
    }
}

@Composable
private fun optionItem(
    icon: Painter,
    title: String,
    onClick: () -> Unit,
) {
    // clickable comes before padding in the chain, so the touch target and the bounded ripple
    // cover the whole padded row, not just the icon and text.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = true),
                    onClick = onClick,
                )
                .padding(16.dp),
    ) {
        // The icon has no content description, so the title text beside it is the row's only
        // accessible label.
        Icon(
            painter = icon,
            contentDescription = null,
            tint = AppTheme.colors.primary,
        )
        Spacer(modifier = Modifier.width(8.dp))
        styledText(
            text = title,
            style = AppTheme.typography.bodyMedium,
        )
    }
}

/**
 * The opt-in is required because the accompanist bottomSheet builder is marked as an experimental
 * material navigation API.
 */
@OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)
internal fun NavGraphBuilder.profileImageSections() {
    bottomSheet(
        route = Route.ChangeProfileImage.path,
        arguments =
            listOf(
                navArgument(ArgName.USER_ID.key) {
                    // SheetDestination reads this argument with getInt, so the nav type must store
                    // an int for the id to come through rather than the 0 default.
                    type = ArgName.USER_ID.navType
                },
            ),
        content = SheetDestination.sheetContent,
    )
}

/*
 * Draws the avatar picker body: a three-column lazy grid, with an optional save button layered
 * over its bottom edge. While state.loading is true, the grid shows placeholder circles from
 * GridItems. Otherwise each avatar becomes a pageItem that loads avatar.imagePath and shows
 * renderEmptyStateContent until the image arrives. Avatar clicks and the save button both report
 * AvatarEvent values through onViewEvent. state.isButtonLoading drops avatar clicks and puts the
 * button into its loading state.
 */
package app.pages.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.imageloader2.AsyncImage as RemoteImage
import app.profile.avatar.AvatarEvent
import app.profile.avatar.ChangeAvatarScreenState
import app.resources.ids.StringIds
import ui2.AppTheme
import ui.button.ButtonEnabledState
import app.ui.buttons.PrimaryButton
import app.core3.thenIf
import icons.AppIcons

@Composable
fun pageGridEntry(state: ChangeAvatarScreenState, onViewEvent: (AvatarEvent) -> Unit) {

    // The button is drawn after the grid, so it is layered above the grid at the bottom edge of
    // the Box.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(8.dp),
            verticalArrangement = Arrangement.Top
        ) {
            if (state.loading) {
                // Placeholder cells while the avatars are loading
                repeat(21) {
                    item(
                        content = GridItems.itemContentSlot
                    )
                }
            } else {
                // An avatar is marked selected when its id equals state.selectedAvatar. Clicks are
                // dropped while isButtonLoading is true, so a click during a save sends no event.
                items(state.avatars) { avatar ->
                    pageItem(
                        text = avatar.imagePath,
                        selected = avatar.id == state.selectedAvatar,

                        onClick = {
                            if (!state.isButtonLoading)
                                onViewEvent(AvatarEvent.OnAvatarClick(avatar.id))
                        }
                    )
                }
            }
        }

        // Clicking sends AvatarEvent.OnRetryClick. The button state follows isButtonLoading:
        // LOADING while it is true, ENABLED otherwise.
        if (state.isShowSaveButton) {
            PrimaryButton(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(16.dp),
                text = stringResource(StringIds.LabelSave),
                state = if (state.isButtonLoading) ButtonEnabledState.LOADING else ButtonEnabledState.ENABLED,
                onClick = { onViewEvent(AvatarEvent.OnRetryClick.INSTANCE) }
            )
        }
    }
}

/**
 * Fills its slot and clips to a circle before drawing the background, so the rectangular fill
 * shows as a circle. A 40 dp placeholder icon, tinted with iconTint, sits in the middle.
 * RemoteImage shows this through GridItems.headerContentSlot.
 */
@Composable
internal fun renderEmptyStateContent() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(CircleShape)
            .background(AppTheme.colors.placeholderBackground, RectangleShape)
    ) {
        Image(
            painter = painterResource(AppIcons.placeholder),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .align(Alignment.Center),
            colorFilter = ColorFilter.tint(AppTheme.colors.iconTint)
        )
    }
}

/**
 * Draws one square avatar cell. The cell is padded 8 dp, and a selected cell gets a 2 dp accent
 * border with 16 dp corners inside that padding. The image is inset a further 16 dp and clipped to
 * a circle.
 */
@Composable
private fun pageItem(
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    val borderColor = AppTheme.colors.accent
    Box(
        modifier = Modifier
            .aspectRatio(1f)
            .padding(8.dp)
            .thenIf(selected) {
                border(2.dp, SolidColor(borderColor), RoundedCornerShape(16.dp))
            }
            // Only unselected avatars react to clicks
            .thenIf(!selected) {
                // Passing null for interactionSource and indication gives no ripple or press
                // feedback.
                clickable(interactionSource = null, indication = null, onClick = onClick)
            }
    ) {
        // text is used as the image URL, and GridItems.headerContentSlot is shown as the
        // placeholder.
        RemoteImage(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxSize()
                .clip(CircleShape),
            url = text,
            placeholder = GridItems.headerContentSlot
        )
        if (selected) {
            // The check badge is 16 dp, at the top-right corner. The background comes before the 2
            // dp padding, so the accent circle covers all 16 dp and the glyph is drawn in the
            // inner 12 dp.
            Icon(
                painter = painterResource(AppIcons.check),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(8.dp)
                    .size(16.dp)
                    .background(AppTheme.colors.accent, CircleShape)
                    .padding(2.dp),
                tint = AppTheme.colors.iconTint
            )
        }
    }
}

/**
 * Loading cell: a square whose 24 dp padding leaves a smaller circle of placeholderBackground. The
 * clip comes before the background, which turns the rectangular fill into a circle.
 */
@Composable
internal fun renderHeader() {
    Box(
        modifier = Modifier
            .aspectRatio(1f)
            .fillMaxSize()
            .padding(24.dp)
            .clip(CircleShape)
            .background(AppTheme.colors.placeholderBackground, RectangleShape)
    )
}

/*
 * Renders the cover picker: a scrolling column of wide cover cards, or 21 grey placeholder rows
 * while `state.loading` is true, with a save button drawn over the bottom of the list. Data flows
 * down from `ChangeCoverScreenState`, and every user input goes back up as a `CoverAction` through
 * `onViewEvent`. A card counts as selected when its id equals `state.selectedCover`. A selected
 * card gets a border and a check mark and takes no taps. While `isButtonLoading` is true, cover
 * taps are dropped and the button shows its loading state.
 */
package app.language

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.changecover.ChangeCoverScreenState
import app.changecover.CoverAction
import app.resources.ids.StringIds
import ui.button.ButtonEnabledState
import app.ui.buttons.PrimaryButton
import ui2.AppTheme
import icons.AppIcons
import app.imageloader2.AsyncImage as RemoteImage
import androidx.compose.foundation.lazy.LazyColumn
import app.core3.thenIf

@Composable
fun CoverListContent(state: ChangeCoverScreenState, onViewEvent: (CoverAction) -> Unit) {
    // The `Box` stacks the button on top of the list rather than below it, so the list keeps the
    // full height.
    Box(modifier = Modifier.fillMaxSize()) {
        // The 88.dp bottom padding lets the last card scroll up clear of the save button that
        // overlays the list's bottom edge.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 88.dp),
        ) {
            if (state.loading) {
                // Placeholder rows while the covers are loading
                repeat(21) {
                    item {
                        CoverItemPlaceholder()
                    }
                }
            } else {
                // Each item holds a card followed by its own 12.dp spacer, so there is a gap after
                // every card, including the last.
                items(state.covers) { cover ->
                    CoverItem(
                        imageUrl = cover.imagePath,
                        isSelected = cover.id == state.selectedCover,
                        onClick = {
                            if (!state.isButtonLoading) {
                                // This is only reached when no save is in progress, so the
                                // selection cannot change while the button is loading.
                                onViewEvent(CoverAction.OnCoverClick(cover.id))
                            }
                        },
                    )
                    Spacer(modifier = Modifier.size(12.dp))
                }
            }
        }
        // The save button sends `OnCloseClick`, and it switches to `LOADING` while
        // `isButtonLoading` is true.
        if (state.isShowSaveButton) {
            PrimaryButton(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(16.dp),
                text = stringResource(StringIds.LabelSave),
                state = if (state.isButtonLoading) ButtonEnabledState.LOADING else ButtonEnabledState.ENABLED,
                onClick = { onViewEvent(CoverAction.OnCloseClick.INSTANCE) },
            )
        }
    }
}

// Shown in place of a cover image until it has loaded
@Composable
private fun CoverImagePlaceholder() {
    // The placeholder fills the card's image area with the surface colour and centres a 40.dp icon
    // tinted `onPrimary`.
    val colors = AppTheme.colors
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(16.dp))
            .background(colors.surface),
    ) {
        Image(
            painter = painterResource(AppIcons.imagePlaceholder),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .align(Alignment.Center),
            colorFilter = ColorFilter.tint(colors.onPrimary),
        )
    }
}

/**
 * `aspectRatio(3.27f)` fixes the height from the width, so a card 327.dp wide is 100.dp tall. The
 * image is inset 8.dp and clipped at a 12.dp radius, which sits inside the 16.dp outer border
 * corners.
 */
@Composable
private fun CoverItem(imageUrl: String, isSelected: Boolean, onClick: () -> Unit) {
    val colors = AppTheme.colors
    val selectionColor = colors.primary
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(3.27f)
            .thenIf(isSelected) {
                // Only the selected card gets a border; unselected cards have none.
                border(2.dp, SolidColor(selectionColor), RoundedCornerShape(16.dp))
            }
            // The selected cover can't be clicked again
            .thenIf(!isSelected) {
                // Passing null for both `interactionSource` and `indication` means a tap shows no
                // ripple or press effect.
                clickable(interactionSource = null, indication = null, onClick = onClick)
            },
    ) {
        RemoteImage(
            Modifier
                .padding(8.dp)
                .fillMaxSize()
                .clip(RoundedCornerShape(12.dp)),
            imageUrl,
            contentScale = ContentScale.Crop,
            placeholder = { CoverImagePlaceholder() },
        )
        // The check mark is a 24.dp primary circle with a 2.dp `onPrimary` ring, set 16.dp in from
        // the top-end corner, with the icon padded 4.dp inside it.
        if (isSelected) {
            Icon(
                painter = painterResource(AppIcons.selectedMark),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(16.dp)
                    .size(24.dp)
                    .background(colors.primary, CircleShape)
                    .border(2.dp, SolidColor(colors.onPrimary), CircleShape)
                    .padding(4.dp),
                tint = colors.onPrimary,
            )
        }
    }
}

/**
 * The placeholder uses the same 3.27 ratio, 8.dp inset and surface colour as a real card, but the
 * loading rows have no spacer between them.
 */
@Composable
private fun CoverItemPlaceholder() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(3.27f)
            .padding(8.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(AppTheme.colors.surface),
    )
}

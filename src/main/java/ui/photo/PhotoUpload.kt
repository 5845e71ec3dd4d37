/*
 * Renders a photo slot from an UploadState. Idle hands the whole slot to emptyContent and returns;
 * the other three states stack layers in one Box over the photo loaded from state.uri. Later
 * children in that Box draw on top, so the image comes first, then the dim Overlay, then buttons
 * and text. There is no upload logic here: every tap goes to a caller callback. The only local
 * state is the delete-confirmation flag in the Uploaded branch.
 */
package ui.photo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.imageloader2.AsyncImage
import app.resize.ResizeMode
import app.ui.components3.StyledText
import icons.AppIcons
import ru.x5.food.R
import ru.x5.image_upload.UploadFailure
import ru.x5.image_upload.UploadState
import ui2.AppTheme

/**
 * A photo field's picture and upload state, in source form after ui/photo/PhotoUploadKt.kt's
 * compiled-form PhotoUploadItem (that file stays pending as the extra copy): Idle shows only
 * [emptyContent]; every other state draws the photo ([UploadState.uri]) with an overlay:
 * Progress - a progress ring and a cancel cross; Failed - change/delete buttons and a message with
 * its action (too large: pick another photo, else retry); Uploaded - change/delete buttons, delete
 * asks first.
 */
@Composable
fun PhotoUpload(
    modifier: Modifier = Modifier,
    state: UploadState,
    emptyContent: @Composable () -> Unit,
    onPickPhotoClick: () -> Unit,
    onDeletePhotoClick: () -> Unit,
    onCancelClick: () -> Unit,
    onRepeatUploadClick: () -> Unit,
) {
    // Idle gets no Box and no image, so modifier is not applied; emptyContent must size and place
    // itself.
    if (state is UploadState.Idle) {
        emptyContent()
        return
    }
    Box(modifier) {
        // The image sets the Box's size. It fills the width with no fixed height, so the height
        // comes from the loaded picture, and the overlays copy that size through matchParentSize.
        // The 16dp clip matches Overlay's corner radius.
        AsyncImage(
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).testTag("Image"),
            url = state.uri,
            contentScale = ContentScale.Crop,
            resizeMode = ResizeMode.FILL,
        )
        when (state) {
            is UploadState.Progress -> UploadProgress(state, onCancelClick)
            is UploadState.Failed -> {
                Overlay()
                // In Failed, a delete tap calls the callback at once; only the Uploaded branch
                // asks for confirmation first.
                PhotoActionRow(onDeletePhotoClick, onPickPhotoClick)
                // Only PayloadTooLarge sends the action to onPickPhotoClick; every other failure
                // value sends it to onRepeatUploadClick.
                if (state.error == UploadFailure.PayloadTooLarge) {
                    MessageText(
                        stringResource(R.string.photo_upload_too_large_title),
                        stringResource(R.string.photo_upload_too_large_action),
                        onPickPhotoClick,
                    )
                } else {
                    MessageText(
                        stringResource(R.string.photo_upload_error_title),
                        stringResource(R.string.button_retry),
                        onRepeatUploadClick,
                    )
                }
            }
            is UploadState.Uploaded -> {
                // Because remember sits inside this branch, its value is dropped when the state
                // leaves Uploaded, so a later return to Uploaded starts with the dialog closed.
                var showDialog by remember { mutableStateOf(false) }
                if (showDialog) {
                    // Dismissing (outside tap or back) and the Cancel button only close the
                    // dialog. onDeletePhotoClick runs only from the confirm button, after the flag
                    // is cleared.
                    AlertDialog(
                        modifier = Modifier.testTag("DeletePhotoAlert"),
                        onDismissRequest = { showDialog = false },
                        text = { StyledText(text = stringResource(R.string.photo_upload_delete_question)) },
                        confirmButton = {
                            TextButton(modifier = Modifier.testTag("DeletePhotoConfirmBtn"), onClick = {
                                showDialog = false
                                onDeletePhotoClick()
                            }) { StyledText(text = stringResource(R.string.delete), color = AppTheme.colors.error) }
                        },
                        dismissButton = {
                            TextButton(modifier = Modifier.testTag("DeletePhotoDismissBtn"), onClick = { showDialog = false }) {
                                StyledText(text = stringResource(R.string.label_act_cancel))
                            }
                        },
                    )
                }
                // Named arguments are needed here because the row takes delete before change; the
                // delete tap only opens the dialog above.
                PhotoActionRow(onDeleteClick = { showDialog = true }, onChangeClick = onPickPhotoClick)
            }
            // Not reached, since Idle returned at the top; it keeps the when covering every state.
            UploadState.Idle -> Unit
        }
    }
}

@Composable
private fun androidx.compose.foundation.layout.BoxScope.Overlay() {
    // matchParentSize takes the Box size after the image is measured, so the dim layer covers the
    // photo without changing the Box's size.
    Box(Modifier.matchParentSize().background(AppTheme.colors.overlay, RoundedCornerShape(16.dp)))
}

@Composable
private fun androidx.compose.foundation.layout.BoxScope.UploadProgress(progress: UploadState.Progress, onCancelClick: () -> Unit) {
    Overlay()
    Box(Modifier.matchParentSize(), contentAlignment = Alignment.Center) {
        // Exactly 0 shows an indeterminate ring; any other value animates to it.
        if (progress.progress == 0f) {
            CircularProgressIndicator(Modifier.size(42.dp), color = Color.White, strokeWidth = 3.dp)
        } else {
            // On first composition the animation starts at the current value, so the ring shows
            // the first non-zero progress at once and animates only later changes, e.g. 0.3 to
            // 0.6. A drop back to exactly 0 leaves this branch and discards the animation.
            val animated by animateFloatAsState(progress.progress, label = "upload")
            CircularProgressIndicator(progress = { animated }, modifier = Modifier.size(42.dp), color = Color.White, strokeWidth = 3.dp)
        }
        // The 24dp cross is drawn after the 42dp ring in the same centred Box, so it sits inside
        // the ring. Only the cross is clickable, not the ring.
        Image(
            painter = painterResource(AppIcons.close),
            contentDescription = null,
            modifier = Modifier.size(24.dp).clickable(onClick = onCancelClick),
            colorFilter = ColorFilter.tint(Color.White),
        )
    }
}

@Composable
private fun PhotoActionRow(onDeleteClick: () -> Unit, onChangeClick: () -> Unit) {
    // End arrangement packs both buttons to the right. With 16dp end padding on each, delete sits
    // 16dp from the edge and 16dp to the right of change.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
        ActionButton(Modifier.padding(top = 16.dp, end = 16.dp).testTag("ChangePhoto"), AppIcons.update, onChangeClick)
        ActionButton(Modifier.padding(top = 16.dp, end = 16.dp).testTag("DeletePhoto"), AppIcons.delete, onDeleteClick)
    }
}

// Round 32dp button with a tinted 24dp icon.
@Composable
private fun ActionButton(modifier: Modifier, icon: Int, onClick: () -> Unit) {
    // The caller's padding comes before size, clip and clickable, so it lies outside the button.
    // With 16dp top and end padding each cell is 48dp, but only the inner 32dp square is drawn and
    // tappable.
    Box(
        modifier.size(32.dp).clip(RoundedCornerShape(12.dp)).background(AppTheme.colors.overlay).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Image(painterResource(icon), contentDescription = null, modifier = Modifier.size(24.dp), colorFilter = ColorFilter.tint(Color.White))
    }
}

// Centered title with a clickable action text below it.
@Composable
private fun androidx.compose.foundation.layout.BoxScope.MessageText(title: String, action: String, onActionClick: () -> Unit) {
    Column(Modifier.matchParentSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        StyledText(Modifier.padding(horizontal = 16.dp), title, AppTheme.typography.title, TextAlign.Center, color = Color.White)
        // padding comes before clickable, so the 8dp gap above the action text is not part of its
        // tap area.
        StyledText(
            Modifier.padding(top = 8.dp).clickable(onClick = onActionClick),
            action,
            AppTheme.typography.body,
            color = AppTheme.colors.link,
        )
    }
}

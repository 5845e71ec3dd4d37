/*
 * Renders the ready-dish photo block of a recipe form: a title, a PhotoUpload driven by the
 * PhotoField's upload state, and an optional error caption. ReadyDishPhoto collects two flows from
 * the PhotoField and routes user actions either straight back into the field (delete) or out to
 * the caller as FormAction events and pick requests. ReadyDishPhotoLoadSection is passed to
 * PhotoUpload as its empty content and hides the soft keyboard before forwarding the pick click.
 */
package app.ingredients.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.recipe.form.FormAction
import app.recipe.form.PhotoField
import app.recipe.form.R
import app.ui.buttons.SecondaryButton
import androidx.compose.foundation.BorderStroke
import app.ui.components3.StyledText
import ui2.AppTheme
import icons.AppIcons
import ui.photo.PhotoUpload
import app.ui.resources.R as ResourcesR
import testing.withTestTag as addTestTag
import ru.x5.image_upload.UploadState

/**
 * Recomposes whenever the field's error or upload state emits; picking and uploading are left to
 * the caller, which receives the PhotoField itself so it knows which field the request is for.
 */
@Composable
fun ReadyDishPhoto(
    modifier: Modifier = Modifier,
    photo: PhotoField,
    onViewEvent: (FormAction) -> Unit,
    onPickPhotoClick: (PhotoField) -> Unit,
) {
    // Holds a string resource id or null; null means no error caption is drawn below the upload
    // area.
    val error by photo.errorState.collectAsState()
    // Collected here only to drive PhotoUpload's display; the click handlers below read the flow
    // directly instead.
    val uploadState by photo.valueFlow.collectAsState()

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .addTestTag("UgcReadyDishPhoto")
    ) {
        StyledText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp, bottom = 8.dp)
                .addTestTag("UgcReadyDishPhotoLabel"),
            text = stringResource(R.string.ugc_ready_dish_photo_title),
            style = AppTheme.typography.title,
        )

        // The empty-content section and PhotoUpload's own pick button both call onPickPhotoClick
        // with the same field.
        PhotoUpload(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppTheme.dimensions.contentPadding),
            state = uploadState,
            emptyContent = {
                ReadyDishPhotoLoadSection(
                    onClick = { onPickPhotoClick(photo) },
                )
            },
            onPickPhotoClick = { onPickPhotoClick(photo) },
            onDeletePhotoClick = { photo.setPhoto(UploadState.Idle) },
            onCancelClick = {
                onViewEvent(FormAction.CancelUploadingPhoto(photo.valueFlow.value.uri))
            },
            onRepeatUploadClick = {
                val value = photo.valueFlow.value
                onViewEvent(FormAction.StartUploadingPhoto(value.uri, photo))
            },
        )

        if (error != null) {
            StyledText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp),
                text = stringResource(error!!),
                style = AppTheme.typography.caption,
                color = AppTheme.colors.error,
            )
        }
    }
}

@Composable
fun ReadyDishPhotoLoadSection(onClick: () -> Unit = {}) {
    // May be null when no keyboard controller is available, which the safe call on hide()
    // tolerates.
    val keyboardController = LocalSoftwareKeyboardController.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppTheme.dimensions.contentPadding)
            .background(AppTheme.colors.backgroundSecondary, RoundedCornerShape(16)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = rememberVectorPainter(AppIcons.ImagePlaceholder),
            contentDescription = null,
            colorFilter = ColorFilter.tint(AppTheme.colors.iconSecondary),
        )

        SecondaryButton(
            modifier = Modifier
                .height(45.dp)
                .addTestTag("UgcReadyDishLoadPhotoBtn"),
            text = stringResource(ResourcesR.string.ugc_ready_dish_load_photo_btn),
            border = BorderStroke(1.dp, AppTheme.colors.accent),
            onClick = {
                // Close the keyboard before opening the photo picker
                keyboardController?.hide()
                onClick()
            },
        )

        // Both captions below share the same padding, caption style and centred alignment.
        StyledText(
            modifier = Modifier
                .padding(start = 24.dp, top = 12.dp, end = 24.dp)
                .addTestTag("UgcReadyDishPhotoFormatDescription"),
            text = stringResource(R.string.ugc_ready_dish_photo_format_description),
            style = AppTheme.typography.caption,
            textAlign = TextAlign.Center,
        )

        StyledText(
            modifier = Modifier
                .padding(start = 24.dp, top = 12.dp, end = 24.dp)
                .addTestTag("UgcReadyDishPhotoNetworkDescription"),
            text = stringResource(R.string.ugc_ready_dish_photo_network_description),
            style = AppTheme.typography.caption,
            textAlign = TextAlign.Center,
        )
    }
}

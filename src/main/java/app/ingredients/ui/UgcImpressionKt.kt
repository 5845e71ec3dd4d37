/*
 * Composes the impression part of the recipe form: a title, a fixed description, a text field
 * bound to the form's description, and a photo block. The photo block's actions go through small
 * helper functions that read the form's photo when each action fires. This way the callbacks get
 * the current photo and upload state, not the ones present at composition. resetUploadState is
 * public so other code can clear the upload state without drawing the view.
 */
package app.ingredients.ui

import app.ingredients.ui.stepPhoto as StepPhoto
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import testing.withTestTag as autotestTag
import app.ui.components3.StyledText as AppText
import ui2.AppTheme
import ru.x5.image_upload.UploadState
import app.recipe.form.IdentifiedForm
import app.recipe.form.PhotoDefaults
import app.recipe.form.PhotoField

/**
 * Passes the form's photo to the caller's pick handler.
 */
public fun invokeImpression(callback: (PhotoField) -> Unit, impression: IdentifiedForm): Unit = invokeImpressionClick(callback, impression)

/**
 * Passes the current upload state, read when the call is made, to the cancel handler.
 */
public fun invokeImpressionValue(callback: (UploadState) -> Unit, impression: IdentifiedForm): Unit = invokeWithValue(callback, impression)

public fun invokeImpressionSource(callback: (PhotoField) -> Unit, impression: IdentifiedForm): Unit = invokeImpressionCallback(callback, impression)

/**
 * Also used as kind 0 of ProviderFactory.
 */
public fun resetUploadState(impression: IdentifiedForm): Unit = clearUploadState(impression)

@Composable
public fun impressionContent(
    impression: IdentifiedForm,
    isTitleAlt: Boolean,
    onPickPhotoClick: (PhotoField) -> Unit,
    onCancelUploadPhotoClick: (UploadState) -> Unit,
    onRepeatUploadPhotoClick: (PhotoField) -> Unit
) {
    val title = if (isTitleAlt) {
        androidx.compose.ui.res.stringResource(PhotoDefaults.impressionTitleAlt)
    } else {
        androidx.compose.ui.res.stringResource(PhotoDefaults.impressionTitle)
    }
    AppText(
        modifier = Modifier.padding(top = 24.dp).padding(horizontal = 16.dp).autotestTag("UgcImpressionTitle"),
        text = title,
        style = AppTheme.typography.headline
    )
    AppText(
        modifier = Modifier.padding(horizontal = 16.dp).padding(top = 24.dp).autotestTag("UgcImpressionDescription"),
        text = androidx.compose.ui.res.stringResource(PhotoDefaults.impressionDescription),
        style = AppTheme.typography.bodySmall
    )
    // The input hint switches on the same flag as the title, so the two always match.
    val stepHint = if (isTitleAlt) {
        androidx.compose.ui.res.stringResource(PhotoDefaults.impressionStepHintAlt)
    } else {
        androidx.compose.ui.res.stringResource(PhotoDefaults.impressionStepHint)
    }
    // The field reads and writes the form's description state directly, so typed text is kept on
    // the form.
    StepDescription(
        modifier = Modifier.padding(top = 14.dp).padding(horizontal = 16.dp),
        inputModifier = Modifier.autotestTag("UgcImpressionStepDescription"),
        counterModifier = Modifier.autotestTag("UgcImpressionStepDescriptionMaxLength"),
        state = impression.description,
        placeholder = stepHint
    )
    // The second action only resets the upload state to Idle and calls no caller handler. The
    // other three actions forward to onPickPhotoClick, onCancelUploadPhotoClick and
    // onRepeatUploadPhotoClick.
    StepPhoto(
        Modifier.padding(horizontal = 16.dp).autotestTag("UgcImpressionStepPhoto"),
        impression.photo,
        { invokeImpression(onPickPhotoClick, impression) },
        { resetUploadState(impression) },
        { invokeImpressionValue(onCancelUploadPhotoClick, impression) },
        { invokeImpressionSource(onRepeatUploadPhotoClick, impression) }
    )
}

private fun invokeImpressionClick(callback: (PhotoField) -> Unit, impression: IdentifiedForm): Unit = callback.invoke(impression.photo)

private fun clearUploadState(impression: IdentifiedForm): Unit {
    val uploadState = impression.photo.uploadState
    // Writing Idle replaces whatever upload state was there before, whether it was in progress,
    // finished or failed.
    uploadState.value = UploadState.Idle
}

/**
 * The state is read at call time, so the handler gets the state present when the user tapped.
 */
private fun invokeWithValue(callback: (UploadState) -> Unit, impression: IdentifiedForm): Unit = callback.invoke(impression.photo.uploadState.value)

private fun invokeImpressionCallback(callback: (PhotoField) -> Unit, impression: IdentifiedForm): Unit = callback.invoke(impression.photo)

/*
 * Builds the cooking-steps section of a recipe form as lazy-list items: a header, one item per
 * step form with dividers between steps, and a closing item with a section divider and an add-step
 * button. Each step shows a numbered badge, a delete icon that can be hidden, a description text
 * field and a photo area. The photo area follows the photo field's upload-state and error flows.
 * Per-step callbacks are small function objects held in remember, keyed on the step and its
 * listeners, so each step keeps the same instances across recompositions until a key changes.
 * Deleting goes through StepClickDispatcher, which asks for confirmation only when the step is not
 * empty.
 */
package app.ingredients.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.recipe.form.IdentifiedForm
import app.recipe.form.PhotoField
import app.recipe.form.R
import app.recipe.form.RecipeFormList
import app.ui.card.AppCard
import icons.AppIcons
import ui2.AppTheme.colors as Palette
import ru.x5.image_upload.UploadState
import androidx.compose.ui.platform.testTag
import app.ui.components3.StyledText as TextContent
import app.ingredients.ui.divider as FormSectionDivider
import app.ingredients.ui.TextButton as AddButton
import ui2.AppTheme
import ui.photo.PhotoUpload

/**
 * Emits items into the caller's LazyColumn rather than drawing content itself. The caller's
 * modifier goes on the header, on the dividers between steps and on the bottom divider, while step
 * rows build their own modifier with 16dp horizontal padding.
 */
fun LazyListScope.addCookingSteps(
    modifier: Modifier,
    steps: RecipeFormList,
    addIndexAddDeleteAnimations: Boolean,
    isPortrait: Boolean,
    showDeleteStepDialog: (Int) -> Unit,
    onDeleteStepClick: (Int) -> Unit,
    photoListener: IPhotoListener,
    textFieldFocus: (androidx.compose.ui.geometry.Offset) -> Unit,
) {
    item {
        Column(
            modifier = modifier,
        ) {
            TextContent(
                text = stringResource(R.string.ugc_title_cooking_guide),
                style = AppTheme.typography.sectionName,
            )
            TextContent(
                modifier = Modifier.padding(bottom = 24.dp),
                text = stringResource(R.string.ugc_description_cooking_guide),
                style = AppTheme.typography.info,
                color = AppTheme.colors.textSecondaryColor,
            )
        }
    }

    // The shown step number (index + 1) and the test tags come from the position, so removing a
    // step renumbers every step after it.
    itemsIndexed(steps.forms) { index, step ->
        val fieldPrefix = "UgcCookingStep"
        // Cancel and retry go to photoListener with the step's photo field. Deleting a photo only
        // resets that field's upload state to Idle and never tells the listener.
        cookingStepItem(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .testTag("$fieldPrefix${index}"),
            number = index + 1,
            step = step,
            addIndexAddDeleteAnimations = addIndexAddDeleteAnimations,
            isPortrait = isPortrait,
            onDeleteStepClick = remember(step, showDeleteStepDialog, onDeleteStepClick) {
                // Rebuilt only when the step or either delete callback changes. Otherwise
                // recomposition reuses the same dispatcher.
                StepClickDispatcher(
                    step = step,
                    showDeleteStepDialog = showDeleteStepDialog,
                    onDeleteStepClick = onDeleteStepClick,
                )
            },
            onPickPhotoClick = remember(photoListener, step) { StepPhotoPickHandler(photoListener, step) },
            onDeletePhotoClick = remember(step) { UploadStateResetAction(step) },
            onCancelClick = remember(photoListener, step) { PhotoDeleteAction(photoListener, step) },
            onRepeatUploadClick = remember(photoListener, step) { PhotoRepeatUploadAction(photoListener, step) },
            textFieldFocus = textFieldFocus,
        )

        // The divider goes only between steps. With 3 steps, lastIndex is 2, so dividers follow
        // indices 0 and 1 and none follows the last one.
        val isLast = index >= steps.forms.lastIndex

        if (!isLast) {
            Divider(
                modifier = modifier.padding(vertical = 24.dp),
                color = AppTheme.colors.dividerColor,
            )
        }
    }
    item {
        FormSectionDivider(
            modifier = modifier.padding(top = 24.dp, bottom = 10.dp),
        )
        // The button turns off once the list holds 17 forms. At 16 it is still on, and one tap of
        // addForm brings the count to 17 and turns it off.
        AddButton(
            modifier = Modifier
                .padding(start = 8.dp)
                .testTag("UgcCookingStepAddBtn"),
            text = stringResource(R.string.ugc_button_add_cooking_step),
            enable = steps.forms.count() < 17,
            onClick = {
                steps.addForm()
            },
        )
    }
}

/**
 * number is 1-based and is used for the badge text and for every test tag in the row. The delete
 * icon appears only when addIndexAddDeleteAnimations is true.
 */
@Composable
fun cookingStepItem(
    modifier: Modifier = Modifier,
    number: Int,
    step: IdentifiedForm,
    addIndexAddDeleteAnimations: Boolean,
    isPortrait: Boolean,
    onDeleteStepClick: (Int) -> Unit,
    onPickPhotoClick: (IdentifiedForm) -> Unit,
    onDeletePhotoClick: () -> Unit,
    onCancelClick: () -> Unit,
    onRepeatUploadClick: () -> Unit,
    textFieldFocus: (androidx.compose.ui.geometry.Offset) -> Unit,
) {
    Column(
        modifier = modifier,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .height(32.dp)
                    .background(AppTheme.colors.accentBackground, RoundedCornerShape(12.dp))
                    .testTag("UgcCookingStepBubble$number"),
                contentAlignment = Alignment.Center,
            ) {
                TextContent(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    text = stringResource(R.string.ugc_cooking_step_number, number),
                    style = AppTheme.typography.stepNumber,
                    color = Palette.onAccent,
                )
            }
            // number - 1 turns the shown number back into the list index, so step 3 reports index
            // 2.
            if (addIndexAddDeleteAnimations) {
                IconButton(
                    onClick = { onDeleteStepClick(number - 1) },
                    modifier = Modifier.size(32.dp),
                ) {
                    Icon(
                        painter = painterResource(AppIcons.delete),
                        contentDescription = null,
                    )
                }
            }
        }

        // Portrait uses the plain name label. Otherwise the optional-name label becomes the
        // field's placeholder.
        val nameLabel = if (isPortrait) {
            stringResource(R.string.ugc_step_name_label)
        } else {
            stringResource(R.string.ugc_step_name_optional_label)
        }
        TextFieldForm(
            modifier = Modifier
                .padding(top = 14.dp)
                .testTag("UgcCookingStepDescription$number"),
            labelModifier = Modifier.testTag("UgcCookingStepDescriptionLabel$number"),
            maxLengthModifier = Modifier.testTag("UgcCookingStepDescriptionMaxLength$number"),
            form = step.descriptionField,
            placeholder = nameLabel,
            textFieldFocus = textFieldFocus,
        )

        // The no-argument pick callback that stepPhoto expects is adapted here by passing this
        // row's step to the caller's callback.
        stepPhoto(
            modifier = Modifier.testTag("UgcCookingStepPhoto$number"),
            photo = step.photo,
            onPickPhotoClick = { onPickPhotoClick(step) },
            onDeletePhotoClick = onDeletePhotoClick,
            onCancelClick = onCancelClick,
            onRepeatUploadClick = onRepeatUploadClick,
        )
    }
}

/**
 * Collecting both flows as state makes this composable recompose whenever the upload state or the
 * error changes.
 */
@Composable
fun stepPhoto(
    modifier: Modifier = Modifier,
    photo: PhotoField,
    onPickPhotoClick: () -> Unit,
    onDeletePhotoClick: () -> Unit,
    onCancelClick: () -> Unit,
    onRepeatUploadClick: () -> Unit,
) {
    val state by photo.uploadState.collectAsState()
    val error by photo.error.collectAsState()

    // The heading shows only while no upload is in progress or finished. isRecommended picks which
    // of the two label strings it uses.
    if (state is UploadState.Idle) {
        val labelResId = if (photo.isRecommended()) {
            R.string.ugc_label_add_cooking_guide_photo_recommended
        } else {
            R.string.ugc_label_add_cooking_guide_photo
        }
        TextContent(
            modifier = modifier.padding(top = 16.dp),
            text = stringResource(labelResId),
            style = AppTheme.typography.title,
        )
    }

    // The 16dp top gap sits outside the full-width area, because it comes before fillMaxWidth. The
    // theme photo padding comes after, so it falls inside that area.
    val stateModifier = modifier
        .padding(top = 16.dp)
        .fillMaxWidth()
        .padding(AppTheme.dimensions.photoPadding)

    // The add-photo tile given as emptyContent and PhotoUpload's own pick action both lead to the
    // same onPickPhotoClick.
    PhotoUpload(
        modifier = stateModifier,
        state = state,
        emptyContent = {
            actionRow(
                modifier = modifier.padding(top = 12.dp),
                onClick = { onPickPhotoClick() },
            )
        },
        onPickPhotoClick = { onPickPhotoClick() },
        onDeletePhotoClick = onDeletePhotoClick,
        onCancelClick = onCancelClick,
        onRepeatUploadClick = onRepeatUploadClick,
    )

    // A property delegated through by cannot be smart-cast, so the error is copied to a local
    // before the null check. It holds a string resource id, and null means no error.
    val supportingResource = error
    if (supportingResource != null) {
        TextContent(
            modifier = modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            text = stringResource(supportingResource),
            style = AppTheme.typography.error,
            color = AppTheme.colors.errorColor,
        )
    }
}

@Composable
fun actionRow(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // This can be null when no software keyboard controller is available, which is why the click
    // handler calls hide with ?.
    val keyboardController = LocalSoftwareKeyboardController.current
    // The card has a fixed 70 by 53 dp size, so a longer label is bounded by that box.
    AppCard(
        modifier = modifier.size(70.dp, 53.dp),
        cornerRadius = 12.dp,
    ) {
        // The click area is this Column inside AppCard, so it only covers the content box.
        Column(
            modifier = Modifier.clickable(
                onClick = {
                    // Close the keyboard before handing the click on
                    keyboardController?.hide()
                    onClick()
                },
            ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(AppIcons.addPhoto),
                contentDescription = null,
                colorFilter = ColorFilter.tint(AppTheme.colors.primaryColor),
            )
            TextContent(
                text = stringResource(R.string.photo_icon_description),
                style = AppTheme.typography.buttonText,
                textAlign = TextAlign.Center,
                color = AppTheme.colors.primaryColor,
            )
        }
    }
}

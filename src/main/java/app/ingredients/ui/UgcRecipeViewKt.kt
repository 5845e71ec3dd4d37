/*
 * Renders the recipe-submission form as one scrolling list and turns user actions into
 * `FormAction` events or navigation callbacks. `UgcRecipeView` draws nothing until the state holds
 * a recipe. It then reads the email and promo-code flows and lays out the sections in a fixed
 * order. Confirmation dialogs for leaving and for deleting a step or an ingredient are driven by
 * `MutableState` holders remembered in the screen; each dialog is visible while its holder is set
 * and hidden when it is cleared. The "sent" dialog follows `state.isSent`. Ingredient reordering
 * and deletion change `recipe.ingredients.items` in place, while step removal, photo actions and
 * sending go through `onViewEvent`.
 */
package app.ingredients.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.core.view.HapticFeedbackConstantsCompat
import androidx.core.view.ViewCompat
import app.recipe.form.FormAction
import app.recipe.form.PhotoField
import app.recipe.form.UgcRecipe
import app.recipe.form.SendingRecipeState as UgcRecipeState
import app.recipe.form.UgcRecipeStrings
import app.recipe.form.isEmpty
import app.resize.ResizeMode
import app.review.ReviewLauncher
import app.review.ReviewTrigger
import app.food2.AppBar as FoodTopAppBar
import app.ui.buttons.PrimaryButton as FoodButton
import androidx.compose.ui.res.stringResource
import app.ui.LocalActivity as LocalHostActivity
import dialogs.FoodAlertDialog
import app.imageloader2.AsyncImage as RemoteImage
import app.ui.ingredient.UgcIngredient as IngredientRowItem
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import sh.calvin.reorderable.rememberReorderableLazyListState
import commonres.CommonStrings
import testing.withTestTag as uiTestTag
import app.ui.components3.StyledText as FoodText
import ui2.AppTheme as FoodTheme
import ui.button.ButtonEnabledState
import app.ingredients.ui.showPromoCodeFilled as PromoCodeFilled
import app.ingredients.ui.showPromoCodeAgreement as PromoCodeAgreement
import app.ingredients.ui.ReadyDishPhoto as MainPhotoView
import app.ingredients.ui.impressionContent
import app.ingredients.ui.EmailFilledView as UgcEmailFilled
import app.ingredients.ui.ingredientsList as ingredientList
import app.ingredients.ui.addCookingSteps as cookingStepList

/**
 * Each call composes the dialogs, back handling and list from the current state. All text-field
 * focus callbacks write to one shared position, which drives keyboard-avoidance scrolling.
 */
@Composable
fun UgcRecipeView(
    state: UgcRecipeState,
    onKitchenClick: () -> Unit,
    onAddIngredientClick: () -> Unit,
    onAddPromoCodeClick: () -> Unit,
    onAddEmailClick: () -> Unit,
    onRemovePromoCodeClick: () -> Unit,
    onEditPromoCodeClick: () -> Unit,
    pickPhotoClick: () -> Unit,
    popBack: () -> Unit,
    onUsefulLinksClick: () -> Unit,
    onViewEvent: (FormAction) -> Unit,
) {
    // With no recipe the function returns before anything is composed, so no dialog, back handler
    // or list is shown for that state.
    val recipe = state.recipe ?: return
    // `collectAsState` subscribes to the email text and selected promo-code flows, so a change in
    // either recomposes the screen.
    val email = recipe.email.text.collectAsState().value
    val promoCode = recipe.promoCode.selected.collectAsState().value
    val hasPromoCode = promoCode != null

    // Set to true only by `guardAuthorized` when the recipe is not empty, and reset by the
    // dialog's dismiss action.
    val leaveAllowed = remember { mutableStateOf(false) }
    leaveDialogContent(leaveAllowed, popBack)

    // Holds the index of the step waiting for delete confirmation; null keeps the dialog hidden.
    val stepToDelete = remember { mutableStateOf<Int?>(null) }
    // On confirm the stored index is sent as `RemoveStep`, then the holder is cleared.
    ingredientInputDialogContent(stepToDelete) { onViewEvent(FormAction.RemoveStep(it)) }

    // Holds the ingredient row waiting for delete confirmation; a non-null value shows the dialog.
    val ingredientToDelete = remember { mutableStateOf<IngredientRowItem?>(null) }
    deleteIngredientDialogContent(ingredientToDelete, recipe)

    // Used to launch the suspend `scrollBy` from the list builder, which cannot suspend itself.
    val scope = rememberCoroutineScope()
    // Position of the last focused field; used to scroll it above the keyboard
    var focusedFieldPosition by remember { mutableStateOf(Offset(0f, 0f)) }

    // Composed on every pass but shown only when `isSent` is exactly true, so both null and false
    // hide it.
    recipeSubmitButtonContent(state, popBack)

    // Remembered without keys, so the same callbacks object is kept across recompositions of this
    // screen.
    val photoCallbacks = remember {
        object : PhotoCallbacks {
            override fun onRetryClick(photo: PhotoField) {
                // The retry reuses the id of the photo's current upload state, so the restarted
                // upload is tracked under that same id.
                val uploadState = photo.uploadState.value
                onViewEvent(FormAction.StartUploadingPhoto(uploadState.id, photo))
            }

            override fun onPickClick(photo: PhotoField) {
                // The form is told which photo field is being filled before the external picker is
                // opened.
                onViewEvent(FormAction.PickPhoto(photo))
                pickPhotoClick()
            }

            override fun onCancelClick(photo: PhotoField) {
                onViewEvent(FormAction.CancelUploadingPhoto(photo.uploadState.value.id))
            }
        }
    }

    // Always enabled, so the system back press is routed through the same guard as the top bar's
    // back arrow while this screen is composed.
    BackHandler(true) { guardAuthorized(state, recipe, leaveAllowed, popBack) }

    val promoImageVisible = remember { mutableStateOf(false) }
    // Re-runs only when the selected code string changes. The banner is shown only when both the
    // code and the image URL are non-blank.
    LaunchedEffect(promoCode?.code) {
        promoImageVisible.value = promoCode != null &&
            !promoCode.code.isNullOrBlank() &&
            !promoCode.imageUrl.isNullOrBlank()
    }

    Box {
        Column(Modifier.uiTestTag("UgcCreating")) {
            val iconTint = ColorFilter.tint(FoodTheme.colors.iconPrimary)
            val title = stringResource(UgcRecipeStrings.screenTitle)
            FoodTopAppBar(
                title = title,
                onBack = { guardAuthorized(state, recipe, leaveAllowed, popBack) },
                backIconColorFilter = iconTint,
                actions = {
                    IconButton(
                        onClick = onUsefulLinksClick,
                        modifier = Modifier.padding(16.dp).size(24.dp).uiTestTag("UgcCreatingInfoBtn"),
                    ) {
                        Icon(Icons.Outlined.Info, contentDescription = null)
                    }
                },
            )

            val view = LocalView.current
            val listState = rememberLazyListState()
            // Items are located by comparing list elements with the dragged keys. For example,
            // with [A, B, C] and C dropped on A, `fromIndex` is 2 and `toIndex` is 0, so
            // `removeAt(2)` followed by `add(0, C)` gives [C, A, B]. If either key is not found,
            // the list is left unchanged, but the haptic tick still fires.
            val reorderState = rememberReorderableLazyListState(listState) { from, to ->
                val ingredients = recipe.ingredients.items
                val toIndex = ingredients.indexOfFirst { it == to.key }
                val fromIndex = ingredients.indexOfFirst { it == from.key }
                if (toIndex != -1 && fromIndex != -1) {
                    ingredients.add(toIndex, ingredients.removeAt(fromIndex))
                }
                ViewCompat.performHapticFeedback(view, HapticFeedbackConstantsCompat.SEGMENT_FREQUENT_TICK)
            }

            // Deletion is off when only one step remains, and with a promo code it is also off at
            // exactly three steps. For example, with a promo code, 3 steps gives false and 4 gives
            // true; without a promo code, 3 steps gives true.
            val canDeleteSteps = recipe.steps.items.size != 1 &&
                (!hasPromoCode || recipe.steps.items.size != 3)
            val ime = imeInsets()

            LazyColumn(
                modifier = Modifier.background(FoodTheme.colors.backgroundPrimary, RectangleShape),
                state = listState,
            ) {
                // This runs each time the list content is rebuilt. The delta is the focused
                // field's y minus the keyboard's bottom inset; for example, 900 − 600 = 300
                // scrolls by 300 px. Resetting the position to zero afterwards makes the next
                // delta negative, so the same scroll is not repeated.
                if (ime.isVisible) {
                    val scrollDelta = focusedFieldPosition.y - ime.layoutInsets.bottom
                    if (scrollDelta > 0f) {
                        scope.launch {
                            listState.scrollBy(scrollDelta)
                            focusedFieldPosition = Offset(0f, 0f)
                        }
                    }
                }

                // The promo banner sits above all other content, and the 32 dp spacer is drawn
                // whether or not the banner is visible.
                item {
                    if (promoImageVisible.value) {
                        RemoteImage(
                            Modifier.height(140.dp).fillMaxWidth(),
                            promoCode?.imageUrl,
                            contentScale = ContentScale.Crop,
                            resizeMode = ResizeMode.FILL,
                        )
                    }
                    Spacer(Modifier.height(32.dp))
                }

                item {
                    // The filled view is shown whenever any promo code is selected, even one with
                    // a blank code, which then falls back to an empty string.
                    if (hasPromoCode) {
                        PromoCodeFilled(
                            Modifier.padding(horizontal = 16.dp),
                            promoCode?.code ?: "",
                            promoCode?.imageUrl,
                            onEditPromoCodeClick,
                            onRemovePromoCodeClick,
                        )
                    } else {
                        PromoCodeEmpty(Modifier.padding(horizontal = 16.dp), onAddPromoCodeClick)
                    }
                    Spacer(Modifier.padding(bottom = 8.dp))
                }

                item {
                    MainPhotoView(
                        photo = recipe.mainPhoto,
                        onViewEvent = onViewEvent,
                        onPickPhotoClick = {
                            onViewEvent(FormAction.PickPhoto(it))
                            pickPhotoClick()
                        },
                    )
                    // The photo hint is drawn under the main photo inside the same list item, so
                    // the two always scroll together.
                    val hintModifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().padding(top = 32.dp)
                    val hint = stringResource(UgcRecipeStrings.photoHint)
                    val hintStyle = FoodTheme.typography.body
                    FoodText(hintModifier, hint, hintStyle)
                }

                item {
                    // The first modifier places the field; the other three attach test tags to the
                    // input, its label and its max-length label. Focusing the field records its
                    // position for keyboard scrolling.
                    VerifiableTextField(
                        Modifier.padding(top = 24.dp).padding(horizontal = 16.dp),
                        Modifier.uiTestTag("UgcRecipeName"),
                        Modifier.uiTestTag("UgcRecipeNameLabel"),
                        Modifier.uiTestTag("UgcMaxLengthRecipeNameLabel"),
                        recipe.name,
                        stringResource(UgcRecipeStrings.namePlaceholder),
                        onFocused = { focusedFieldPosition = it },
                    )
                }

                item {
                    VerifiableTextField(
                        Modifier.padding(top = 24.dp).padding(horizontal = 16.dp),
                        Modifier.uiTestTag("UgcRecipeDescription"),
                        Modifier.uiTestTag("UgcRecipeDescriptionLabel"),
                        Modifier.uiTestTag("UgcMaxLengthRecipeDescriptionLabel"),
                        recipe.description,
                        stringResource(UgcRecipeStrings.descriptionPlaceholder),
                        onFocused = { focusedFieldPosition = it },
                    )
                }

                item {
                    NationalKitchenView(recipe, onKitchenClick)
                    divider(Modifier.padding(horizontal = 16.dp).padding(vertical = 24.dp))
                }

                item {
                    // The cooking-time view also reports a focus position, so its input takes part
                    // in the same keyboard scrolling.
                    CookingTimeView(recipe.cookingTime) { focusedFieldPosition = it }
                    divider(Modifier.padding(horizontal = 16.dp).padding(vertical = 24.dp))
                }

                item {
                    PortionsView(recipe.portions)
                    divider(Modifier.padding(horizontal = 16.dp).padding(vertical = 24.dp))
                }

                // Deleting an ingredient only stores the row here; the removal itself happens in
                // the confirmation dialog.
                ingredientList(
                    Modifier.padding(top = 24.dp),
                    recipe.ingredients,
                    onAddIngredientClick,
                    { ingredientToDelete.value = it },
                    reorderState,
                )

                // The step list gets two removal paths: one stores an index for the confirmation
                // dialog, and the other sends `RemoveStep` immediately.
                cookingStepList(
                    Modifier.padding(horizontal = 16.dp),
                    recipe.steps,
                    canDeleteSteps,
                    hasPromoCode,
                    { stepToDelete.value = it },
                    { onViewEvent(FormAction.RemoveStep(it)) },
                    photoCallbacks,
                    { focusedFieldPosition = it },
                )

                item {
                    impressionContent(
                        recipe.impression,
                        hasPromoCode,
                        {
                            // A photo picked for the impression section takes the same route as
                            // other photos: the field is recorded first, then the picker opens.
                            onViewEvent(FormAction.PickPhoto(it))
                            pickPhotoClick()
                        },
                        onRepeatUploadPhotoClick = {
                            val uploadState = it.uploadState.value
                            onViewEvent(FormAction.StartUploadingPhoto(uploadState.id, it))
                        },
                        onCancelUploadPhotoClick = { onViewEvent(FormAction.CancelUploadingPhoto(it.id)) },
                    )
                }

                item {
                    Spacer(Modifier.padding(top = 32.dp))
                    // A non-empty email shows the filled view; an empty string shows the empty
                    // prompt. Both open the same email callback.
                    if (email.length > 0) {
                        UgcEmailFilled(Modifier.padding(horizontal = 16.dp), email, hasPromoCode, onAddEmailClick)
                    } else {
                        UgcEmailEmpty(Modifier.padding(horizontal = 16.dp), hasPromoCode, onAddEmailClick)
                    }
                }

                item {
                    PromoCodeAgreement(
                        Modifier.fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .padding(top = 32.dp)
                            .uiTestTag("UgcUserAgreementDescription"),
                        promoCode?.agreement,
                    )
                    val sendModifier = Modifier.fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 32.dp, bottom = 24.dp)
                        .uiTestTag("UgcSendBtn")
                    // While a send is in progress the button switches to its loading state;
                    // otherwise it stays enabled, since validation happens on click through
                    // `ValidateAndSend`.
                    val buttonState = if (state.isLoading) ButtonEnabledState.LOADING else ButtonEnabledState.ENABLED
                    val sendText = stringResource(UgcRecipeStrings.sendButton)
                    FoodButton(
                        sendModifier,
                        sendText,
                        state = buttonState,
                        onClick = { onViewEvent(FormAction.ValidateAndSend) },
                    )
                    // Added after the send button so the last item is not covered by the bottom
                    // bar.
                    BottomBarSpacer()
                }
            }
        }
    }
}

/**
 * Draws a theme-coloured divider with the given modifier; the list sections use it with horizontal
 * and vertical padding.
 */
@Composable
fun divider(modifier: Modifier = Modifier) {
    Divider(modifier, FoodTheme.colors.divider)
}

/**
 * Shown while `leaveAllowed` is true. Confirm calls the leave action without resetting the flag,
 * and dismiss only hides the dialog.
 */
@Composable
private fun leaveDialogContent(
    leaveAllowed: MutableState<Boolean>,
    leaveAction: () -> Unit,
) {
    val text = stringResource(UgcRecipeStrings.leaveDialogText)
    val confirmText = stringResource(CommonStrings.exit)
    val dismissText = stringResource(CommonStrings.cancel)
    FoodAlertDialog(
        text = text,
        isVisible = leaveAllowed.value,
        onDismiss = { leaveAllowed.value = false },
        onConfirm = leaveAction,
        dismissButtonText = dismissText,
        confirmButtonText = confirmText,
    )
}

/**
 * Shown while an ingredient is pending. Confirm removes that row from the mutable items list by
 * equality and then clears the selection, which hides the dialog.
 */
@Composable
private fun deleteIngredientDialogContent(
    pendingSelection: MutableState<IngredientRowItem?>,
    recipe: UgcRecipe,
) {
    val text = stringResource(UgcRecipeStrings.deleteIngredientText)
    val confirmText = stringResource(CommonStrings.delete)
    val confirmColor = FoodTheme.colors.negative
    val dismissText = stringResource(CommonStrings.cancel)
    FoodAlertDialog(
        modifier = Modifier.uiTestTag("UgcIngredientDeleteAlertConfirmBtn"),
        text = text,
        isVisible = pendingSelection.value != null,
        onDismiss = { pendingSelection.value = null },
        onConfirm = {
            recipe.ingredients.items.remove(pendingSelection.value!!)
            pendingSelection.value = null
        },
        dismissButtonText = dismissText,
        confirmButtonText = confirmText,
        confirmButtonColor = confirmColor,
    )
}

/**
 * Shown while a step index is pending. Confirm passes the index to the callback only if it is
 * still set, then clears it either way.
 */
@Composable
private fun ingredientInputDialogContent(
    pendingName: MutableState<Int?>,
    onNameSubmitted: (Int) -> Unit,
) {
    val text = stringResource(UgcRecipeStrings.deleteStepText)
    val confirmText = stringResource(CommonStrings.delete)
    val confirmColor = FoodTheme.colors.negative
    val dismissText = stringResource(CommonStrings.cancel)
    FoodAlertDialog(
        text = text,
        isVisible = pendingName.value != null,
        onDismiss = { pendingName.value = null },
        onConfirm = {
            pendingName.value?.let { onNameSubmitted(it) }
            pendingName.value = null
        },
        dismissButtonText = dismissText,
        confirmButtonText = confirmText,
        confirmButtonColor = confirmColor,
    )
}

/**
 * Both buttons run `formIntent`; only confirm also asks the review launcher to try a review
 * prompt. A null dismiss text leaves a single button.
 */
@Composable
private fun recipeSubmitButtonContent(
    recipeForm: UgcRecipeState,
    formIntent: () -> Unit,
) {
    // The review launcher comes from the Koin container rather than being passed in by the caller.
    val reviewLauncher: ReviewLauncher = koinInject()
    val activity = LocalHostActivity.current
    val title = stringResource(UgcRecipeStrings.sentDialogTitle)
    val text = stringResource(UgcRecipeStrings.sentDialogText)
    val confirmText = stringResource(CommonStrings.ok)
    FoodAlertDialog(
        title = title,
        text = text,
        isVisible = recipeForm.isSent == true,
        onDismiss = { formIntent() },
        onConfirm = {
            formIntent()
            reviewLauncher.tryShowReview(activity, ReviewTrigger.UGC_SUCCESSFULLY_SENT)
        },
        dismissButtonText = null,
        confirmButtonText = confirmText,
    )
}

// Leaves at once when the recipe is empty, otherwise asks for confirmation first
private fun guardAuthorized(
    recipeForm: UgcRecipeState,
    recipe: UgcRecipe,
    leaveAllowed: MutableState<Boolean>,
    authCallback: () -> Unit,
) {
    // While a send is loading, back presses are ignored completely: no dialog opens and the screen
    // stays put.
    if (recipeForm.isLoading) {
        return
    }
    // A recipe with any content opens the leave-confirmation dialog instead of leaving.
    if (!recipe.isEmpty()) {
        leaveAllowed.value = true
        return
    }
    // Reached only for an empty recipe that is not loading.
    authCallback()
}

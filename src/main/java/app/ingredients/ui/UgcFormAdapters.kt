package app.ingredients.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import app.promocode.UgcPromoCode
import app.recipe.form.IdentifiedForm
import app.recipe.form.IngredientList
import app.recipe.form.PhotoField
import app.recipe.form.RecipeFormList
import app.recipe.form.SendingRecipeState
import app.recipe.form.TextField
import app.recipe.form.UgcRecipe
import app.ui.ingredient.UgcIngredient
import kotlinx.coroutines.flow.MutableStateFlow
import ru.x5.image_upload.UploadState

/*
 * Names the UGC recipe form's views (UgcRecipeViewKt, CookingStepUiKt) read, on the form model the
 * store really has (app.recipe.form, UgcRecipeStore).
 */

internal val SendingRecipeState.isLoading: Boolean
    get() = loading

/** True once the recipe was sent, false when sending failed, null before. */
internal val SendingRecipeState.isSent: Boolean?
    get() = recipeSendStatus

internal val UgcRecipe.name: TextField
    get() = title

internal val RecipeFormList.items: MutableList<IdentifiedForm>
    get() = forms

internal val IngredientList.items: MutableList<UgcIngredient>
    get() = ingredients

/** The promo code as the user typed it. */
internal val UgcPromoCode.code: String
    get() = text

/** Link to the promotion's terms (PromoCodeAgreement's promoTermsUrl). */
internal val UgcPromoCode.agreement: String?
    get() = promoRulesUrl

internal val IdentifiedForm.photo: PhotoField
    get() = photoField

internal val IdentifiedForm.descriptionField: TextField
    get() = nameField

internal val IdentifiedForm.description: TextField
    get() = nameField

internal val PhotoField.uploadState: MutableStateFlow<UploadState>
    get() = valueFlow

/** The error string id the photo field shows, null when none. */
internal val PhotoField.error: MutableStateFlow<Int?>
    get() = errorState

/** A photo that is not required is only recommended (the step's label says so). */
internal fun PhotoField.isRecommended(): Boolean = !photoRequired()

/** What CancelUploadingPhoto/StartUploadingPhoto take: the upload's uri. */
internal val UploadState.id: String
    get() = uri

/** A cooking step's text field with its label, error and length counter (VerifiableTextField). */
@Composable
internal fun TextFieldForm(
    modifier: Modifier = Modifier,
    labelModifier: Modifier = Modifier,
    maxLengthModifier: Modifier = Modifier,
    form: TextField,
    placeholder: String,
    textFieldFocus: (Offset) -> Unit = {},
) {
    VerifiableTextField(
        modifier = modifier,
        labelModifier = labelModifier,
        counterModifier = maxLengthModifier,
        field = form,
        label = placeholder,
        onFocused = textFieldFocus,
    )
}

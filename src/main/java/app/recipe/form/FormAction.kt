/*
 * Closed set of user intents for the recipe form, each a singleton object or a data class carrying
 * its payload. Because the class is sealed, a when over FormAction can list every case without an
 * else branch.
 */
package app.recipe.form

import app.kitchen2.NationalKitchen
import app.promocode.UgcPromoCode
import app.ui.ingredient.UgcIngredient

sealed class FormAction {
    data object ValidateAndSend : FormAction()
    data class PickPhoto(val photo: PhotoField) : FormAction()
    /**
     * uri is nullable, so whoever handles this must cope with a result that carries no image.
     */
    data class PickPhotoResult(val uri: String?) : FormAction()
    data class CancelUploadingPhoto(val uri: String) : FormAction()
    data class StartUploadingPhoto(
        val uri: String,
        val photo: PhotoField,
    ) : FormAction()

    data class AddIngredient(
        val value: UgcIngredient?,
    ) : FormAction()

    data object LoadProfile : FormAction()
    data class PromoCodeAdd(
        val value: UgcPromoCode,
    ) : FormAction()

    data object PromoCodeClear : FormAction()
    data class SetEmail(
        val email: String,
    ) : FormAction()

    data class RemoveStep(val stepIndex: Int) : FormAction()
    data class SetNationalKitchen(val value: NationalKitchen?) :
        FormAction()
}

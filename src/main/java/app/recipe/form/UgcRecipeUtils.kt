/*
 * Checks a recipe form section by section and maps its sections into a UgcRecipeDto request.
 */
package app.recipe.form

import app.ui.ingredient.toUiModel
import content.models.ImageCoverDTO as ImageCoverDto
import content.models.UgcIngredientsBlockDTO as UgcIngredientsBlockDto
import content.models.UgcRecipeDTO as UgcRecipeDto
import content.models.toRichText
import ru.x5.image_upload.UploadState

// True only when every part is empty; each part is checked, starting from the last one.
fun UgcRecipe.isEmpty(): Boolean {
    return parts.foldRight(true) { part, allEmpty -> part.isEmpty && allEmpty }
}

// True only when every part is valid; each part is validated (showing its errors), from the last.
fun UgcRecipe.hasTrailingBlankParts(): Boolean {
    // validate() comes before && so it still runs on every part after one fails, and all errors
    // show at once.
    return parts.foldRight(true) { part, allBlank -> part.validate() && allBlank }
}

fun UgcRecipe.buildRecipeRequest(): UgcRecipeDto {

    // The main photo must be in the Uploaded state, because any other state makes this cast throw.
    val mediaCover = ImageCoverDto(
        imageId = (mainPhoto.valueFlow.value as UploadState.Uploaded).bytes
    )

    // A selected kitchen becomes a one-item list, and no selection gives null.
    val willKitchen = kitchens.selected.value?.id?.let { listOf(it) }
    val ingredients = ingredients.ingredients

    // Active time must be set, or this throws.
    val activeCookingTime = cookingTime.activeTime!!
    // Total time falls back to active time, so a null common time with 30 active gives 30 for
    // both.
    val publicCookingTime = cookingTime.commonTime ?: activeCookingTime

    // Blank step forms are dropped, and the rest keep their order.
    val scrollableBlocks = steps
        .forms
        .filter { !it.isEmpty }
        .map(IdentifiedForm::toPayload)

    // Impression is always sent as a one-item list, and both promo fields are null when no promo
    // code is chosen.
    val recipePayload = UgcRecipeDto(
        cover = mediaCover,
        title = title.toString(),
        subtitle = description.toString().toRichText(),
        kitchenTagsIds = willKitchen,
        totalCookingTime = publicCookingTime,
        activeCookingTime = activeCookingTime,
        measureCount = portions.portions,

        mainIngredientsBlock = UgcIngredientsBlockDto(
            title = "Ингредиенты",
            products = ingredients.map { it.toUiModel() }
        ),
        cooking = scrollableBlocks,
        impression = listOf(impression.toPayload()),
        promocodeId = promoCode.state.value?.id,
        promocodeComment = promoCode.state.value?.promoDetails?.value
    )

    return recipePayload
}

package app.recipe.form

import app.ui.ingredient.toUiModel
import content.models.ImageCoverDto
import content.models.UgcIngredientsBlockDto
import content.models.UgcRecipeDto
import content.models.toRichText
import ru.x5.image_upload.UploadStatus

// True only when every part is empty; each part is checked, starting from the last one.
fun UgcRecipe.hasOnlyEmptyTrailingParts(): Boolean {
    return parts.foldRight(true) { part, allEmpty -> part.isEmpty() && allEmpty }
}

// True only when every part is blank; each part is checked, starting from the last one.
fun UgcRecipe.hasTrailingBlankParts(): Boolean {
    return parts.foldRight(true) { part, allBlank -> part.isBlank() && allBlank }
}

fun UgcRecipe.buildRecipeRequest(): UgcRecipeDto {

    // Throws ClassCastException unless the main photo's status is Remote, so call this only after
    // its upload has finished.
    val mediaCover = ImageCoverDto(
        imageId = (mainPhoto.flow().value as UploadStatus.Remote).id
    )

    // At most one kitchen id; null when nothing is selected.
    val willKitchen = kitchens.getSelected().value?.id?.let { listOf(it) }
    val ingredients = ingredients.getIngredients()

    // Throws if the active cooking time is unset; it is also the fallback when no total is given.
    val activeCookingTime = cookingTime.activeCookingTime!!
    val publicCookingTime = cookingTime.totalCookingTime ?: activeCookingTime

    // Empty step forms are dropped; the rest keep their order.
    val scrollableBlocks = steps
        .getForms()
        .filter { !it.isEmpty() }
        .map(IdentifiedForm::toPayload)

    // promoId and promoComment stay null when no promo code is set.
    val recipePayload = UgcRecipeDto(
        cover = mediaCover,
        name = title.toString(),
        richDescription = description.toString().toRichText(),
        kitchenTagIds = willKitchen,
        cookingTime = publicCookingTime,
        primaryCookingTime = activeCookingTime,
        portions = portions.getPortionCount(),

        ingredientsBlock = UgcIngredientsBlockDto(
            title = "Ингредиенты",
            ingredients = ingredients.map { it.toUiModel() }
        ),
        stepBlocks = scrollableBlocks,
        presentation = listOf(impression.toPayload()),
        promoId = promoCode.state.value?.promoId,
        promoComment = promoCode.state.value?.promoDetails?.value
    )

    return recipePayload
}

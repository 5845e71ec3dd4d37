/*
 * One recipe step form: a name text field and a photo field, validated together and turned into a
 * UgcStepDTO. Whether each field is required is read from the Requirement at the moment of each
 * check, not when the field is built.
 */
package app.recipe.form

import content.models.toRichText
import content.models.UgcStepDTO
import ru.x5.image_upload.UploadState

class IdentifiedForm(
    id: String,
    requiredFields: Requirement,
) : ContentPart {
    val recipeId: String = id

    var nameField = TextField(
        required = { requiredFields.isMet },
        maxLength = 2000,
    )

    val photoField = PhotoField(
        photoRequired = { requiredFields.isPromoCodeFilled },
    )

    /**
     * The non-short-circuit and runs both validations, so both fields refresh their error state
     * even when the name fails.
     */
    override fun validate() = nameField.validate() and photoField.validate()

    fun toPayload(): UgcStepDTO {
        // Only an Uploaded state gives an image id; any other state sends a null imageId.
        val uploadState = photoField.valueFlow.value as? UploadState.Uploaded
        return UgcStepDTO(
            description = nameField.toString().toRichText(),
            imageId = uploadState?.bytes,
        )
    }

    override val isEmpty: Boolean
        get() = nameField.isEmpty and photoField.isEmpty
}

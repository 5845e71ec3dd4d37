/*
 * Decodes an optional active flag and a nested recipe status description, both with non-null
 * defaults.
 */
package app.remote.config

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * A missing key falls back to its default, but an explicit JSON null still decodes to null.
 */
@Serializable
data class UgcDto(
    val active: Boolean? = true,

    @SerialName("recipe_status_description") val recipeStatusDescription: RecipeStatusDescriptionDTO? = RecipeStatusDescriptionDTO()
)

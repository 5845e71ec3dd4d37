package app.recipe.form

import ugcrecipe.R

/**
 * String resources of the UGC recipe form: the errors its fields show, section titles and labels.
 */
object PhotoDefaults {
    val fieldRequiredError: Int = R.string.ugc_field_required_error
    val photoRequiredError: Int = R.string.ugc_label_add_cooking_guide_photo
    val MAIN_PHOTO: Int = R.string.ugc_main_photo_required_error
    val ingredientsEmptyError: Int = R.string.ugc_ingredients_empty_error
    val validationErrorMessage: Int = R.string.ugc_validation_error_message
    val ingredientsTitle: Int = R.string.cooking_mode_ingredients
    val addIngredient: Int = R.string.ugc_add_ingredient
    val emailTitle: Int = R.string.ugc_email_title
    val emailTitleAlt: Int = R.string.ugc_email_title_required
}

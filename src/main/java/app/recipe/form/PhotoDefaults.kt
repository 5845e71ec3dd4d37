/*
 * Holds the string resource ids that the UGC recipe form's parts show: field errors, section
 * titles, labels and hints. Each value is an Int resource id, read where a part sets an error flow
 * or draws a label.
 */
package app.recipe.form

import ugcrecipe.R

/**
 * String resources of the UGC recipe form: the errors its fields show, section titles and labels.
 */
object PhotoDefaults {
    /**
     * CookingTime.validate puts this id in activeTimeError when no active time above zero was
     * entered.
     */
    val fieldRequiredError: Int = R.string.ugc_field_required_error
    val photoRequiredError: Int = R.string.ugc_label_add_cooking_guide_photo
    val MAIN_PHOTO: Int = R.string.ugc_main_photo_required_error
    val ingredientsEmptyError: Int = R.string.ugc_ingredients_empty_error
    val validationErrorMessage: Int = R.string.ugc_validation_error_message
    val ingredientsTitle: Int = R.string.cooking_mode_ingredients
    val addIngredient: Int = R.string.ugc_add_ingredient
    val emailTitle: Int = R.string.ugc_email_title
    /**
     * Each *Alt id points at the "_required" resource of the entry above it, so a screen can
     * switch between the optional and the required wording of the same title or hint.
     */
    val emailTitleAlt: Int = R.string.ugc_email_title_required
    val promoCodeLabel: Int = R.string.ugc_promocode_add_label
    val emailAddLabel: Int = R.string.ugc_email_add_label
    val impressionTitle: Int = R.string.ugc_impression_title
    val impressionTitleAlt: Int = R.string.ugc_impression_title_required
    val impressionDescription: Int = R.string.ugc_impression_description
    val impressionStepHint: Int = R.string.ugc_impression_step_hint
    val impressionStepHintAlt: Int = R.string.ugc_impression_step_hint_required
}

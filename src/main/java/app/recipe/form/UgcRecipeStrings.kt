package app.recipe.form

import ru.x5.food.R

/**
 * String resources of the UGC recipe screen (app/ingredients/ui/UgcRecipeViewKt): title, field
 * labels, send button and its dialogs. Texts GUESS.
 */
object UgcRecipeStrings {
    val screenTitle: Int = R.string.ugc_recipe_screen_title
    val photoHint: Int = R.string.ugc_main_photo_hint
    val namePlaceholder: Int = R.string.ugc_recipe_name_label
    val descriptionPlaceholder: Int = R.string.ugc_recipe_description_label
    val sendButton: Int = R.string.ugc_send_button
    val leaveDialogText: Int = R.string.ugc_leave_dialog_text
    val deleteIngredientText: Int = R.string.ugc_delete_ingredient_text
    val deleteStepText: Int = R.string.ugc_delete_step_text
    val sentDialogTitle: Int = R.string.ugc_sent_dialog_title
    val sentDialogText: Int = R.string.ugc_sent_dialog_text
}

package app.resources

import ru.x5.food.R

/** String resource ids shared by the app's composables; resolve them with stringResource. */
object Strings {
    val showAll: Int = R.string.show_all

    /** Camera permission request (app.dispatch.confirmDialog). */
    val confirmDialogTitle: Int = R.string.pick_image_camera_permission_title
    val confirmDialogText: Int = R.string.pick_image_camera_permission_text

    /** Photo access request of the image picker sheet (app.dispatch.PickImageSheet). */
    val pickImageTitle: Int = R.string.pick_image_permission_title
    val pickImageText: Int = R.string.pick_image_permission_text

    val cancel: Int = R.string.label_act_cancel
    val confirm: Int = R.string.confirm

    /** Title of the magazines section of the articles tab (WeightedItemsSection) - GUESS. */
    val sectionTitle: Int = R.string.magazine_list_title

    /** The comments block (app.comments3). */
    val commentsLoginButton: Int = R.string.login_button
    val notAuthCommentsDescription: Int = R.string.not_auth_comments_description
    val outlinedButtonText: Int = R.string.comments_error_action
    val termsAgreement: Int = R.string.terms_agreement
    val termsOfService: Int = R.string.terms_of_service
    val termsOfServiceTitle: Int = R.string.terms_of_service_title

    val ingredientsTitle: Int = R.string.ingredients
    val readMore: Int = R.string.read_more
}

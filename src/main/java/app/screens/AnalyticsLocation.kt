package app.screens

/**
 * Where on a screen an action started (the button or block a person tapped); value is the label
 * sent to analytics. Stored in parcels by name, so renaming an entry breaks restoring them.
 */
enum class AnalyticsLocation(val value: String) {
    ONBOARDING("onboarding"),
    PROFILE("profile"),
    NAVBAR("navbar"),
    STICKY_BUTTON("sticky_button"),
    UNDER_TITLE("under_title"),
    COMMENT("comment"),
    BEFORE_COMMENT_REGISTER_CTA("before_comment_register_cta"),
    ADD_TO_FAVORITE_BLOCK("add_to_favorite_block"),
    RECIPE_INGREDIENTS_LIST("recipe_ingredients_list"),
    SUBSCRIBE_MODAL("subscribe_modal"),
    RATE_MODAL("rate_modal"),
    PERSONAL_FEED("personal_feed"),
}

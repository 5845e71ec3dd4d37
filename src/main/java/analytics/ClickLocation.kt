package analytics

/**
 * The part of a material screen an action came from; value is the label sent to analytics.
 * Stored in parcels by name, so renaming an entry breaks restoring them.
 */
enum class ClickLocation(val value: String) {
    MATERIAL_CARD("material_card"),
    NEWS("news"),
    NAVBAR("navbar"),
    STICKY_BUTTON("sticky_button"),
    UNDER_TITLE("under_title"),
    COMMENT("comment"),
    AUTHOR("author"),
    ADD_TO_FAVORITE("add_to_favorite"),
}

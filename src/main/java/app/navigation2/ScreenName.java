/*
 * Each constant carries the exact string reported as a screen name, read through getValue; the
 * string, not the constant name, is what leaves the app, so renaming a constant changes nothing
 * outside while editing a string does.
 */
package app.navigation2;

import kotlin.enums.EnumEntries;


/**
 * Коллекция аналитических значений экранов (screen_name).
 */
public enum ScreenName {
    COMMENT_RATING("comment_rating"),
    INGREDIENTS("ingredients"),
    ADD_CUSTOM_PRODUCT("add_custom_product"),
    ADDITION_TO_SHOPPING_LIST("addition_to_shopping_list"),
    ALBUM_IMAGES("album_images"),
    UGC_RECIPE("ugc_recipe"),
    ZOOMABLE_IMAGE("zoomable_image"),
    ZOOMABLE_GALLERY("zoomable_gallery"),
    JURISTIC_DOCUMENTS("juristic_documents"),
    RANDOM_RECIPE("random_recipe"),
    START_COOK_TIMER("start_cook_timer"),
    COOK_TIMER_CONTROLS("cook_timer_controls"),
    SERVICES("services"),
    SEARCH_RESULTS("search_results"),
    SEARCH_ASYNC_SELECTOR("search_async_selector"),
    SEARCH_TAGS_SELECTOR("search_tags_selector"),
    SEARCH_SELECT_SELECTOR_BOTTOM_SHEET("search_select_selector_bottom_sheet"),
    SEARCH_SELECT_SELECTOR_LIST_SCREEN("search_select_selector_list_screen"),
    ARTICLE("article"),
    PRODUCT("product"),
    RECIPE("recipe"),
    COOKING_MODE("cooking_mode"),
    NEWS("news"),
    MAGAZINE("magazine"),
    MAGAZINE_HEADING("magazine_heading"),
    TAG_FEED("tag_feed"),
    AUTHORIZATION("authorization"),
    COMMENTS("comments"),
    /**
     * This value is camelCase, unlike the snake_case strings around it.
     */
    SHOPPING_LIST("shoppingList"),
    /**
     * The string's word order differs from the constant's name.
     */
    UGC_RECIPE_STATUS_DESCRIPTION("ugc_description_recipe_status"),
    CHOOSE_MATERIAL_TYPE("choose_material_type"),
    WEB("web"),
    ADVERTISER("advertiser"),
    PICK_IMAGE("pick_image"),
    PICK_IMAGE_SOURCE("pick_image_source"),
    PROFILE_PUBLIC("profile_public"),
    PROFILE_PRIVATE("profile_private"),
    CHANGE_PROFILE_IMAGE("change_profile_image"),
    CHANGE_AVATAR("change_avatar"),
    CHANGE_COVER("change_cover"),
    FOLLOWERS("followers"),
    SUBSCRIPTIONS("subscriptions"),
    EDIT_PERSONAL_DATA("edit_personal_data"),
    /**
     * The bottom-sheet screens here report shorter strings without "bottom".
     */
    TABLE_OF_CONTENTS_BOTTOM_SHEET("table_of_contents_sheet"),
    COMPOSITION_BOTTOM_SHEET("composition_sheet"),
    VIDEO_COVER("video_cover"),
    CLIP_INGREDIENT("clip_ingredient"),
    SUBSCRIPTIONS_FEED("subscriptions_feed"),
    CREATE_UPDATE_FOLDER("create_update_folder");

    /**
     * Built once from values(), which returns a new array on every call.
     */
    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final String value;

    private ScreenName(String value) {
        this.value = value;
    }

    /**
     * Returns the string given to the constructor; for COOKING_MODE it is "cooking_mode".
     */
    public final String getValue() {
        return value;
    }
}

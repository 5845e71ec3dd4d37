/*
 * Declares each navigation argument once, pairing its bundle key with the NavType used to declare
 * and read it. Route patterns and readers such as CommentsRoute and the zoom analytics then share
 * one spelling of each name.
 */
package app.navigation2

import androidx.navigation.NavType

/**
 * Navigation argument names: key is the name of the "{key}" placeholder in a route pattern and of
 * the argument in the back stack entry's bundle, navType is the type it is declared and read with.
 */
enum class ArgName(val key: String, val navType: NavType<*>) {
    /**
     * Keys must stay unique and match the route placeholders character for character. Renaming a
     * key breaks every route pattern and bundle read that still uses the old name.
     */
    ID("id", NavType.IntType),
    TYPE("type", NavType.StringType),
    TITLE("title", NavType.StringType),
    DESCRIPTION("description", NavType.StringType),
    STATUS("status", NavType.StringType),
    /**
     * Int arguments are read with Bundle.getInt, so an absent value reads as 0, not null.
     */
    MATERIAL_ID("materialId", NavType.IntType),
    MATERIAL_TYPE("materialType", NavType.StringType),
    RECIPE_ID("recipeId", NavType.IntType),
    ARTICLE_ID("articleId", NavType.IntType),
    NEWS_ID("newsId", NavType.IntType),
    PRODUCT_ID("productId", NavType.IntType),
    PRODUCT_NAME("productName", NavType.StringType),
    USER_ID("userId", NavType.IntType),
    AUTHOR_ID("authorId", NavType.IntType),
    USER_RATE("userRate", NavType.IntType),
    FOLDER_ID("folderId", NavType.StringType),
    SHOPPING_LIST_ID("shoppingListId", NavType.IntType),
    GALLERY_PAGE("galleryPage", NavType.IntType),
    ALBUM_NAME("albumName", NavType.StringType),
    IMAGE_URL("imageUrl", NavType.StringType),
    URL_PART("urlPart", NavType.StringType),
    TITLE_PART("titlePart", NavType.StringType),
    FILTER_LIST_PART("filterListPart", NavType.StringType),
    FILTER_GROUP("filterGroup", NavType.StringType),
    FILTERABLE_CONTENT("filterableContent", NavType.StringType),
    PROMO_CODE("promoCode", NavType.StringType),
    SCREEN_NAME("screenName", NavType.StringType),
    EVENT_LOCATION("eventLocation", NavType.StringType),
    BS_ENTRY_TARGET("bsEntryTarget", NavType.StringType),
    POST_AUTH_ACTION("postAuthAction", NavType.StringType),
    FEED_ID("feedId", NavType.StringType),
    TAB("tab", NavType.StringType),
    /**
     * Bool arguments are read with getBoolean, which yields false when the key is absent.
     */
    SHOW_KEYBOARD("showKeyboard", NavType.BoolType),
    IS_ROOT("isRoot", NavType.BoolType),
    /**
     * CommentsRoute reads this key and passes it to the comments view as isInputEnabled.
     */
    IS_ADD_COMMENT("isAddComment", NavType.BoolType),
    FROM_DEEPLINK("fromDeeplink", NavType.BoolType),
    CAN_NAVIGATE_TO_RECIPE("canNavigateToRecipe", NavType.BoolType),
}

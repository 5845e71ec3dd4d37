/*
 * Maps each app screen to two strings, a screenName and a viewName, and lets callers turn a
 * screenName back into its constant. The constant's toString returns screenName, so string
 * templates and concatenation yield that name rather than the constant identifier. The reverse
 * lookup goes through a map built once in the companion object from all entries, keyed by
 * screenName. Neither field is unique across entries, so a lookup by a shared name gives back only
 * one constant, and a viewName alone can't tell some screens apart.
 */
package app.screens

/**
 * Список имен всех экранов нашего приложения
 */
@Suppress("LongLine", "MaxLineLength")
enum class Screen(val screenName: String, val viewName: String) {
    EMPTY("", ""),
    MAIN("Main", "MainView"),
    TAG_FEED_VIEW("TagFeed", "TagFeedView"),
    ARTICLE("Article", "ArticleView"),
    FAVORITE("Favorites", "FavoriteView"),
    MAGAZINE_HEADING("MagazineHeading", "MagazineHeadingView"),
    COMMENTS("Comments", "CommentsView"),
    PRODUCT("Product", "ProductView"),
    MAGAZINE("Magazine", "MagazineView"),
    /**
     * HOME shares viewName MainView with MAIN while its screenName differs, so only screenName
     * separates the two.
     */
    HOME("Home", "MainView"),
    PROFILE("Profile", "ProfileView"),
    RECIPE("Recipe", "RecipeView"),
    SEARCH_FILTERS("SearchFilters", "SearchFiltersView"),
    SEARCH_RESULT("SearchResults", "SearchResultView"),
    SEARCH_MAIN_SCREEN("SearchMain", "SearchMainScreenView"),
    SHOPPING_LIST("ShoppingList", "ShoppingListView"),
    UGC_RECIPE_MAIN_SCREEN("UgcRecipeCreate", "UgcRecipeView"),
    AGE_CONFIRMATION("AgeConfirmation", "AgeConfirmationView"),
    SOFT_UPDATE("SoftUpdate", "SoftUpdateView"),
    FORCE_UPDATE("ForceUpdate", "ForceUpdateView"),
    WEEKLY_MENU("WelneVio", "WelneVioView"),
    RECIPE_REPLACE_SCREEN("RecipeElveNix", "RecipeElveNixView"),
    RECIPE_ORDER("VelmeZa", "VelmeZaView"),
    LOCATION("CustomerLocation", "LocationSuggesterView"),
    NEWS("News", "NewsView"),
    STORE_SEARCH("StoreSearch", "StoreSearchView"),
    STORE_CART("StoreCart", "StoreCartView"),
    PRODUCT_CARD("StoreProductCard", "ProductCardView"),
    CATALOG("StoreCatalog", "MainCatalogView"),
    CATEGORY("StoreCategory", "CategoryView"),
    SUB_CATEGORY("StoreSubCategory", "SubCategoryView"),
    SETTINGS_SCREEN("Settings", "SettingsView"),
    FRIDGE_PRODUCT("FridgeAddProduct", "FridgeProductView"),
    FRIDGE_RECIPE("FridgeResults", "FridgeRecipeView"),
    MY_SALES("MySales", "MySalesView"),
    MY_ORDERS_SCREEN("MyOrders", "MyOrdersView"),
    AUTHORIZATION("Authorization", "AuthorizationView"),
    /**
     * ON_BOARDING and the six entries after it all use screenName OnBoarding; associateBy keeps
     * the last value written for a key, so findByScreenName("OnBoarding") returns
     * ON_BOARDING_AUTH, never ON_BOARDING, and only viewName tells these steps apart.
     */
    ON_BOARDING("OnBoarding", "OnBoardingView"),
    ON_BOARDING_MANY_RECIPES("OnBoarding", "OnBoardingManyRecipesView"),
    ON_BOARDING_FAST_SEARCH("OnBoarding", "OnBoardingFastSearchView"),
    ON_BOARDING_DELIVERY("OnBoarding", "OnBoardingDeliveryView"),
    ON_BOARDING_ALL_FOR_RECIPE("OnBoarding", "OnBoardingAllForRecipeView"),
    ON_BOARDING_NOTIFICATION("OnBoarding", "OnBoardingNotificationView"),
    ON_BOARDING_AUTH("OnBoarding", "OnBoardingAuthView"),
    FILL_PROMO_CODE("UgcPromocodeActions", "FillPromoCodeView"),
    MORE_AUTHOR_BOTTOM_SHEET("AuthorActionsMenu", "MoreAuthorView"),
    RECIPE_ALLERGEN_BOTTOM_SHEET("RecipeAllergensInfo", "RecipeAllergenView"),
    RECIPE_SPICY_BOTTOM_SHEET("RecipeSpicinessInfo", "RecipeSpicyView"),
    RECIPE_DIFFICULTY_BOTTOM_SHEET("RecipeDifficultyInfo", "RecipeDifficultyView"),
    PORTIONS_INGREDIENTS_BOTTOM_SHEET("RecipeIngredients", "PortionsIngredientsView"),
    /**
     * Some entries, like COOKING_MODE, repeat one string in both fields; nothing in the type
     * requires the two to differ.
     */
    COOKING_MODE("CookingMode", "CookingMode"),
    COOKING_MODE_HINT_BOTTOM_SHEET("CookingModeInfo", "CookingModeHintView"),
    MORE_BOTTOM_SHEET("MaterialActionsMenu", "MoreBottomSheetView"),
    PRODUCT_ALLERGEN_BOTTOM_SHEET("ProductAllergensInfo", "ProductAllergenView"),
    PRODUCT_GLYCEMIC_INDEX_BOTTOM_SHEET("ProductGlycemicIndexView", "ProductGlycemicIndexView"),
    MORE_COMMENTS_BOTTOM_SHEET("CommentActionsMenu", "MoreCommentsView"),
    UGC_USEFUL_LINKS_BOTTOM_SHEET("HowToRecipeInfo", "UgcUsefulLinksView"),
    UGC_STATUS_DESCRIPTION_BOTTOM_SHEET("RecipeStatusInfo", "UgcRecipeStatusDescriptionView"),
    FILL_EMAIL_BOTTOM_SHEET("UgcEmailActions", "FillEmailView"),
    NATIONAL_KITCHENS_LIST_SCREEN("UgcChooseCuisine", "NationalKitchensView"),
    UGC_INGREDIENT_SCREEN("UgcAddIngredient", "AddIngredientView"),
    UGC_PRODUCT_SCREEN("UgcChooseProduct", "UgcProductView"),
    UGC_MEASURE_SCREEN("UgcChooseCustomMeasure", "MeasureView"),
    PICK_IMAGE_SCREEN("UgcChooseImage", "PickImageView"),
    UGC_RECIPE_CREATION_NOT_AVAILABLE_SCREEN("UgcRecipeCreateUnavailable", "UgcRecipeCreationNotAvailableView"),
    THEME_SCREEN("ChooseTheme", "ThemeView"),
    AUTH_SETTINGS_SCREEN("ChooseAuthType", "AuthSettingsView"),
    FRIDGE_MAIN_SCREEN("FridgeMain", "FridgeMainView"),
    SEARCH_EXCLUDE_ALLERGEN_BOTTOM_SHEET("ExcludeAllergenFilter", "SearchExcludeAllergenView"),
    SEARCH_KITCHEN_BOTTOM_SHEET("ChooseCuisineFilter", "SearchKitchenView"),
    SEARCH_PRODUCTS_SCREEN("AddProductFilter", "SearchProductsView"),
    SEARCH_EXCLUDE_PRODUCTS_SCREEN("ExcludeProductFilter", "SearchExcludeProductsView"),
    SEARCH_TAGS_SCREEN("SearchTags", "SearchTags"),
    STORE_SORTING_BOTTOM_SHEET("StoreSortSubCategory", "StoreSortingView"),
    CHOOSE_DELIVERY_ADDRESS_BOTTOM_SHEET("AddAddressInfo", "ChooseDeliveryAddressView"),
    CART_ITEM_RECIPE_USAGE_BOTTOM_SHEET("RecipeInfoInCart", "CartItemRecipeUsageView"),
    UNDER_CONSTRUCTION_SCREEN("AppUnavailable", "UnderConstructionView"),
    WORK_IN_PROGRESS_SCREEN("AuthUnavailable", "WorkInProgressView"),
    /**
     * Both radio-selection sheets reuse RadioSelectionView, so code keyed on viewName sees them as
     * the same view; their screenNames stay distinct.
     */
    CHOOSE_MATERIAL_TYPE_BOTTOM_SHEET("ChooseMaterialType", "RadioSelectionView"),
    CHOOSE_SORT_TYPE_BOTTOM_SHEET("ChooseSortType", "RadioSelectionView"),
    ADVERTISER_BOTTOM_SHEET("AdsActionsMenu", "AdvertiserView"),
    ADDITION_TO_SHOPPING_LIST_BOTTOM_SHEET("AddPartToShoppingList", "AdditionToShoppingListView"),
    PERSONAL_DATA_SCREEN("PersonalData", "PersonalDataView"),
    EDIT_PERSONAL_DATA_BOTTOM_SHEET("EditPersonalDataInfo", "EditPersonalDataView"),
    MY_COMMENTS_SCREEN("MyComments", "MyCommentsView"),
    ADD_CUSTOM_PRODUCT_SCREEN("AddCustomProductToList", "AddCustomProductView"),
    COMMENT_RATING_BOTTOM_SHEET("CommentRating", "CommentRatingView"),
    DEVICE_HOME_SCREEN("DeviceHomeScreen", "DeviceHomeScreen"),
    CONTEXT_MENU_OUT_APP("ContextMenuOutApp", "ContextMenuOutApp"),
    ZOOMABLE_IMAGE_DIALOG("ZoomableImage", "ZoomableImageView"),
    JURISTIC_DOCUMENTS_BOTTOM_SHEET("JuristicDocuments", "JuristicDocumentsView"),
    RANDOM_RECIPE_SCREEN("RandomRecipe", "RandomRecipeView"),
    COOK_TIMER_CONTROLS("WeldaToControls", "WeldaToControlsView"),
    TIMER_FINISHED_DIALOG("TimerFinished", "TimerFinishedDialog"),
    COOK_TIMER_START("WeldaToStart", "WeldaToStartView"),
    RECIPES("Recipes", "RecipesView"),
    ARTICLES("Articles", "ArticlesView"),
    SERVICES("Services", "ServicesView"),
    PROFILE_PUBLIC("ProfilePublic", "ProfilePublic"),
    PROFILE_PRIVATE("ProfilePrivate", "ProfilePrivate"),
    SUBSCRIPTIONS("Subscriptions", "Subscriptions"),
    FOLLOWERS("Followers", "Followers"),
    VIDEO_COVER("VideoCover", "VideoCoverView"),
    SUBSCRIPTIONS_FEED("SubscriptionsFeed", "SubscriptionsFeedView"),
    CHANGE_AVATAR("ChangeAvatar", "ChangeAvatarView"),
    CHANGE_COVER("ChangeCover", "ChangeCoverView"),
    CHANGE_PROFILE_IMAGE("ChangeProfileImage", "ChangeProfileImageView"),
    /**
     * These two entries use viewNames that share no word with their screenNames, so neither field
     * can be derived from the other.
     */
    VERTICAL_VIDEO_FEED("VerticalVideoFeed", "ClipsView"),
    /**
     * The semicolon after the last constant is required because the enum body goes on to declare
     * members.
     */
    VIDEO_INGREDIENTS("VideoIngredients", "ClipIngredientsView");

    /**
     * Returns screenName instead of the constant identifier, so "$screen" for MAIN gives Main; use
     * name to get MAIN.
     */
    override fun toString(): String {
        return screenName
    }

    companion object {
        /**
         * Ищет экран по имени.
         */
        fun findByScreenName(screenName: String): Screen? {
            return screensByName[screenName]
        }

        /**
         * Built once when the companion initializes, before any call to findByScreenName can run,
         * from all entries in declaration order; later duplicates overwrite earlier ones, so the
         * map holds fewer keys than there are constants.
         */
        private val screensByName = Screen.entries.associateBy { it.screenName }
    }
}

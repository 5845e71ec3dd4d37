/*
 * Defines the app's navigation destinations as one closed set of singleton routes, each holding a
 * path string. Routes without arguments use a fixed literal or a ScreenName value as their path.
 * Routes with arguments get a pattern path from RouteBuilder.buildPath, made from a ScreenName
 * prefix and ArgName entries. Many such routes also have their own buildPath, which joins the same
 * prefix value with concrete values, separated by "/", in the same order as the ArgName list. The
 * pattern and the concrete path must keep that shared order, or arguments land in the wrong slots.
 * No state is shared between routes except through DeepLinkHolder, which the Web route calls.
 */
package app.navigation2

import java.util.Base64

/**
 * Being sealed, Route has only the subclasses declared inside it, so a when over Route can be
 * exhaustive without an else branch. Each data object gets a generated toString that returns its
 * own name, and it is compared as a single instance.
 */
sealed class Route(val path: String) {

    /**
     * The empty message means Kotlin warns at every use site of these deprecated routes without
     * giving a reason or replacement; the routes still work as before.
     */
    @Deprecated("")
    data object Main : Route(path = "main")

    @Deprecated("")
    data object Articles : Route(path = "articles")

    @Deprecated("")
    data object Favorite : Route(path = "favorite")

    @Deprecated("")
    data object Recipes : Route(path = "recipes")

    data object Clips : Route(path = "clips")

    data object Academy : Route(path = "academy")

    @Deprecated("")
    data object Profile : Route(path = "profile")

    data object OnBoarding : Route(path = "onboarding")

    data object DevTools : Route(path = "dev_tools")

    data object Fridge : Route(path = "fridge")

    data object FridgeProductList : Route(path = "fridge_product_list")

    data object FridgeRecipeList : Route(path = "fridge_recipe_list")

    data object UnderConstruction : Route(path = "under_construction")

    data object WorkInProgress : Route(path = "work_in_progress")

    data object Settings : Route(path = "settings")

    data object SearchAllFilters : Route(path = "search_filters")

    data object RemoteConfig : Route(path = "remote_config")

    data object PersonalData : Route(path = "personal_data")

    data object SoftUpdateAvailable : Route(path = "soft_update_available")

    data object ForceUpdateAvailable : Route(path = "update")

    data object Theme : Route(path = "theme")

    data object SortSelectionBottomSheet : Route(path = "sort_selection")

    data object ProductAllergen : Route(path = "product_allergen")

    data object RecipeAllergen : Route(path = "recipe_allergen")

    data object RecipeSpicy : Route(path = "recipe_spicy")

    data object MagazineList : Route(path = "magazine_list")

    data object RecipeDifficulty : Route(path = "recipe_difficulty")

    data object ProductGlycemicIndex : Route(path = "product_glycemic_index")

    data object WelneVio : Route(path = "weekly_menu")

    data object MyComments : Route(path = "my_comments")

    data object MySales : Route(path = "my_sales")

    data object CookingModeHint : Route(path = "cooking_mode_hint")

    data object UgcRecipeCreationNotAvailable : Route(path = "ugc_recipe_not_available")

    data object UgcUsefulLinksBottomSheet : Route(path = "ugc_useful_links")

    data object AuthSettings: Route(path = "auth_settings")

    /**
     * The path here is a ScreenName value passed positionally, with no argument slots, so this
     * route has nothing to fill in.
     */
    data object RandomRecipe : Route(ScreenName.RANDOM_RECIPE.value)

    /**
     * The pattern is built once, when the object is first initialised, from the prefix followed by
     * the FILTER_GROUP argument.
     */
    data object SearchSelectSelectorBottomSheet : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.SEARCH_SELECT_SELECTOR_BOTTOM_SHEET,
            ArgName.FILTER_GROUP
        )
    ) {
        // Produces a concrete path such as "<prefix>/dairy" for filterGroup "dairy". The value is
        // appended as given, with no encoding.
        fun buildPath(filterGroup: String): String {
            return ScreenName.SEARCH_SELECT_SELECTOR_BOTTOM_SHEET.value + "/" + filterGroup
        }
    }

    data object SearchSelectSelectorListScreen : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.SEARCH_SELECT_SELECTOR_LIST_SCREEN,
            ArgName.FILTER_GROUP
        )
    ) {
        fun buildPath(filterGroup: String): String {
            return ScreenName.SEARCH_SELECT_SELECTOR_LIST_SCREEN.value + "/" + filterGroup
        }
    }

    data object SearchTagsSelector : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.SEARCH_TAGS_SELECTOR,
            ArgName.FILTER_GROUP
        )
    ) {
        fun buildPath(filterGroup: String): String {
            return ScreenName.SEARCH_TAGS_SELECTOR.value + "/" + filterGroup
        }
    }

    data object SearchAsyncSelector : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.SEARCH_ASYNC_SELECTOR,
            ArgName.FILTER_GROUP
        )
    ) {
        fun buildPath(filterGroup: String): String {
            return ScreenName.SEARCH_ASYNC_SELECTOR.value + "/" + filterGroup
        }
    }

    data object UgcRecipe : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.UGC_RECIPE,
            ArgName.PROMO_CODE
        )
    ) {
        /**
         * promoCode may be null, and Kotlin string concatenation turns null into the text "null",
         * so the result is "<prefix>/null".
         */
        fun buildPath(promoCode: String?): String {
            return ScreenName.UGC_RECIPE.value + "/" + promoCode
        }
    }

    data object UgcRecipeStatusDescription : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.UGC_RECIPE_STATUS_DESCRIPTION,
            ArgName.STATUS,
            ArgName.DESCRIPTION
        )
    ) {
        /**
         * The status then description order follows the ArgName order above. A null description is
         * written as the literal segment "null".
         */
        fun buildPath(status: String, description: String?): String {
            return "${ScreenName.UGC_RECIPE_STATUS_DESCRIPTION.value}/$status/$description"
        }
    }

    data object Advertiser : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.ADVERTISER,
            ArgName.ID,
            ArgName.TYPE
        )
    ) {
        /**
         * With both defaults the result is "<prefix>/-1/null", since the id is always written and
         * a null type becomes "null".
         */
        fun buildPath(id: Int = -1, type: String? = null): String {
            return ScreenName.ADVERTISER.value.plus("/$id/$type")
        }
    }

    data object Ingredients : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.INGREDIENTS,
            ArgName.RECIPE_ID
        )
    ) {
        fun buildPath(recipeId: Int): String {
            return ScreenName.INGREDIENTS.value + "/" + recipeId
        }
    }

    /**
     * The name and the START_COOK_TIMER prefix differ; the path follows the prefix, not the object
     * name.
     */
    data object StartWeldaTo : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.START_COOK_TIMER,
            ArgName.MATERIAL_ID
        )
    ) {
        fun buildPath(materialId: Int): String {
            return ScreenName.START_COOK_TIMER.value + "/" + materialId
        }
    }

    data object ChooseMaterialType : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.CHOOSE_MATERIAL_TYPE,
            ArgName.MATERIAL_TYPE,
            ArgName.FILTERABLE_CONTENT
        )
    ) {
        /**
         * Calling it with no arguments yields "<prefix>/all/search_result", so callers can rely on
         * those two defaults filling both slots.
         */
        fun buildPath(materialType: String = "all", filterableContent: String = "search_result"): String {
            return "${ScreenName.CHOOSE_MATERIAL_TYPE.value}/$materialType/$filterableContent"
        }
    }

    data object News : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.NEWS,
            ArgName.NEWS_ID
        )
    ) {
        fun buildPath(newsId: Int): String {
            return ScreenName.NEWS.value + "/" + newsId
        }
    }

    data object Article : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.ARTICLE,
            ArgName.ARTICLE_ID
        )
    ) {
        fun buildPath(articleId: Int): String {
            return ScreenName.ARTICLE.value + "/" + articleId
        }
    }

    /**
     * The order here is id, then type, then flag, while CommentRatingBottomSheet below puts type
     * before id; each buildPath matches its own pattern.
     */
    data object Comments : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.COMMENTS,
            ArgName.MATERIAL_ID,
            ArgName.MATERIAL_TYPE,
            ArgName.IS_ADD_COMMENT
        )
    ) {
        /**
         * isAddComment is written as "true" or "false", for example "<prefix>/42/recipe/true".
         */
        fun buildPath(materialId: Int, materialType: String, isAddComment: Boolean): String {
            return "${ScreenName.COMMENTS.value}/$materialId/$materialType/$isAddComment"
        }
    }

    data object CommentRatingBottomSheet : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.COMMENT_RATING,
            ArgName.MATERIAL_TYPE,
            ArgName.MATERIAL_ID,
            ArgName.USER_RATE
        )
    ) {
        /**
         * userRate defaults to -1, giving for example "<prefix>/recipe/42/-1" when no rate is
         * supplied.
         */
        fun buildPath(materialType: String, materialId: Int, userRate: Int = -1): String {
            return "${ScreenName.COMMENT_RATING.value}/$materialType/$materialId/$userRate"
        }
    }

    data object TagFeed : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.TAG_FEED,
            ArgName.URL_PART,
            ArgName.TITLE_PART,
            ArgName.FILTER_LIST_PART
        )
    ) {
        /**
         * A null filterList still takes a slot and is written as "null", so the path always has
         * three segments after the prefix.
         */
        fun buildPath(urlPart: String, titlePart: String, filterList: String?): String {
            return "${ScreenName.TAG_FEED.value}/$urlPart/$titlePart/$filterList"
        }
    }

    /**
     * Six argument slots are declared in this order, and buildPath below writes its values in the
     * same order.
     */
    data object ZoomableImage : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.ZOOMABLE_IMAGE,
            ArgName.IMAGE_URL,
            ArgName.AUTHOR_ID,
            ArgName.MATERIAL_ID,
            ArgName.MATERIAL_TYPE,
            ArgName.SCREEN_NAME,
            ArgName.EVENT_LOCATION,
        )
    ) {
        /**
         * Numeric arguments default to 0 and the text arguments to null, so a call with only
         * imageUrl gives "<prefix>/<encoded>/0/0/null/null/null".
         */
        fun buildPath(
            imageUrl: String,
            authorId: Int = 0,
            materialId: Int = 0,
            materialType: String? = null,
            screenName: String? = null,
            eventLocation: String? = null,
        ): String {
            // The image URL is passed Base64-encoded as a single argument
            val encodedUrl: String = Base64.getUrlEncoder().encodeToString(imageUrl.toByteArray())

            return "${ScreenName.ZOOMABLE_IMAGE.value}/$encodedUrl/$authorId/$materialId/$materialType/$screenName/$eventLocation"
        }
    }

    data object ZoomableGallery : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.ZOOMABLE_GALLERY,
            ArgName.GALLERY_PAGE,
            ArgName.AUTHOR_ID,
            ArgName.MATERIAL_ID,
            ArgName.MATERIAL_TYPE,
            ArgName.SCREEN_NAME,
            ArgName.EVENT_LOCATION,
        )
    ) {
        /**
         * Unlike ZoomableImage, every parameter is required, and the gallery page number takes the
         * first slot instead of an encoded URL.
         */
        fun buildPath(
            galleryPage: Int,
            authorId: Int,
            materialId: Int,
            materialType: String?,
            screenName: String?,
            eventLocation: String?,
        ): String {
            return "${ScreenName.ZOOMABLE_GALLERY.value}/$galleryPage/$authorId/$materialId/$materialType/$screenName/$eventLocation"
        }
    }

    data object Web : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.WEB,
            ArgName.TITLE
        )
    ) {
        /**
         * Besides returning the path, this stores url through DeepLinkHolder.setPendingUrl before
         * returning. Calling it just to compute a string still records the URL.
         */
        fun buildPath(title: String, url: String): String {
            // The URL is not part of the route path and is handed over separately
            DeepLinkHolder.setPendingUrl(url)
            // Only the title reaches the path, for example "<prefix>/Help". The destination has to
            // obtain the URL from DeepLinkHolder.
            return ScreenName.WEB.value + "/" + title
        }
    }

    data object WeldaToControls : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.COOK_TIMER_CONTROLS,
            ArgName.CAN_NAVIGATE_TO_RECIPE
        )
    ) {
        /**
         * The Boolean is written as "true" or "false", matching the single CAN_NAVIGATE_TO_RECIPE
         * slot.
         */
        fun buildPath(canNavigateToRecipe: Boolean): String {
            return ScreenName.COOK_TIMER_CONTROLS.value + "/" + canNavigateToRecipe
        }
    }

    data object TableOfContentsBottomSheet : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.TABLE_OF_CONTENTS_BOTTOM_SHEET,
            ArgName.ARTICLE_ID,
            ArgName.TITLE,
            ArgName.AUTHOR_ID
        )
    ) {
        /**
         * The three values follow the ARTICLE_ID, TITLE, AUTHOR_ID order of the pattern. The title
         * is inserted as given.
         */
        fun buildPath(articleId: Int, title: String, authorId: Int): String {
            return "${ScreenName.TABLE_OF_CONTENTS_BOTTOM_SHEET.value}/$articleId/$title/$authorId"
        }
    }

    data object AdditionToShoppingList : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.ADDITION_TO_SHOPPING_LIST,
            ArgName.MATERIAL_ID
        )
    ) {
        fun buildPath(materialId: Int): String {
            return ScreenName.ADDITION_TO_SHOPPING_LIST.value + "/" + materialId
        }
    }

    data object SearchResults : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.SEARCH_RESULTS,
            ArgName.SHOW_KEYBOARD,
            ArgName.TAB
        )
    ) {
        /**
         * The path puts showKeyboard first and tab second, the reverse of the parameter order, to
         * match the SHOW_KEYBOARD then TAB pattern. Only tab.name is written, for example
         * "<prefix>/false/<graph name>".
         */
        fun buildPath(tab: NavGraph, showKeyboard: Boolean = false): String {
            return ScreenName.SEARCH_RESULTS.value
                .plus(
                    "/$showKeyboard/${tab.name}"
                )
        }
    }

    data object CreateUpdateFolderScreen : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.CREATE_UPDATE_FOLDER,
            ArgName.FOLDER_ID,
            ArgName.TITLE
        )
    ) {
        /**
         * folderId is a String here, unlike the Int ids of other routes, so it is written exactly
         * as passed.
         */
        fun buildPath(folderId: String, title: String): String {
            return "${ScreenName.CREATE_UPDATE_FOLDER.value}/$folderId/$title"
        }
    }

    /**
     * Only the pattern with the IS_ROOT slot is declared; this object has no buildPath to fill it.
     */
    data object ShoppingList : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.SHOPPING_LIST,
            ArgName.IS_ROOT
        )
    )

    data object Product : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.PRODUCT,
            ArgName.PRODUCT_ID
        )
    ) {
        fun buildPath(productId: Int): String {
            return ScreenName.PRODUCT.value + "/" + productId
        }
    }

    data object AddCustomProduct : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.ADD_CUSTOM_PRODUCT,
            ArgName.SHOPPING_LIST_ID,
            ArgName.PRODUCT_ID,
            ArgName.PRODUCT_NAME,
        )
    ) {
        /**
         * All three values have defaults. With none given the result is "<prefix>/-1/-1/null".
         */
        fun buildPath(
            shoppingListId: Int = -1,
            productId: Int = -1,
            productName: String? = null,
        ): String {
            return "${ScreenName.ADD_CUSTOM_PRODUCT.value}/$shoppingListId/$productId/$productName"
        }
    }

    data object AlbumImages : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.ALBUM_IMAGES,
            ArgName.ALBUM_NAME,
            ArgName.BS_ENTRY_TARGET
        )
    ) {
        /**
         * Both values are plain strings inserted in ALBUM_NAME then BS_ENTRY_TARGET order.
         */
        fun buildPath(albumName: String, bsEntryTarget: String): String {
            return "${ScreenName.ALBUM_IMAGES.value}/$albumName/$bsEntryTarget"
        }
    }

    data object PickImage : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.PICK_IMAGE,
            ArgName.BS_ENTRY_TARGET
        )
    ) {
        fun buildPath(bsEntryTarget: String): String {
            return ScreenName.PICK_IMAGE.value + "/" + bsEntryTarget
        }
    }

    data object PickImageSource : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.PICK_IMAGE_SOURCE,
            ArgName.BS_ENTRY_TARGET
        )
    ) {
        fun buildPath(bsEntryTarget: String): String {
            return ScreenName.PICK_IMAGE_SOURCE.value + "/" + bsEntryTarget
        }
    }

    data object Recipe : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.RECIPE,
            ArgName.RECIPE_ID
        )
    ) {
        /**
         * For recipeId 15 the result is "<prefix>/15". Ingredients, CookingMode and
         * ClipIngredients build the same shape with their own prefixes.
         */
        fun buildPath(recipeId: Int): String {
            return ScreenName.RECIPE.value + "/" + recipeId
        }
    }

    data object VideoCoverScreen : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.VIDEO_COVER,
            ArgName.MATERIAL_ID,
            ArgName.MATERIAL_TYPE
        )
    ) {
        fun buildPath(materialId: Int, materialType: String): String {
            return "${ScreenName.VIDEO_COVER.value}/$materialId/$materialType"
        }
    }

    data object CookingMode : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.COOKING_MODE,
            ArgName.RECIPE_ID
        )
    ) {
        fun buildPath(recipeId: Int): String {
            return ScreenName.COOKING_MODE.value + "/" + recipeId
        }
    }

    data object ClipIngredients : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.CLIP_INGREDIENT,
            ArgName.RECIPE_ID
        )
    ) {
        fun buildPath(recipeId: Int): String {
            return ScreenName.CLIP_INGREDIENT.value + "/" + recipeId
        }
    }

    data object MagazineHeading : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.MAGAZINE_HEADING,
            ArgName.URL_PART
        )
    ) {
        /**
         * urlPart is appended unencoded, so its text must already fit in one path segment for the
         * single URL_PART slot to receive it whole.
         */
        fun buildPath(urlPart: String): String {
            return ScreenName.MAGAZINE_HEADING.value + "/" + urlPart
        }
    }

    data object Magazine : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.MAGAZINE,
            ArgName.URL_PART
        )
    ) {
        fun buildPath(urlPart: String): String {
            return ScreenName.MAGAZINE.value + "/" + urlPart
        }
    }

    /**
     * This pattern declares a POST_AUTH_ACTION slot but, like ShoppingList, the object has no
     * buildPath.
     */
    data object Authorization : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.AUTHORIZATION,
            ArgName.POST_AUTH_ACTION
        )
    )

    data object EditPersonalData : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.EDIT_PERSONAL_DATA,
            ArgName.USER_ID
        )
    ) {
        fun buildPath(userId: Int): String {
            return ScreenName.EDIT_PERSONAL_DATA.value + "/" + userId
        }
    }

    /**
     * These routes pass a ScreenName value straight through as the whole path, with no argument
     * slots.
     */
    data object ChangeAvatarScreen : Route(
        path = ScreenName.CHANGE_AVATAR.value,
    )

    data object ChangeCoverScreen : Route(
        path = ScreenName.CHANGE_COVER.value,
    )

    data object JuristicDocuments : Route(
        path = ScreenName.JURISTIC_DOCUMENTS.value,
    )

    data object ProfilePublic : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.PROFILE_PUBLIC,
            ArgName.USER_ID
        )
    ) {
        fun buildPath(userId: Int): String {
            return ScreenName.PROFILE_PUBLIC.value + "/" + userId
        }
    }

    data object ProfilePrivate : Route(
        path = ScreenName.PROFILE_PRIVATE.value,
    )

    /**
     * RouteBuilder.buildPath is given only a prefix and no ArgName entries here, and no buildPath
     * is declared.
     */
    data object FollowersScreen : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.FOLLOWERS
        )
    )

    data object SubscriptionsScreen : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.SUBSCRIPTIONS
        )
    )

    data object SubscriptionsFeedScreen : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.SUBSCRIPTIONS_FEED
        )
    )

    data object ChangeProfileImage : Route(
        path = RouteBuilder.buildPath(
            prefix = ScreenName.CHANGE_PROFILE_IMAGE,
            ArgName.USER_ID,
        )
    ) {
        /**
         * For userId 7 the result is "<prefix>/7". EditPersonalData and ProfilePublic use the same
         * USER_ID shape with their own prefixes.
         */
        fun buildPath(userId: Int): String {
            return ScreenName.CHANGE_PROFILE_IMAGE.value + "/" + userId
        }
    }

    /**
     * The last route also uses a plain ScreenName value, so it has no arguments to build.
     */
    data object Services : Route(
        path = ScreenName.SERVICES.value,
    )

}

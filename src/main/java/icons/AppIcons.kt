/*
 * Maps the names the screens use to the app's drawable resources, in three forms: plain drawable
 * ids held as fields or returned by functions, Compose painters that can only be read during
 * composition, and one vector drawn in code. Several names point at the same drawable, so swapping
 * one resource file changes every name that shares it. Other objects build on these ids, such as
 * ProductItem for a card's social buttons and ComplaintIcons for the block and unblock menu
 * entries. The only value built lazily is the vector, made on first read and then reused.
 */
package icons

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.x5.food.R

/** The app's icons: drawable ids (R.drawable), painters and vectors, by the names the screens use. */
object AppIcons {
    @DrawableRes val lock: Int = R.drawable.ic_lock
    /**
     * user and avatarIcon are both ic_user, so they always draw the same image.
     */
    @DrawableRes val user: Int = R.drawable.ic_user
    @DrawableRes val avatarIcon: Int = R.drawable.ic_user
    /**
     * coverIcon and imagePlaceholder share ic_image_placeholder; the ImagePlaceholder vector
     * further down is a separate image drawn in code.
     */
    @DrawableRes val coverIcon: Int = R.drawable.ic_image_placeholder
    @DrawableRes val info: Int = R.drawable.ic_info
    /**
     * close and tooltipIcon are both ic_close, so the profile tooltip's dismiss icon changes along
     * with the close icon.
     */
    @DrawableRes val close: Int = R.drawable.ic_close
    /** The dismiss icon of the profile card's tooltip (app.profile.tag.authorizedProfileCard). */
    @DrawableRes val tooltipIcon: Int = R.drawable.ic_close
    /** The settings action of the profile tab's app bar (GUESS: the player's settings icon). */
    @DrawableRes val settings: Int = R.drawable.ovp_ic_settings_24
    @DrawableRes val back: Int = R.drawable.ic_back
    /**
     * delete and deletePhoto are the same drawable, and changePhoto is the same as update
     * (ic_update).
     */
    @DrawableRes val delete: Int = R.drawable.ic_delete
    /** The photo upload's change and delete buttons (as ui/photo/PhotoUpload.kt draws them). */
    @DrawableRes val changePhoto: Int = R.drawable.ic_update
    @DrawableRes val deletePhoto: Int = R.drawable.ic_delete
    /**
     * add here and addIcon() below both give ic_add, one as a field and one as a function.
     */
    @DrawableRes val add: Int = R.drawable.ic_add
    @DrawableRes val placeholder: Int = R.drawable.ic_placeholder
    /**
     * comments is what ProductItem.comment() returns for a card's comment button.
     */
    @DrawableRes val comments: Int = R.drawable.ic_comments
    @DrawableRes val cooked: Int = R.drawable.ic_cooked
    @DrawableRes val starFilled: Int = R.drawable.ic_star_filled
    @DrawableRes val starOutline: Int = R.drawable.ic_star_outline
    @DrawableRes val restart: Int = R.drawable.ic_restart
    @DrawableRes val stop: Int = R.drawable.ic_stop
    @DrawableRes val pause: Int = R.drawable.ic_pause
    @DrawableRes val play: Int = R.drawable.ic_play
    @DrawableRes val success: Int = R.drawable.ic_success
    @DrawableRes val alert: Int = R.drawable.ic_alert
    @DrawableRes val chevron: Int = R.drawable.ic_chevron
    @DrawableRes val StartIcon: Int = R.drawable.ic_start_icon
    @DrawableRes val EndIcon: Int = R.drawable.ic_end_icon
    @DrawableRes val arrowDown: Int = R.drawable.ic_arrow_down_24
    @DrawableRes val logo: Int = R.drawable.ic_logo
    @DrawableRes val badge: Int = R.drawable.ic_badge
    @DrawableRes val imagePlaceholder: Int = R.drawable.ic_image_placeholder
    @DrawableRes val sort: Int = R.drawable.ic_sort
    @DrawableRes val adviceIcon: Int = R.drawable.ic_advice_icon
    @DrawableRes val arrowRight: Int = R.drawable.ic_arrow_right
    @DrawableRes val tagTrailing: Int = R.drawable.ic_tag_trailing
    @DrawableRes val more: Int = R.drawable.ic_more
    @DrawableRes val send: Int = R.drawable.ic_send
    @DrawableRes val folderIcon: Int = R.drawable.ic_folder_icon
    @DrawableRes val update: Int = R.drawable.ic_update
    @DrawableRes val popularSearch: Int = R.drawable.ic_popular_search
    @DrawableRes val chevronRight: Int = R.drawable.ic_chevron_right
    @DrawableRes val vk: Int = R.drawable.ic_vk
    @DrawableRes val telegram: Int = R.drawable.ic_telegram
    @DrawableRes val cardIcon: Int = R.drawable.ic_card_icon
    /**
     * camera and addPhoto both read ic_add_photo.
     */
    @DrawableRes val camera: Int = R.drawable.ic_add_photo
    @DrawableRes val clipAdded: Int = R.drawable.ic_clip_added
    @DrawableRes val clipAdd: Int = R.drawable.ic_clip_add
    @DrawableRes val ratingStar: Int = R.drawable.ic_rating_star
    @DrawableRes val arrow: Int = R.drawable.ic_arrow
    @DrawableRes val clear: Int = R.drawable.ic_clear
    @DrawableRes val productsHeader: Int = R.drawable.ic_products_header
    @DrawableRes val moreProducts: Int = R.drawable.ic_more_products
    @DrawableRes val backArrow: Int = R.drawable.ic_back_arrow
    @DrawableRes val ArrowNext: Int = R.drawable.ic_arrow_next
    @DrawableRes val CTG: Int = R.drawable.ic_ctg
    @DrawableRes val dragHandle: Int = R.drawable.ic_drag_handle
    @DrawableRes val promoCode: Int = R.drawable.ic_promo_code
    @DrawableRes val addPhoto: Int = R.drawable.ic_add_photo
    @DrawableRes val check: Int = R.drawable.ic_check
    @DrawableRes val selectedMark: Int = R.drawable.ic_selected_mark
    @DrawableRes val unlock: Int = R.drawable.ic_unlock
    @DrawableRes val error: Int = R.drawable.ic_error
    @DrawableRes val cart: Int = R.drawable.ic_cart
    @DrawableRes val person: Int = R.drawable.ic_person
    /**
     * block and blocked back ComplaintIcons.blockIcon() and unblockIcon(): block for the block
     * entry, blocked for the unblock entry.
     */
    @DrawableRes val block: Int = R.drawable.ic_block
    @DrawableRes val actionIcon: Int = R.drawable.ic_action_icon
    @DrawableRes val navigationIcon: Int = R.drawable.ic_navigation_icon
    @DrawableRes val titleIcon: Int = R.drawable.ic_title_icon
    @DrawableRes val Upload: Int = R.drawable.ic_upload
    @DrawableRes val quote: Int = R.drawable.ic_quote
    @DrawableRes val avatarPlaceholder: Int = R.drawable.ic_avatar_placeholder
    @DrawableRes val accentIcon: Int = R.drawable.ic_accent_icon
    @DrawableRes val addProductIcon: Int = R.drawable.ic_add_product_icon
    @DrawableRes val findRecipeIcon: Int = R.drawable.ic_find_recipe_icon
    @DrawableRes val fabIcon: Int = R.drawable.ic_fab_icon
    @DrawableRes val shoppingListSecondaryIcon: Int = R.drawable.ic_shopping_list_secondary_icon
    @DrawableRes val shoppingListIcon: Int = R.drawable.ic_shopping_list_icon
    @DrawableRes val forward: Int = R.drawable.ic_forward
    @DrawableRes val blocked: Int = R.drawable.ic_blocked
    @DrawableRes val expandMore: Int = R.drawable.ic_expand_more
    @DrawableRes val adviceBadge: Int = R.drawable.ic_advice_badge
    @DrawableRes val link: Int = R.drawable.ic_link
    @DrawableRes val leadingIcon: Int = R.drawable.ic_leading_icon
    @DrawableRes val icon: Int = R.drawable.ic_icon
    @DrawableRes val cookingModeIcon: Int = R.drawable.ic_cooking_mode_icon
    @DrawableRes val defaultIcon: Int = R.drawable.ic_default_icon
    @DrawableRes val sizedIcon: Int = R.drawable.ic_sized_icon

    /**
     * From here on each function returns its drawable id on every call instead of holding it;
     * ProductItem.share() uses actionsheet_addtofavorite as the share button's icon.
     */
    @DrawableRes fun actionsheet_addtofavorite(): Int = R.drawable.actionsheet_addtofavorite
    /**
     * favoriteIcon() and favoriteSelectedIcon() are the unselected and selected favourite icons
     * ProductItem hands to the cards.
     */
    @DrawableRes fun favoriteIcon(): Int = R.drawable.ic_favorite_icon
    @DrawableRes fun favoriteSelectedIcon(): Int = R.drawable.ic_favorite_selected_icon
    @DrawableRes fun floatingButtonIcon(): Int = R.drawable.ic_floating_button_icon
    @DrawableRes fun mplayer_play_large_purple(): Int = R.drawable.mplayer_play_large_purple
    @DrawableRes fun mediacard_pause_single_white(): Int = R.drawable.mediacard_pause_single_white
    @DrawableRes fun labelIcon(): Int = R.drawable.ic_label_icon
    @DrawableRes fun randomRecipe(): Int = R.drawable.ic_random_recipe
    @DrawableRes fun recipeSelection(): Int = R.drawable.ic_recipe_selection
    @DrawableRes fun welneVio(): Int = R.drawable.ic_welne_vio
    @DrawableRes fun filterIcon(): Int = R.drawable.ic_filter_icon
    @DrawableRes fun sortIcon(): Int = R.drawable.ic_sort_icon
    @DrawableRes fun addWidget(): Int = R.drawable.ic_add_widget
    @DrawableRes fun addIcon(): Int = R.drawable.ic_add

    /**
     * painterResource is composable, so trailingIcon() and textIcon() can only be called inside a
     * composition, not from ordinary code.
     */
    @Composable fun trailingIcon(): Painter = painterResource(R.drawable.ic_trailing_icon)
    @Composable fun textIcon(): Painter = painterResource(R.drawable.ic_text_icon)

    /** Image placeholder: a 24dp frame with a mountain, as a vector (callers tint it). */
    val ImagePlaceholder: ImageVector by lazy {
        // Size and viewport are both 24, so one path unit is one dp; the builder's default
        // non-zero fill rule is what makes the hole of the inner path.
        ImageVector.Builder("ImagePlaceholder", 24.dp, 24.dp, 24f, 24f).path(fill = SolidColor(Color.Black)) {
            // Outer square from 4 to 20, traced right, down, left, up; once the inner path cuts
            // its middle it is left as a 2-unit frame.
            moveTo(4f, 4f); lineTo(20f, 4f); lineTo(20f, 20f); lineTo(4f, 20f); close()
            // The inner shape is traced the other way (down, right over the peaks, up, back left),
            // so under non-zero filling the area above the mountain line is cut out while the area
            // below it stays filled. For example, at x 12 the line lies at y 13, so the point
            // (12,8) is a hole and (12,15) is filled.
            moveTo(6f, 6f); lineTo(6f, 16f); lineTo(10f, 11f); lineTo(13f, 14f); lineTo(15f, 12f); lineTo(18f, 16f); lineTo(18f, 6f); close()
        }.build()
    }
}

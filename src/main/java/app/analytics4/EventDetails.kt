/*
 * Holds the optional details of one analytics page event, each mapped to its own snake_case key
 * for kotlinx.serialization, and renders them for logs. Every property defaults to null, so any
 * subset can be built or decoded, and toString lists only the ones present, under their serial
 * keys.
 */
package app.analytics4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName gives the serial descriptor a name apart from the Kotlin class name,
 * and toString uses the last segment of that name as its prefix.
 */
@Serializable
@SerialName("ru.x5.analytics.models.FdPageInfo")
data class EventDetails(
    @SerialName("fd_feed_id") val feedId: String? = null,
    @SerialName("fd_screen_class") val screenClass: String? = null,
    @SerialName("fd_rating") val fdRating: Double? = null,
    @SerialName("fd_comments") val fdComments: Int? = null,
    @SerialName("fd_favorites") val fdFavorites: Int? = null,
    @SerialName("fd_url") val fdUrl: String? = null,
    @SerialName("fd_is_recipe_added_to_cart") val fdIsRecipeAddedToCart: Boolean? = null,
    @SerialName("fd_is_add_products_to_list_clicked") val fdIsAddProductsToListClicked: Boolean? = null,
    @SerialName("fd_profile_id") val fdProfileId: String? = null,
    @SerialName("fd_is_author_blocked") val fdIsAuthorBlocked: Boolean? = null,
    @SerialName("fd_screen_name") val screenName: String? = null,
) {
    // Only the fields that are set are listed.
    override fun toString(): String {
        // Each label is the serial key rather than the property name, so screenName prints as
        // fd_screen_name.
        val fdFeedId = if (this.feedId != null) "fd_feed_id=${this.feedId}" else null
        val fdScreenClass = if (this.screenClass != null) "fd_screen_class=${this.screenClass}" else null
        // The local reuses the property's name, so the property is read through this.
        val fdRating = if (this.fdRating != null) "fd_rating=${this.fdRating}" else null
        val fdComments = if (this.fdComments != null) "fd_comments=${this.fdComments}" else null
        val fdFavorites = if (this.fdFavorites != null) "fd_favorites=${this.fdFavorites}" else null
        val fdUrl = if (this.fdUrl != null) "fd_url=${this.fdUrl}" else null
        val fdIsRecipeAddedToCart = if (this.fdIsRecipeAddedToCart != null) "fd_is_recipe_added_to_cart=${this.fdIsRecipeAddedToCart}" else null
        val fdIsAddProductsToListClicked = if (this.fdIsAddProductsToListClicked != null) "fd_is_add_products_to_list_clicked=${this.fdIsAddProductsToListClicked}" else null
        // The value is printed as stored, so the log matches the serialized
        // value: "42" prints as "fd_profile_id=42".
        val fdProfileId = if (this.fdProfileId != null) "fd_profile_id=${this.fdProfileId}" else null
        val fdIsAuthorBlocked = if (this.fdIsAuthorBlocked != null) "fd_is_author_blocked=${this.fdIsAuthorBlocked}" else null
        val screenName = if (this.screenName != null) "fd_screen_name=${this.screenName}" else null
        // Names here are the local strings, and the array order fixes the printed order. With only
        // feedId "a" and fdRating 4.5 set, this yields FdPageInfo(fd_feed_id=a, fd_rating=4.5).
        // With nothing set, it yields FdPageInfo().
        return "FdPageInfo(" + arrayOf(fdFeedId, fdScreenClass, fdRating, fdComments, fdFavorites, fdUrl, fdIsRecipeAddedToCart, fdIsAddProductsToListClicked, fdProfileId, fdIsAuthorBlocked, screenName).filterNotNull().joinToString(separator = ", ") + ")"
    }
}

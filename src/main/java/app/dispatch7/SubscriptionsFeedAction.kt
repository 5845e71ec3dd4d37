/*
 * Closed set of user actions for the subscriptions feed screen, covering retry, refresh,
 * dismissal, material, author, unblock and marketing clicks; several carry a material id and type
 * alongside their target.
 */
package app.dispatch7

import app.article.model.Material
import app.materials4.MaterialType

// Actions
sealed interface SubscriptionsFeedAction {
    object OnRetry : SubscriptionsFeedAction
    data class OnMaterialClicked(val material: MaterialType) : SubscriptionsFeedAction
    /**
     * materialId and materialType may be null here, as they may in the store's onAuthorClick.
     */
    data class OnAuthorClick(
        val author: Material.Author,
        val materialId: Int?,
        val materialType: String?,
    ) : SubscriptionsFeedAction

    data object OnRefresh : SubscriptionsFeedAction
    data class OnUnblockClick(
        val userId: Int,
        val materialId: Int,
        val materialType: String
    ) : SubscriptionsFeedAction

    object OnDismiss : SubscriptionsFeedAction
    class OnMarketingBannerClicked(val id: Int, val type: String) : SubscriptionsFeedAction
    data class OnMarketingClicked(val id: Int, val type: String) : SubscriptionsFeedAction
}

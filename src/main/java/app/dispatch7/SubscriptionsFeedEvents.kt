package app.dispatch7

import app.materials3.openMaterialScreen
import app.navigation2.NavDispatcher
import app.navigation2.Route

/**
 * Carries out the subscriptions feed screen's actions on its store (bound as Listener in
 * profile/di/ProfileModules).
 */
class SubscriptionsFeedEvents : Listener {
    override fun onComplete(store: SubscriptionsFeedStore, action: SubscriptionsFeedAction) {
        when (action) {
            // Continues from the stored page; after a failed first page that page is still empty.
            SubscriptionsFeedAction.OnRetry -> store.loadMaterialPage()
            SubscriptionsFeedAction.OnRefresh -> store.loadMaterialPage(resetState = true)
            is SubscriptionsFeedAction.OnMaterialClicked -> action.material.openMaterialScreen()
            is SubscriptionsFeedAction.OnAuthorClick ->
                store.onAuthorClick(action.author, action.materialId, action.materialType)
            is SubscriptionsFeedAction.OnUnblockClick ->
                store.unblockAuthor(action.userId, action.materialId, action.materialType)
            SubscriptionsFeedAction.OnDismiss -> NavDispatcher.popBackStack()
            is SubscriptionsFeedAction.OnMarketingBannerClicked ->
                NavDispatcher.navigateTo(Route.Advertiser.buildPath(action.id, action.type))
            is SubscriptionsFeedAction.OnMarketingClicked ->
                NavDispatcher.navigateTo(Route.Advertiser.buildPath(action.id, action.type))
        }
    }
}

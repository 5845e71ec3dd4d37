/*
 * Turns each ProductEvent into one action: a ProductStore call, a NavDispatcher navigation, an
 * auth start or an analytics report. The product id is read from the store's current state once
 * per event, before dispatch, and is used to build content keys and comment routes. The activity
 * is used only to start auth, open URLs and process deep links.
 */
package product

import android.app.Activity
import android.net.Uri
import app.analytics.AnalyticsEvent2
import app.analytics2.CommentEventListener
import app.analytics2.ScrollTracker
import app.analytics2.AuthAnalytics
import app.article.ContentKeys
import app.article.ContentType
import app.article2.ArticleSection
import app.author.fromAuthor
import app.core3.openUrl
import app.materials3.openMaterialScreen
import app.navigation2.LinkProcessor
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.screens.AnalyticsLocation
import app.screens.Screen
import auth.ui.AuthStartingManager

/**
 * Holds no state of its own; its injected collaborators are used only inside handle.
 */
class ProductEventHandler(
    private val authStartingManager: AuthStartingManager,
    private val authAnalytics: AuthAnalytics,
    private val commentsAnalytics: CommentEventListener,
    private val materialAnalytics: ScrollTracker,
    private val deeplinkHandler: LinkProcessor
) : IngredientsBlock {

    override fun handle(activity: Activity, store: ProductStore, event: ProductEvent) {
        // A snapshot taken even for events that ignore it, so later state changes within a branch
        // do not update it.
        val productId = store.state.value.productId
        when (event) {
        is RequireAuth -> {
                // Registration-block requests send one extra location report to authAnalytics, on
                // top of the location later passed to startAuth.
                if(event.authBlock == ArticleSection.REGISTRATION_BLOCK) {
                    authAnalytics.trackLocation(AnalyticsLocation.BEFORE_COMMENT_REGISTER_CTA, Screen.PRODUCT)
                }
                // Where the auth request came from, as reported to analytics
                val location = when (event.authBlock) {
                    // No else branch, so a new ArticleSection value will not compile until it gets a
                    // location here.
                    ArticleSection.NAVBAR -> AnalyticsLocation.NAVBAR
                    ArticleSection.COMMENTS -> AnalyticsLocation.COMMENT
                    ArticleSection.REGISTRATION_BLOCK -> AnalyticsLocation.BEFORE_COMMENT_REGISTER_CTA
                    ArticleSection.EXCEPTION -> AnalyticsLocation.STICKY_BUTTON
                }
                // Auth starts for every section, always tagged with the product screen.
                authStartingManager.startAuth(
                    activity,
                    location = location,
                    screen = Screen.PRODUCT
                )
            }

            is OpenCart -> NavDispatcher.navigateToHome()

            is ChangeLocation -> store.onFavoriteClick(event.location, event.analyticsLocation)

            is OpenMaterial -> openMaterialScreen(event.materialType)

            is OpenWebPage -> {
                // Tracked with the event's click location before the page is opened.
                store.trackShare(event.location)
                activity.openUrl(event.url)
            }

            is Share -> store.loadProduct()

            is SelectTag -> store.openTag(event.tag)

            is ShowImage -> {
                // The Advertiser path is built with no arguments here, so the image URL reaches
                // the destination only through this saved-state entry.
                NavDispatcher.setCurrentSavedState("imagePath", event.url)
                NavDispatcher.navigateTo(Route.Advertiser.buildPath())
            }

            is ShowMedia -> {
                NavDispatcher.navigateTo(Route.Advertiser.buildPath(event.index, event.type))
            }

            is OpenLocation -> {
                // Same key format as view and share tracking below; here it labels the comment
                // analytics event.
                val commentKey = ContentKeys.keyFor(ContentType.PRODUCT, productId)
                commentsAnalytics.onAdLoaded(
                    AnalyticsEvent2(key = commentKey, location = event.location, screen = Screen.PRODUCT)
                )
                // Same comments route as OpenProduct, which navigates without reporting analytics
                // first.
                NavDispatcher.navigateTo(Route.Comments.buildPath(productId, "product", true))
            }

            is TrackView -> {
                materialAnalytics.sendView(ContentKeys.keyFor(ContentType.PRODUCT, productId), ContentKeys.typeKeyFor(ContentType.PRODUCT))
            }

            is TrackShare -> {
                materialAnalytics.sendShare(ContentKeys.keyFor(ContentType.PRODUCT, productId), ContentKeys.typeKeyFor(ContentType.PRODUCT))
            }

            is OpenProduct -> NavDispatcher.navigateTo(Route.Comments.buildPath(productId, "product", true))

            is SelectVariant -> store.postSelectedIndex(event.variant)

            is RemoveCommentViewEvent -> store.removeComment()

            is OpenLink -> { deeplinkHandler.process(activity, Uri.parse(event.link)) }

            is ShowFilter -> {
                NavDispatcher.navigateTo(Route.VideoCoverScreen.buildPath(event.index, event.type))
            }

            is Refresh -> store.retryLoad()

            is OpenHome -> NavDispatcher.navigateToHome()

            is NavigateBack -> NavDispatcher.navigateToMainGraph()

            is SetPage -> store.unblockAuthor(event.page, refresh = true)

            is ToggleComment -> store.postPageUpdate(event.position, event.pinned, event.highlighted)

            is SubmitComment -> {
                // The store is notified before navigating to the author's public profile, which is
                // found by author id.
                store.notifyAuthorClick(event.author, event.position, event.text)
                NavDispatcher.navigateTo(Route.ProfilePublic.buildPath(event.author.id))
            }

            is SubmitReply -> store.subscribeToAuthor(event.author.fromAuthor(), event.position, event.text)
        }
    }
}

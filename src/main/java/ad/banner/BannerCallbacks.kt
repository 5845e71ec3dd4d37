/*
 * Groups a banner's two handlers: an article action with its event, and opening a URL.
 */
package ad.banner

data class BannerCallbacks(
    val actionClick: (article: ArticleItem, event: FridgeEvent) -> Unit,
    val clickUrl: (url: String) -> Unit,
)

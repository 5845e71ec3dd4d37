package deeplink.navigation

import android.net.Uri
import app.ads.ClipsTabConfig
import app.deeplink.AuthUriHandler
import app.deeplink.AvokaBotUriHandler
import app.deeplink.CalorieCalculatorUriHandler
import app.deeplink.ClipsTabUriHandler
import app.deeplink.ClipsUriHandler
import app.deeplink.CulinaryCalculatorUriHandler
import app.deeplink.MagazinesUriHandler
import app.deeplink.NewsUriHandler
import app.deeplink.ProductsUriHandler
import app.deeplink.ProfileUriHandler
import app.deeplink.RandomRecipeLinkHandler
import app.deeplink.RecipeLinkHandler
import app.deeplink.RecipeSelectionUriHandler
import app.deeplink.SearchLinkHandler
import app.deeplink.ServicesLinkHandler
import app.deeplink.ShoppingListLinkHandler
import app.deeplink.StoreLinkHandler
import app.deeplink.TagsLinkHandler
import app.deeplink.VideosLinkHandler
import app.deeplink.WelneVioLinkHandler
import app.navigation2.ExternalLinkRoute
import app.navigation2.ExternalUrl
import app.navigation2.Marker
import app.navigation2.SimpleRoute

/**
 * Разбирает входящий диплинк [Uri] и определяет маршрут навигации.
 *
 * Пайплайн разрешения:
 * 1. Ссылки не из пуша с чужим хостом, а также поддомены основного хоста
 *    отдаются как [ExternalLinkRoute].
 * 2. Собирает сегменты пути: хост без точки считается первым сегментом.
 *    Пустой список сегментов ведёт на главный граф.
 * 3. Делегирует разбор первому [DeepLinkRule], которое подходит к сегментам.
 * 4. Если ни одно правило не подошло или правило не дало маршрута — отдаёт [ExternalUrl].
 */
class DeeplinkResolver(
    clipsTabConfig: ClipsTabConfig,
) {
    /**
     * List order is priority. The first rule whose matches accepts the segments wins, so moving a
     * handler can change which one claims a link.
     */
    private val matchers: List<DeepLinkRule> =
        listOf(
            AvokaBotUriHandler(),
            RecipeLinkHandler(),
            NewsUriHandler(),
            ProductsUriHandler(),
            TagsLinkHandler(),
            StoreLinkHandler(),
            SearchLinkHandler(),
            WelneVioLinkHandler(),
            ProfileUriHandler(),
            ClipsTabUriHandler(clipsTabConfig),
            MagazinesUriHandler(),
            ShoppingListLinkHandler(),
            RecipeSelectionUriHandler(),
            AuthUriHandler(),
            RandomRecipeLinkHandler(),
            ServicesLinkHandler(),
            VideosLinkHandler(),
            CalorieCalculatorUriHandler(),
            CulinaryCalculatorUriHandler(),
            ClipsUriHandler(clipsTabConfig),
        )

    /**
     * A null host is not foreign, and the domain itself or any of its subdomains counts as our own.
     */
    private fun isForeignHost(uri: Uri): Boolean =
        uri.host?.let { it == "cookbook.example" || it.endsWith(".cookbook.example") } == false

    fun resolve(
        deeplink: Uri,
        isMainFeatureEnabled: Boolean,
        isNotPush: Boolean,
    ): Marker {
        // Push links are exempt, so a push to a foreign host continues to segment matching.
        if (isNotPush && isForeignHost(deeplink)) {
            return ExternalLinkRoute(deeplink.toString())
        }

        // Subdomains such as m.cookbook.example leave the app. Only the exact host goes on to
        // matching.
        if (deeplink.host?.endsWith("cookbook.example") == true) {
            if (deeplink.host != "cookbook.example") {
                return ExternalLinkRoute(
                    deeplink.toString()
                )
            }
        }

        val segments =
            deeplink.host
                ?.takeIf { !it.contains(".") }
                ?.let { host -> listOf(host) + deeplink.pathSegments }
                ?: deeplink.pathSegments

        // Covers a bare domain link and a link with neither a host nor a path.
        if (segments.isEmpty()) {
            return SimpleRoute("main_graph")
        }

        // When no rule matches, or the matched rule returns null, the link falls back to
        // ExternalUrl.
        val matched =
            this.matchers.firstOrNull { it.matches(segments) }
                ?: return ExternalUrl(deeplink.toString())
        return matched.resolve(
            deeplink,
            segments,
            isMainFeatureEnabled,
        ) ?: ExternalUrl(deeplink.toString())
    }

    companion object
}

/*
 * A deep-link rule for the articles section whose targets depend on whether the clips tab config
 * is active. A path with a numeric id opens that article, in clips_graph when clips are active and
 * in main_graph otherwise. Any other articles path opens the main route when clips are active, or
 * the articles list.
 */
package app.deeplink

import android.net.Uri
import android.text.TextUtils
import app.ads.ClipsTabConfig
import app.navigation2.Marker
import app.navigation2.PairRoute
import app.navigation2.Route
import app.navigation2.SectionType
import deeplink.navigation.DeepLinkRule
import deeplink.navigation.DeepLinkUtils

class ClipsTabUriHandler(private val clipsTabConfig: ClipsTabConfig) : DeepLinkRule {

    override fun resolve(uri: Uri, pathSegments: List<String>, forced: Boolean): Marker {
        // A last segment made only of digits takes this branch even if findNumericId returns null,
        // and then navigate is null while navGroup is still set.
        val target = if (isNumericPath(pathSegments)) {
            PairRoute(
                navigate = DeepLinkUtils.findNumericId(pathSegments)?.let {
                    Route.Article.buildPath(it.toInt())
                },
                navGroup = if (clipsTabConfig.isActive) "clips_graph" else "main_graph"
            )
        } else {
            if (clipsTabConfig.isActive) {
                PairRoute(
                    navigate =  Route.Main.path,
                    navGroup = "main_graph"
                )
            } else {
                PairRoute(
                    navigate = Route.Articles.path,
                    navGroup = "articles_graph"
                )
            }
        }

        return target
    }

    override fun matches(pathSegments: List<String>) =
        pathSegments.firstOrNull() == SectionType.ARTICLES.path

    /**
     * pathSegments.last() throws on an empty list. Resolve should therefore follow a successful
     * matches call, which guarantees at least one segment.
     */
    private fun isNumericPath(pathSegments: List<String>): Boolean {
        return TextUtils.isDigitsOnly(pathSegments.last()) ||
            DeepLinkUtils.findNumericId(pathSegments) != null
    }
}

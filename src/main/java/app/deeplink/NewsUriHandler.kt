/*
 * A deep-link rule for the news section that opens the news item whose numeric id DeepLinkUtils
 * finds in the segments. When no id is found, navigate is null and no news path is built.
 */
package app.deeplink

import android.net.Uri
import app.navigation2.Marker
import app.navigation2.PairRoute
import app.navigation2.Route
import app.navigation2.SectionType
import deeplink.navigation.DeepLinkRule
import deeplink.navigation.DeepLinkUtils

class NewsUriHandler() : DeepLinkRule {
    override fun resolve(uri: Uri, pathSegments: List<String>, forced: Boolean): Marker {
        val target = PairRoute(
            navigate = DeepLinkUtils.findNumericId(pathSegments)?.let { Route.News.buildPath(it.toInt()) }
        )
        return target
    }

    override fun matches(pathSegments: List<String>) =
        pathSegments.firstOrNull() == SectionType.NEWS.path
}

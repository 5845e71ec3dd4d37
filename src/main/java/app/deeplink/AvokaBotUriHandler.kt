/*
 * A deep-link rule for the AVOKA_BOT section that opens matching URIs in a web route with a fixed
 * title, using the full URI string as the page address.
 */
package app.deeplink

import android.net.Uri
import app.navigation2.Marker
import app.navigation2.PairRoute
import app.navigation2.Route
import app.navigation2.SectionType
import deeplink.navigation.DeepLinkRule

class AvokaBotUriHandler() : DeepLinkRule {
    override fun resolve(uri: Uri, pathSegments: List<String>, forced: Boolean): Marker {
        val target = PairRoute(
            navigate = Route.Web.buildPath(
                title = "Умный помощник",
                url = uri.toString()
            )
        )
        return target
    }

    override fun matches(pathSegments: List<String>) =
        pathSegments.firstOrNull() == SectionType.AVOKA_BOT.path

}

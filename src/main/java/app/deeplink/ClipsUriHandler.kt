/*
 * A deep-link rule for the clips section. When the clips tab config is active it opens the clips
 * route in clips_graph; otherwise it falls back to the main route in main_graph. isActive is read
 * again on every resolve call.
 */
package app.deeplink

import android.net.Uri
import app.ads.ClipsTabConfig
import app.navigation2.Marker
import app.navigation2.PairRoute
import app.navigation2.Route
import app.navigation2.SectionType
import deeplink.navigation.DeepLinkRule

class ClipsUriHandler(private val clipsTabConfig: ClipsTabConfig) : DeepLinkRule {
    override fun resolve(uri: Uri, pathSegments: List<String>, forced: Boolean): Marker {
        val target = if (clipsTabConfig.isActive) {
            PairRoute(
                navigate = Route.Clips.path,
                navGroup = "clips_graph"
            )
        } else {
            PairRoute(
                navigate =  Route.Main.path,
                navGroup = "main_graph"
            )
        }
        return target
    }

    override fun matches(pathSegments: List<String>): Boolean =
        pathSegments.firstOrNull() == SectionType.CLIPS.path
}

/*
 * A deep-link rule that sends any URI whose first segment is the PODBOR_RECEPTA section path to
 * the fridge route. Further segments are ignored, and no navigation group is given.
 */
package app.deeplink

import android.net.Uri
import app.navigation2.Marker
import app.navigation2.PairRoute
import app.navigation2.Route
import app.navigation2.SectionType
import deeplink.navigation.DeepLinkRule

class RecipeSelectionUriHandler() : DeepLinkRule {
    override fun resolve(uri: Uri, pathSegments: List<String>, forced: Boolean): Marker {
        val target = PairRoute(navigate = Route.Fridge.path)
        return target
    }

    override fun matches(pathSegments: List<String>) =
        pathSegments.firstOrNull() == SectionType.PODBOR_RECEPTA.path
}

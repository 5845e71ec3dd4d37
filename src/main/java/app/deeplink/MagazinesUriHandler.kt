package app.deeplink

import android.net.Uri
import app.navigation2.Marker
import app.navigation2.MagazineRoute
import app.navigation2.PairRoute
import app.navigation2.Route
import app.navigation2.SectionType
import deeplink.navigation.DeepLinkRule

class MagazinesUriHandler() : DeepLinkRule {
    override fun resolve(uri: Uri, pathSegments: List<String>, forced: Boolean): Marker {
        // Exactly three segments are read as section, alias and type; for example, [magazines, a,
        // b] gives alias a and type b.
        val target = if (pathSegments.size == 3) {
            MagazineRoute(
                header = pathSegments[1],
                typeMagazine = pathSegments.last()
            )
        } else {
            // Any other length uses only the second segment, so extra segments beyond it are
            // dropped; without one, navigate is null and no magazine path is built.
            PairRoute(
                navigate = pathSegments.getOrNull(1)?.let { Route.Magazine.buildPath(it) }
            )
        }

        return target
    }

    override fun matches(pathSegments: List<String>) =
        pathSegments.firstOrNull() == SectionType.MAGAZINES.path
}

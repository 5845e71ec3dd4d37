/*
 * Deep-link rule that claims paths whose first segment is the weekly-menu section path. It always
 * resolves them to the fixed WelneVio route, ignoring everything else in the link.
 */
package app.deeplink

import android.net.Uri
import deeplink.navigation.DeepLinkRule
import app.navigation2.Marker
import app.navigation2.PairRoute
import app.navigation2.Route
import app.navigation2.SectionType

class WelneVioLinkHandler: DeepLinkRule {
    override fun matches(segments: List<String>): Boolean {
        return segments.firstOrNull() == SectionType.WEEKLY_MENU.path
    }

    override fun resolve(uri: Uri, segments: List<String>, isPlatformHandler: Boolean): Marker {
        return PairRoute(Route.WelneVio.path)
    }
}

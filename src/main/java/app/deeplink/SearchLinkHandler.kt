/*
 * Deep-link rule for the search section. Resolution is left entirely to DeepLinkUtils.searchRoute,
 * which gets only the URI, so the segments and the platform flag are not consulted.
 */
package app.deeplink

import android.net.Uri
import deeplink.navigation.DeepLinkRule
import deeplink.navigation.DeepLinkUtils
import app.navigation2.Marker
import app.navigation2.SectionType

class SearchLinkHandler: DeepLinkRule {
    override fun matches(segments: List<String>): Boolean {
        return segments.firstOrNull() == SectionType.SEARCH.path
    }

    override fun resolve(uri: Uri, segments: List<String>, isPlatformHandler: Boolean): Marker {
        return DeepLinkUtils.searchRoute(uri)
    }
}

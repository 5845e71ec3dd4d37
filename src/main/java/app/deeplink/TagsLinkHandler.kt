/*
 * Deep-link rule for the tags section. Every matching link is passed whole to the shared
 * DeepLinkUtils.resolvePath, which receives the URI together with all of its segments.
 */
package app.deeplink

import android.net.Uri
import deeplink.navigation.DeepLinkRule
import deeplink.navigation.DeepLinkUtils
import app.navigation2.Marker
import app.navigation2.SectionType

class TagsLinkHandler: DeepLinkRule {
    override fun matches(segments: List<String>): Boolean {
        return segments.firstOrNull() == SectionType.TAGS.path
    }

    override fun resolve(uri: Uri, segments: List<String>, isPlatformHandler: Boolean): Marker {
        return DeepLinkUtils.resolvePath(uri, segments)
    }
}

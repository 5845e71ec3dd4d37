/*
 * Deep-link rule for the videos section. It sends links that carry an id to an external video page
 * and all other links into the app's main graph.
 */
package app.deeplink

import android.net.Uri
import deeplink.navigation.DeepLinkRule
import deeplink.navigation.DeepLinkUtils
import app.navigation2.ExternalUrl
import app.navigation2.Marker
import app.navigation2.SectionType
import app.navigation2.SimpleRoute

class VideosLinkHandler: DeepLinkRule {

    override fun matches(segments: List<String>): Boolean {
        return segments.firstOrNull() == SectionType.VIDEOS.path
    }

    override fun resolve(uri: Uri, segments: List<String>, isPlatformHandler: Boolean): Marker {
        // If DeepLinkUtils.parseId finds an id in the segments, that id is inserted into the
        // external URL; without an id the link falls back to the main graph route.
        return when (val id = DeepLinkUtils.parseId(segments)) {
            null -> SimpleRoute("main_graph")
            else -> ExternalUrl("https://cooking.example//videos/$id")
        }
    }
}

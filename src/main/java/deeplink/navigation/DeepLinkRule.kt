package deeplink.navigation

import android.net.Uri
import app.navigation2.Marker

/**
 * One rule of DeeplinkResolver: claims a link by its path segments and turns it into a route. A
 * null route makes the resolver fall back to ExternalUrl.
 */
interface DeepLinkRule {
    fun matches(segments: List<String>): Boolean

    fun resolve(uri: Uri, segments: List<String>, isPlatformHandler: Boolean): Marker?
}

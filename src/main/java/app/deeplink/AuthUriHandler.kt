/*
 * A deep-link rule that claims URIs whose first path segment is the auth section path and resolves
 * every one of them to AuthRoute, whatever the URI holds.
 */
package app.deeplink

import android.net.Uri
import app.navigation2.AuthRoute
import app.navigation2.Marker
import app.navigation2.SectionType
import deeplink.navigation.DeepLinkRule

class AuthUriHandler() : DeepLinkRule {
    override fun resolve(uri: Uri, pathSegments: List<String>, forced: Boolean): Marker {
        return AuthRoute
    }

    override fun matches(pathSegments: List<String>) =
        pathSegments.firstOrNull() == SectionType.AUTH.path
}

/*
 * A deep-link rule for the KALKULYATOR_KALORII section. It gives the whole URI string back as an
 * ExternalUrl instead of an in-app route.
 */
package app.deeplink

import android.net.Uri
import app.navigation2.ExternalUrl
import app.navigation2.Marker
import app.navigation2.SectionType
import deeplink.navigation.DeepLinkRule

class CalorieCalculatorUriHandler() : DeepLinkRule {
    override fun resolve(uri: Uri, pathSegments: List<String>, forced: Boolean): Marker {
        return ExternalUrl(
            url = uri.toString()
        )
    }

    override fun matches(pathSegments: List<String>) =
        pathSegments.firstOrNull() == SectionType.KALKULYATOR_KALORII.path
}

/*
 * Deep-link rule that claims paths whose first segment is the random-recipe section path. It
 * always resolves them to the fixed random-recipe route, ignoring the URI, the other segments and
 * the platform flag.
 */
package app.deeplink

import android.net.Uri
import deeplink.navigation.DeepLinkRule
import app.navigation2.Marker
import app.navigation2.PairRoute
import app.navigation2.Route
import app.navigation2.SectionType

class RandomRecipeLinkHandler: DeepLinkRule {
    override fun matches(segments: List<String>): Boolean {
        return segments.firstOrNull() == SectionType.RANDOM_RECIPE.path
    }

    override fun resolve(uri: Uri, segments: List<String>, isPlatformHandler: Boolean): Marker {
        return PairRoute(Route.RandomRecipe.path)
    }
}

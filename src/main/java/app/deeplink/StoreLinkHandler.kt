/*
 * Resolves store deep links into a stack of destinations that always starts with the main catalog.
 * Only when the platform handler is used, and both an id and a known third segment are present, is
 * a category, subcategory or product screen pushed on top.
 */
package app.deeplink

import android.net.Uri
import deeplink.navigation.DeepLinkRule
import app.navigation2.Marker
import app.navigation2.MultiDestination
import app.navigation2.Route2
import app.navigation2.SectionType

class StoreLinkHandler: DeepLinkRule {

    override fun matches(segments: List<String>): Boolean {
        return segments.firstOrNull() == SectionType.STORE.path
    }

    override fun resolve(uri: Uri, segments: List<String>, isPlatformHandler: Boolean): Marker {
        // The third path segment, lowercased, selects the kind of store screen.
        val subPath = segments.getOrNull(2)?.lowercase()
        // The id comes from the numeric prefix of the last segment. For example, "123-tomato"
        // gives 123, and a non-numeric prefix gives null.
        val id = segments.lastOrNull()?.parseIdPrefix()

        // For "/store/x/products/123-tomato" with the platform flag set, the list becomes
        // [MainCatalog, ProductCard(123)]. Without the flag, or with an unknown third segment,
        // only the catalog remains.
        return MultiDestination(
            mutableListOf(Route2.MainCatalog.route).apply {
                if (id != null) {
                    if (isPlatformHandler && subPath != null) {
                        when (subPath) {
                            "categories" -> add(Route2.Category.buildRoute(id, "null"))
                            "subcategories" -> add(Route2.Subcategory.buildRoute(id, "null"))
                            "products" -> add(Route2.ProductCard.buildRoute(productId = id))
                            else -> Unit
                        }
                    }
                }
            }
        )
    }

    /**
     * Text before the first "-" parsed as an Int, or null when it is not a valid number.
     */
    private fun String.parseIdPrefix(): Int? {
        return substringBefore("-").toIntOrNull()
    }
}

/*
 * A deep-link rule for the products section that either opens a product search or opens one
 * product by its numeric id.
 */
package app.deeplink

import android.net.Uri
import app.navigation2.Marker
import app.navigation2.PairRoute
import app.navigation2.Route
import app.navigation2.SearchRoute
import app.navigation2.SectionType
import deeplink.navigation.DeepLinkRule
import deeplink.navigation.DeepLinkUtils

class ProductsUriHandler() : DeepLinkRule {
    override fun resolve(uri: Uri, pathSegments: List<String>, forced: Boolean): Marker {
        // Exactly one segment, the bare section path, opens a product search with an empty query
        // and no filters. Longer paths go to the product id found in the segments, with navigate
        // null if there is none.
        val target = if (pathSegments.size == 1)
            SearchRoute(
                typeSearch = "product",
                query = "",
                filters = mutableMapOf()
            )
        else PairRoute(
            navigate =  DeepLinkUtils.findNumericId(pathSegments)?.let { Route.Product.buildPath(it.toInt()) }
        )
        return target
    }

    override fun matches(pathSegments: List<String>) =
        pathSegments.firstOrNull() == SectionType.PRODUCTS.path
}

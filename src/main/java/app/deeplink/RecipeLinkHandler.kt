/*
 * Turns recipe-section deep links into navigation markers, choosing the case from the number and
 * shape of the path segments and from the query string. The order of the checks in resolve
 * matters. Long paths go first to the shared resolver. Single segments come next, then the "new"
 * recipe form, then recipe ids. Anything left becomes a search seeded with the last segment.
 */
package app.deeplink

import android.net.Uri
import android.text.TextUtils
import deeplink.navigation.DeepLinkRule
import deeplink.navigation.DeepLinkUtils
import java.util.Base64
import app.navigation2.Marker
import app.navigation2.PairRoute
import app.navigation2.Route
import app.navigation2.SearchRoute
import app.navigation2.SectionType

class RecipeLinkHandler: DeepLinkRule {

    override fun matches(segments: List<String>): Boolean {
        return segments.firstOrNull() == SectionType.RECIPES.path
    }

    override fun resolve(
        uri: Uri,
        segments: List<String>,
        isPlatformHandler: Boolean,
    ): Marker {
        return when {
            // Paths with three or more segments are handed whole to the shared resolver, so none
            // of the checks below see them.
            segments.size > 2 -> DeepLinkUtils.resolvePath(uri, segments)

            // A bare section path opens the recipes list when it has no query; with a query it
            // opens a recipe search.
            segments.isSingleSegment() -> {
                when {
                    uri.encodedQuery == null -> {
                        //resolve recipes
                        when (segments[0]) {
                            SectionType.RECIPES.path -> PairRoute(
                                navigate = Route.Recipes.path,
                                navGroup = "recipes_graph"
                            )

                            else -> SearchRoute(
                                typeSearch = "recipe",
                                "",
                                filters = DeepLinkUtils.parseQuery(uri.encodedQuery).toMutableMap()
                            )
                        }
                    }

                    else -> {
                        // A query is passed through as search filters unchanged, so utm parameters
                        // are kept here, unlike in the fallback branch below.
                        SearchRoute(
                            typeSearch = "recipe",
                            "",
                            filters = DeepLinkUtils.parseQuery(uri.encodedQuery).toMutableMap()
                        )
                    }
                }
            }

            segments.isNewRecipe() -> {
                when {
                    // This branch is only reached with exactly two segments and "new" as the
                    // second. Only a query that begins with the promo key carries a promo.
                    uri.encodedQuery != null && uri.encodedQuery!!.startsWith("promo=") -> {
                        // The promo code is handed on URL-safe Base64 encoded
                        val promo = runCatching {
                            // The promo value is everything after "promo=" up to the next "&". For
                            // example, "promo=ABC&x=1" yields "ABC".
                            uri.encodedQuery!!.substringAfter("promo=")
                                .substringBefore("&")
                        }.getOrNull()
                        // The extracted value is re-encoded with the URL-safe Base64 encoder
                        // before it is placed in the route path.
                        PairRoute(
                            navigate = Route.UgcRecipe.buildPath(
                                Base64.getUrlEncoder().encodeToString(promo?.toByteArray())
                            )
                        )
                    }
                    else -> PairRoute(
                        navigate = Route.UgcRecipe.path
                    )

                }
            }

            // A numeric or parseable id opens that recipe in the recipes graph; if parseId returns
            // null, the route has no destination.
            segments.isRecipeId() -> {
                PairRoute(
                    navigate = DeepLinkUtils.parseId(segments)
                        ?.let { Route.Recipe.buildPath(it.toInt()) },
                    navGroup = "recipes_graph"
                )
            }

            else -> {
                // Fallback for two segments that are neither "new" nor an id. Query parameters
                // whose keys start with "utm" are dropped before they become filters.
                val query = DeepLinkUtils.parseQuery(uri.encodedQuery)
                    .filterNot { (k, _) -> k.startsWith("utm") }

                SearchRoute(
                    typeSearch = "recipe",
                    "",
                    filters = query.toMutableMap()
                ).apply {
                    // The trailing segment is added as the popular_ids filter. For example,
                    // "/recipes/pasta?utm_source=a&diet=veg" gives the diet filter plus
                    // popular_ids ["pasta"].
                    filters["popular_ids"] = listOf(segments.last())
                }
            }

        }
    }

    private fun List<String>.isSingleSegment() = this.size == 1
    private fun List<String>.isNewRecipe() = getOrNull(1) == "new"
    /**
     * True when the last segment is all digits or when DeepLinkUtils.parseId finds an id in the
     * segments.
     */
    private fun List<String>.isRecipeId() = TextUtils.isDigitsOnly(this.last()) ||
            (DeepLinkUtils.parseId(this) != null)
}

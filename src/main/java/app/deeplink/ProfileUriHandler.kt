/*
 * A deep-link rule for the profile section that picks a screen from the second path segment. A
 * numeric segment opens that user's public profile. Names from ProfileSection and ScreenName open
 * their own screens, nearly all in profile_graph. Anything else opens the main profile screen.
 */
package app.deeplink

import android.net.Uri
import android.text.TextUtils
import app.navigation2.Marker
import app.navigation2.PairRoute
import app.navigation2.Route
import app.navigation2.Route2
import app.navigation2.ScreenName
import app.navigation2.SectionType
import deeplink.navigation.DeepLinkRule
import deeplink.navigation.ProfileSection

class ProfileUriHandler() : DeepLinkRule {
    override fun resolve(uri: Uri, pathSegments: List<String>, forced: Boolean): Marker {
        // getOrNull lets a bare profile path with one segment resolve without throwing; its null
        // path then reaches the else branch.
        val path = pathSegments.getOrNull(1)
        val pathInt = path?.toIntOrNull()
        val target = when {
            // Both checks are needed. isDigitsOnly rejects signed text such as "-5", which
            // toIntOrNull would accept. toIntOrNull rejects empty text and digit strings too long
            // for an Int, such as "99999999999". Those then go on to the named checks below. This
            // branch alone sets no navGroup.
            path != null && TextUtils.isDigitsOnly(path) && pathInt != null -> {
                PairRoute(
                    navigate = Route.ProfilePublic.buildPath(pathInt),
                )
            }

            // Branches are tried from the top, so if two of these section values were equal, the
            // earlier branch would win.
            path == ProfileSection.MOI_SALES.value -> {
                PairRoute(
                    navigate = Route.MySales.path,
                    navGroup = "profile_graph"
                )
            }

            // Favorites is the only named section routed to favorite_graph instead of
            // profile_graph.
            path == ProfileSection.FAVORITES.value -> {
                PairRoute(
                    navigate = Route.Favorite.path,
                    navGroup = "favorite_graph"
                )
            }

            // Orders takes its route from Route2, not Route.
            path == ProfileSection.ORDERS.value -> {
                PairRoute(
                    navigate = Route2.Orders.route,
                    navGroup = "profile_graph"
                )
            }

            path == ProfileSection.MY_RECIPES.value -> {
                PairRoute(
                    navigate = Route.ProfilePrivate.path,
                    navGroup = "profile_graph"
                )
            }

            path == ProfileSection.SETTINGS.value -> {
                PairRoute(
                    navigate = Route.Settings.path,
                    navGroup = "profile_graph"
                )
            }

            // These two branches compare against ScreenName values rather than ProfileSection
            // values.
            path == ScreenName.SUBSCRIPTIONS.value -> {
                PairRoute(
                    navigate = Route.SubscriptionsScreen.path,
                    navGroup = "profile_graph"
                )
            }

            path == ScreenName.FOLLOWERS.value -> {
                PairRoute(
                    navigate = Route.FollowersScreen.path,
                    navGroup = "profile_graph"
                )
            }

            path == ProfileSection.COMMENTS.value -> {
                PairRoute(
                    navigate = Route.MyComments.path,
                    navGroup = "profile_graph"
                )
            }

            path == ProfileSection.SHOPPING_LIST.value -> {
                PairRoute(
                    navigate = Route.ShoppingList.path,
                    navGroup = "profile_graph"
                )
            }

            else -> {
                // This branch is reached for a missing second segment, an unknown name, or digits
                // that do not fit an Int.
                PairRoute(
                    navigate = Route.Profile.path,
                    navGroup = "profile_graph"
                )
            }
        }

        return target
    }

    override fun matches(pathSegments: List<String>) =
        pathSegments.firstOrNull() == SectionType.PROFILE.path
}

/*
 * Resolves parsed links with DeeplinkResolver and checks the type and fields of the route it
 * returns; Robolectric supplies android.net.Uri. resolve always passes isMainFeatureEnabled as
 * true and treats a link as not a push unless isNotPush is false.
 */
package deeplink.navigation

import android.net.Uri
import app.ads.ClipsTabConfig
import app.navigation2.ExternalLinkRoute
import app.navigation2.ExternalUrl
import app.navigation2.PairRoute
import app.navigation2.Route
import app.navigation2.SearchRoute
import app.navigation2.SimpleRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Opening a link: which screen, search or outside page a deep link leads to. */
@RunWith(RobolectricTestRunner::class)
class DeeplinkResolverTest {
    private val resolver = DeeplinkResolver(ClipsTabConfig(false))

    private fun resolve(link: String, isNotPush: Boolean = true) =
        resolver.resolve(Uri.parse(link), isMainFeatureEnabled = true, isNotPush = isNotPush)

    @Test
    fun recipesSectionOpensTheRecipesTabAndAQueryTurnsItIntoASearch() {
        val tab = resolve("https://cookbook.example/recipes") as PairRoute
        assertEquals(Route.Recipes.path, tab.first)
        assertEquals("recipes_graph", tab.second)

        // A query makes the same path a recipe search, and both tag values are kept under "tag" in
        // their order.
        val search = resolve("https://cookbook.example/recipes?tag=soup&tag=fast") as SearchRoute
        assertEquals("recipe", search.typeSearch)
        assertEquals(listOf("soup", "fast"), search.filters["tag"])
    }

    @Test
    fun bareDomainOpensTheMainGraph() {
        assertEquals("main_graph", (resolve("https://cookbook.example") as SimpleRoute).route)
    }

    @Test
    fun foreignHostsAndSubdomainsLeaveTheAppButPushLinksAreMatched() {
        assertTrue(resolve("https://other.example/recipes") is ExternalLinkRoute)
        // Only the exact host matches, so a subdomain of it also leads outside the app.
        assertTrue(resolve("https://m.cookbook.example/recipes") is ExternalLinkRoute)
        // A push link to a foreign host still goes through the rules.
        assertTrue(resolve("https://other.example/recipes", isNotPush = false) is PairRoute)
    }

    @Test
    fun unknownSectionFallsBackToTheOutsideUrl() {
        val link = "https://cookbook.example/no-such-section"
        // An unknown path on the app's own host is returned unchanged as an outside URL.
        assertEquals(link, (resolve(link) as ExternalUrl).url)
    }
}

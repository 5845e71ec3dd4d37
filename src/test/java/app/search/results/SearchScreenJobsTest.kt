package app.search.results

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.TextLayoutResult
import app.navigation2.NavDispatcher
import app.navigation2.NavGraph
import app.navigation2.Route
import app.search.SearchStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import recipeserver.RecipeServer
import ru.x5.food.App
import ru.x5.food.DeviceTestRunner
import ru.x5.food.startPastOnboarding
import search.result.mvi.SearchResultsStore
import testhost.AppScreen
import testing.ScreenSemantics

/**
 * The search results as the app's host shows them, against the API server's stand-in (its data
 * file's materials): the sort chip's sheet sorts the results, an option of the all-filters
 * screen's dishes and kitchens group filters them, the all-filters screen's reset opens the search
 * without the filters; from the app's start, the search field shows its placeholder and a typed
 * query whole.
 */
@RunWith(DeviceTestRunner::class)
class SearchScreenJobsTest {

    @Before
    fun setUp() {
        RecipeServer.startOnce()
        // Robolectric's default network lacks the validated capability that the app checks.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun tearDown() = AppScreen.close()

    /** The store of the topmost search results entry (the one on screen or under a sheet). */
    private fun AppScreen.results(): SearchResultsStore? =
        navController.currentBackStack.value.lastOrNull { it.destination.route == Route.SearchResults.path }
            ?.viewModelStore?.let { store -> store.keys().mapNotNull { store[it] } }
            ?.filterIsInstance<SearchResultsStore>()?.firstOrNull()

    private fun AppScreen.titles() = results()?.stateStore?.state?.pageState?.entities?.map { it.title }.orEmpty()

    /** The server answers on its own thread, in real time. */
    private fun AppScreen.waitFor(done: () -> Boolean) {
        repeat(12) { if (done()) return; idle(done) }
    }

    private fun AppScreen.loaded() = results()?.stateStore?.state?.let { it.isSuccess && !it.loading } == true

    private fun openSearch(): AppScreen {
        val screen = AppScreen(module {}, NavGraph.MainGraph.name)
        NavDispatcher.navigateTo(Route.SearchResults.buildPath(NavGraph.MainGraph))
        screen.waitFor { screen.loaded() && screen.find(tag = "UnselectedChip SearchSortChip") != null }
        return screen
    }

    @Test
    fun sortSearchResults() {
        val screen = openSearch()
        screen.click(tag = "UnselectedChip SearchSortChip")
        assertEquals(Route.SortSelectionBottomSheet.path, screen.route)
        screen.click(tag = "SearchSortFAST")
        screen.click(text = "Применить")
        screen.waitFor { screen.results()?.searchState?.value?.selectedSortType == SearchStatus.FAST && screen.loaded() }

        // The recipes by cooking time (data.json), the sheet closed and the chip marked.
        assertEquals(listOf("Паста карбонара", "Паста Альфредо", "Сырники из творога"), screen.titles().take(3))
        assertEquals(Route.SearchResults.path, screen.route)
        assertTrue(screen.find(tag = "SelectedChip SearchSortChip") != null)
    }

    @Test
    fun filterByADishOrKitchen() {
        val screen = openSearch()
        // An option of the "Блюда и кухни" group: the pasta (tag 603 of data.json).
        screen.click(tag = "UnselectedChip SearchAllFiltersChip")
        screen.waitFor { screen.find(tag = "FiltersUnselectedChipПаста") != null }
        screen.click(tag = "FiltersUnselectedChipПаста")
        screen.click(text = "Применить")
        screen.waitFor { screen.loaded() && screen.titles() == listOf("Паста карбонара", "Салат с пастой", "Паста Альфредо") }

        assertEquals(listOf("Паста карбонара", "Салат с пастой", "Паста Альфредо"), screen.titles())
        assertTrue(screen.find(tag = "SelectedChip SearchAllFiltersChip") != null)
    }

    @Test
    fun resetTheFilters() {
        val screen = openSearch()
        // A filter applied first: the soups (tag 601 of data.json).
        val soups = setOf("Борщ с говядиной", "Щи из свежей капусты", "Картофельный суп", "Как выбрать свёклу для борща")
        screen.click(tag = "UnselectedChip SearchAllFiltersChip")
        screen.waitFor { screen.find(text = "Супы") != null }
        screen.click(text = "Супы")
        screen.click(text = "Применить")
        screen.waitFor { screen.loaded() && screen.titles().toSet() == soups }
        assertEquals(soups, screen.titles().toSet())

        screen.click(tag = "SelectedChip SearchAllFiltersChip")
        screen.waitFor { screen.find(tag = "SearchFiltersReset") != null }
        screen.click(tag = "SearchFiltersReset")
        screen.waitFor { screen.loaded() && "Паста карбонара" in screen.titles() }

        assertEquals(Route.SearchResults.path, screen.route)
        assertFalse(screen.results()!!.searchState.value.isFiltersApplied)
        assertTrue(screen.titles().containsAll(soups + listOf("Паста карбонара", "Сырники из творога")))
        assertTrue(screen.find(tag = "UnselectedChip SearchAllFiltersChip") != null)
    }

    /** Asserts that the node's text is laid out a whole line of its style high, and gives that line's height. */
    private fun wholeLine(node: SemanticsNode): Float {
        val layout = mutableListOf<TextLayoutResult>().also { node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(it) }.single()
        val line = layout.getLineBottom(0) - layout.getLineTop(0)
        assertEquals(line, layout.size.height.toFloat(), 1f)
        return line
    }

    @Test
    @Config(application = App::class, qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theFieldShowsItsPlaceholderAndATypedQueryWhole() {
        val (_, screen) = startPastOnboarding()
        screen.click(text = "Поиск рецептов")
        val placeholder = { screen.findTag("SearchBar")?.children?.firstOrNull { SemanticsProperties.Text in it.config } }
        screen.idle { placeholder() != null }
        val field = screen.findTag("SearchBar")!!.boundsInRoot
        wholeLine(placeholder()!!)
        assertEquals(placeholder()!!.boundsInRoot, field.intersect(placeholder()!!.boundsInRoot))
        val start = placeholder()!!.boundsInRoot.left.toInt()

        // Typed, then the Go key (the field loses its focus and with it the cursor).
        ScreenSemantics.type(screen.findTag("SearchBar"), "барс")
        screen.findTag("SearchBar")!!.config[SemanticsActions.OnImeAction].action!!.invoke()
        screen.idle()
        val line = wholeLine(screen.findTag("SearchBar")!!)
        // The query's drawn glyphs, from the text's start to the clear button: inside the field, over half a line high.
        val (width, height) = screen.findTag("SearchBarClearBtn")!!.boundsInRoot.left.toInt() - start to field.height.toInt()
        val pixels = IntArray(width * height).also { screen.draw().getPixels(it, 0, width, start, field.top.toInt(), width, height) }
        val behind = pixels.groupBy { it }.maxBy { it.value.size }.key
        val rows = (0 until height).filter { y -> (0 until width).any { pixels[y * width + it] != behind } }
        assertTrue("glyph rows $rows of $height", rows.first() > 0 && rows.last() < height - 1 && rows.last() - rows.first() + 1 > line / 2)
    }
}

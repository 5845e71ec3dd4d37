/*
 * Composes the main tab's home destination inside a NavHost. Koin is started with the app's
 * default items plus a test module for the network-facing types, and the test checks the feed's
 * blocks by test tag and text and where taps navigate. Robolectric does not draw by itself, so
 * settle idles the main looper and draws the decor view by hand until a condition holds. Nodes are
 * found by walking the unmerged semantics tree from the first RootForTest in the view hierarchy.
 * tap scrolls the list until a node matches, then clicks its nearest clickable ancestor. The route
 * opened is read as the last entry of HistoryBuffer.
 */
package app.main

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.ads.MainBlockConfig
import app.ads.MainBlockParams
import app.ads.MainBlockType
import app.api.MostInterestingApi
import app.article.model.Material
import app.author.UserMaterials
import app.author.UserProfile
import app.author.model.AuthorDTO
import app.author.model.AuthorTiles
import app.content.DefaultItems
import app.navigation2.NavGraph
import app.navigation2.Route
import app.network.api.BlockService
import app.network4.PageState
import app.profiledomain.UserProfileRemoteDataSource
import app.snackbar.GlobalSnackbarHost
import content.models.Breadcrumb
import content.models.MagazineListItem
import content.models.MaterialTile
import content.models.MaterialTilesList
import content.models.TagCloudItem
import content.models.TagCloudList
import feature.main.mainScreen
import history.HistoryBuffer
import java.util.concurrent.TimeUnit
import kotlinx.collections.immutable.ImmutableList
import magazines.MagazinesRepository
import materials.MaterialsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.compose.KoinContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import request.auth.AuthMode
import sylanex.dto.MainBlockType as BlockTypeDto
import ru.x5.food.DeviceTestRunner
import vpnapi.VpnRepository
import vpnmodel.VpnInfo

/**
 * The home screen as the main tab's graph composes it (mainScreen with its store and the app's
 * Koin items, the API faked): the feed's blocks show, and the search bar, a magazine, the
 * weekly-menu button, an author and a material open their screens.
 */
@RunWith(DeviceTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeScreenTest {
    /**
     * Every tile is captioned "material N", which is the text the tests wait for and tap, and each
     * sits under the soups breadcrumb.
     */
    private fun tile(id: Int, type: String) = MaterialTile(id = id, urlPart = "m$id", mainTitle = "material $id", materialType = type, breadcrumbs = listOf(Breadcrumb(5, "soups", "Soups")))

    private val fakes = module {
        // The remote config lists the most interesting and popular authors blocks.
        single {
            // Block slots THREE and SIX get the most-interesting and subscribe block types, each
            // with the title it shows.
            MainBlockConfig(mapOf(
                MainBlockType.THREE to MainBlockParams(BlockTypeDto.MOST_INTERESTING, "Самое интересное", null),
                MainBlockType.SIX to MainBlockParams(BlockTypeDto.SUBSCRIBE, "Популярные авторы", null),
            ))
        }
        single<MostInterestingApi> {
            object : MostInterestingApi {
                /**
                 * Two tiles; tile 1 is a recipe, so tapping it must open Route.Recipe with id 1.
                 */
                override suspend fun mostInteresting(maxPerPage: Int, format: String, authMode: AuthMode) = MaterialTilesList(listOf(tile(1, "recipe"), tile(2, "news")))
            }
        }
        single<BlockService> {
            object : BlockService {
                /**
                 * One tag, whose title the first test looks for.
                 */
                override suspend fun chooseRecipes() = TagCloudList(listOf(TagCloudItem(7, "fast", "Быстро")))
                /**
                 * Any call the tests do not expect throws and shows up as a failure.
                 */
                override suspend fun mostPopular(maxPerPage: Int) = error("not used")
            }
        }
        single<MagazinesRepository> {
            object : MagazinesRepository {
                /**
                 * One cached magazine with urlPart "breakfasts", the route aMagazineOpens expects
                 * after tapping the first magazine image.
                 */
                override fun getCachedMagazines() = listOf(MagazineListItem(20, "breakfasts", "Завтраки", null, null))
                override suspend fun searchMagazines(query: String, perPage: Int, page: Int) = error("not used")
                override suspend fun loadMagazines() = (1..3).map { MagazineListItem(it, "mag$it", "Magazine $it", null, null) }
            }
        }
        single<VpnRepository> {
            object : VpnRepository {
                override val vpn: VpnInfo? = null
                /**
                 * country = false; the first test still expects the MainVpnNotice node.
                 */
                override suspend fun getVPNAsync() = VpnInfo(country = false)
            }
        }
        single<UserProfileRemoteDataSource> {
            object : UserProfileRemoteDataSource {
                /**
                 * One popular author, id 42, whose profile route anAuthorOpensTheirProfile
                 * expects.
                 */
                override suspend fun getPopularAuthors(currentUser: Boolean) =
                    AuthorTiles(1, 1, 10, listOf(AuthorDTO(nickname = "Анна Повар", description = "", id = 42, isFollow = false, isBlocked = false, followersCount = 3, subscriptionsCount = 0)))
                override suspend fun loadUserMaterials(userId: Int, offset: Int, limit: Int, type: String): UserMaterials = error("not used")
                override suspend fun loadUserProfile(userId: Int): UserProfile = error("not used")
                override suspend fun subscribe(id: Int) = Unit
                override suspend fun unsubscribe(id: Int) = Unit
                /**
                 * Subscription materials return the state they are given, unchanged.
                 */
                override suspend fun getMySubscriptionsMaterials(previousState: PageState<Material>, ids: List<String>?) = previousState
            }
        }
        single<MaterialsRepository> {
            object : MaterialsRepository {
                /**
                 * Every call moves one page on and returns recipe tiles 101 to 128, 28 in all,
                 * replacing the current entities.
                 */
                override suspend fun loadEndlessPages(currentState: PageState<Material>, tagIds: List<String>, categories: List<String>?) =
                    currentState.copy(page = currentState.page + 1, totalCount = 28, entities = (101..128).map { app.mapper4.TileTypeMapper(tile(it, "recipe")) })
                override suspend fun loadFoodContentBlocks() = error("not used")
                override suspend fun loadMaterialDetails(id: Int) = error("not used")
                override suspend fun loadMaterialInfo(id: Int) = error("not used")
                override suspend fun loadMaterialsByTagId(tagIds: List<String>, page: Int, minCookingTime: Int?): ImmutableList<Material> = error("not used")
                override suspend fun loadMaterials(tagIds: List<String>, per: Int, query: String?): ImmutableList<Material> = error("not used")
            }
        }
    }

    private lateinit var root: View
    /**
     * Lazy, so the bitmap is created once, after openHome has set root, at the window's size at
     * that point.
     */
    private val canvas by lazy { Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)) }

    @Before
    fun openHome() {
        // Koin is global. tearDown stops it, because startKoin throws while another instance is
        // running.
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // The test module is listed after the default items, so its definitions are registered
            // after theirs for the same types.
            modules(DefaultItems.defaultItems() + fakes)
        }.koin
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // KoinContext hands this Koin instance to the composables inside it.
            KoinContext(koin) {
                GlobalSnackbarHost {
                    // The start destination is the main route, which mainScreen registers; its two
                    // callbacks do nothing here.
                    NavHost(rememberNavController(), startDestination = Route.Main.path) { mainScreen({}, {}) }
                }
            }
        }
        root = activity.window.decorView
        // The feed loads asynchronously. Up to 400 rounds are allowed for the first material to
        // appear before the tests start.
        settle(400) { find { it.text == "material 1" } != null }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Each round advances the main looper by 50 ms, draws, and checks done. With the default done,
     * all 20 rounds run. Running out of rounds returns quietly and leaves the failure to the
     * test's assertions.
     */
    private fun settle(times: Int = 20, done: () -> Boolean = { false }) {
        repeat(times) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            // Compose measures a changed tree when the view draws, which Robolectric does not do on its own.
            root.draw(canvas)
            if (done()) return
            // Gives work on other threads real time to post its results to the main looper.
            Thread.sleep(10)
        }
    }

    private val SemanticsNode.tag get() = config.getOrNull(SemanticsProperties.TestTag)
    /**
     * Several Text entries are joined with the default ", " separator; the value is null when the
     * node has none.
     */
    private val SemanticsNode.text get() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    /**
     * The tree is unmerged, so text nodes nested inside clickable parents stay searchable. This is
     * why tap climbs up to the parent that owns OnClick. The !! fails if no compose root is found
     * in the views.
     */
    private fun rootNode(): SemanticsNode {
        fun findRoot(view: View): RootForTest? {
            if (view is RootForTest) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
            return null
        }
        return findRoot(root)!!.semanticsOwner.unmergedRootSemanticsNode
    }

    /**
     * Depth-first and parent before children. The first match in that order wins.
     */
    private fun find(node: SemanticsNode = rootNode(), match: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (match(node)) node else node.children.firstNotNullOfOrNull { find(it, match) }

    /** Scrolls the home list until a node matches, then taps it or its nearest clickable parent. */
    private fun tap(match: (SemanticsNode) -> Boolean) {
        // At most 40 rounds, each either a click or a 600 px scroll.
        repeat(40) {
            var node = find(match = match)
            // Moves up to the nearest ancestor that has an OnClick action; the matched node itself
            // may have none.
            while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
            if (node != null) {
                // Calls the click action directly instead of sending touch events.
                node.config[SemanticsActions.OnClick].action!!.invoke()
                settle()
                return
            }
            // Scrolls the first node that is vertically scrollable. If there is none, the round
            // only settles and retries.
            find { it.config.getOrNull(SemanticsActions.ScrollBy) != null && it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
                ?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, 600f)
            settle()
        }
        error("nothing on the home screen matches")
    }

    /**
     * The tests rely on entries() of a newly built HistoryBuffer holding routes opened before it
     * was created.
     */
    private fun lastRoute() = HistoryBuffer().entries().last()

    @Test
    fun theFeedBlocksShowAndAMaterialOpens() {
        // The tag is the assertion message, so a failure names the missing block.
        listOf("MainVpnNotice", "MainMostInterestingBlock", "MainChooseRecipesBlock", "MainPopularAuthorsBlock", "MainMealTypeMagazines").forEach { tag ->
            assertTrue(tag, find { it.tag == tag } != null)
        }
        // These texts come from the popular-authors source and the choose-recipes tag.
        assertTrue(find { it.text == "Анна Повар" } != null)
        assertTrue(find { it.text == "Быстро" } != null)

        // A material of the feed opens its screen.
        tap { it.text == "material 1" }
        assertEquals(Route.Recipe.buildPath(1), lastRoute())
    }

    @Test
    fun theSearchBarOpensSearch() {
        tap { it.text == "Поиск рецептов" }
        // Search opens inside the main graph with the keyboard requested.
        assertEquals(Route.SearchResults.buildPath(NavGraph.MainGraph, showKeyboard = true), lastRoute())
    }

    @Test
    fun aMagazineOpens() {
        // The image is the magazine's tap target; its title below it is not.
        tap { it.tag == "MagazineItemImage" }
        // The cached magazine's urlPart.
        assertEquals(Route.Magazine.buildPath("breakfasts"), lastRoute())
    }

    @Test
    fun theWeeklyMenuButtonOpensTheMenu() {
        tap { it.text == "Меню на неделю" }
        // The weekly menu has a fixed path with no arguments.
        assertEquals(Route.WelneVio.path, lastRoute())
    }

    @Test
    fun anAuthorOpensTheirProfile() {
        tap { it.text == "Анна Повар" }
        // The author's id from getPopularAuthors.
        assertEquals(Route.ProfilePublic.buildPath(42), lastRoute())
    }
}

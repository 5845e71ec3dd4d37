/*
 * Composes articlesNavigation in a NavHost that starts at Route.Articles.path, inside the global
 * snackbar host, with Koin's default items plus `fakes`. The @Before step composes the tab and
 * waits for "Collection 2", which is shown only after loadMagazines returns. It then calls
 * drainNavigation. Each test taps one element and compares the route of the next NavigateWithArgs
 * action with the expected path.
 */
package app.articles

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.article.model.Material
import app.content.DefaultItems
import app.mapper4.TileTypeMapper
import app.navigation2.NavAction
import app.navigation2.Route
import app.network4.PageState
import app.snackbar.GlobalSnackbarHost
import content.models.Breadcrumb
import content.models.MagazineListItem
import content.models.MaterialTile
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import magazines.MagazinesRepository
import materials.MaterialsRepository
import org.junit.After
import org.junit.Assert.assertEquals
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
import ru.x5.food.DeviceTestRunner
import testing.ScreenSemantics.click
import testing.ScreenSemantics.drainNavigation
import testing.ScreenSemantics.next
import testing.ScreenSemantics.settle
import testing.ScreenSemantics.tag
import testing.ScreenSemantics.text

/**
 * The articles tab as its route composes it (the app's Koin items, the magazines and materials
 * API faked): a collection of the collections block, the weekly-menu entry and a meal-type
 * magazine open their screens through the store.
 */
@RunWith(DeviceTestRunner::class)
@Config(qualifiers = "w400dp-h9000dp")
class ArticlesTabScreenJobsTest {
    /**
     * A tile of the given id and type, mapped through TileTypeMapper.
     */
    private fun material(id: Int, type: String): Material =
        TileTypeMapper(MaterialTile(id = id, urlPart = "m$id", mainTitle = "material $id", materialType = type, breadcrumbs = listOf(Breadcrumb(5, "tips", "Tips"))))

    private val fakes = module {
        single<MagazinesRepository> {
            object : MagazinesRepository {
                /**
                 * The only cached magazine; its "breakfasts" value is what the meal-type tap puts
                 * in the route.
                 */
                override fun getCachedMagazines() = listOf(MagazineListItem(20, "breakfasts", "Завтраки", null, null))
                override suspend fun searchMagazines(query: String, perPage: Int, page: Int) = error("not used")
                /**
                 * Three collections whose second values "mag1" to "mag3" pair with the titles
                 * "Collection 1" to "Collection 3".
                 */
                override suspend fun loadMagazines() = (1..3).map { MagazineListItem(it, "mag$it", "Collection $it", null, null) }
            }
        }
        single<MaterialsRepository> {
            object : MaterialsRepository {
                override suspend fun loadMaterials(tagIds: List<String>, per: Int, query: String?): ImmutableList<Material> =
                    listOf(material(9, "news")).toImmutableList()
                override suspend fun loadEndlessPages(currentState: PageState<Material>, tagIds: List<String>, categories: List<String>?) =
                    currentState.copy(page = currentState.page + 1, totalCount = 1, entities = listOf(material(21, "article")))
                /**
                 * No materials are returned by tag id.
                 */
                override suspend fun loadMaterialsByTagId(tagIds: List<String>, page: Int, minCookingTime: Int?): ImmutableList<Material> = persistentListOf()
                override suspend fun loadFoodContentBlocks() = error("not used")
                override suspend fun loadMaterialDetails(id: Int) = error("not used")
                override suspend fun loadMaterialInfo(id: Int) = error("not used")
            }
        }
    }

    @Before
    fun openTheTab() {
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(DefaultItems.defaultItems() + fakes)
        }.koin
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            KoinContext(koin) {
                GlobalSnackbarHost {
                    NavHost(rememberNavController(), startDestination = Route.Articles.path) { articlesNavigation() }
                }
            }
        }
        // Waits for the collections block; 1_000 is the limit passed to settle.
        settle(1_000) { text("Collection 2") != null }
        drainNavigation()
    }

    @After
    fun tearDown() {
        drainNavigation()
        stopKoin()
    }

    /**
     * Null when `next` yields no NavigateWithArgs action or the action has no route.
     */
    private fun nextRoute(): String? = next<NavAction.NavigateWithArgs>()?.route

    @Test
    fun aCollectionOfTheCollectionsBlockOpens() {
        click(text("Collection 2"))
        // "Collection 2" maps to "mag2" in loadMagazines.
        assertEquals(Route.Magazine.buildPath("mag2"), nextRoute())
    }

    @Test
    fun theWeeklyMenuEntryOpensTheMenu() {
        click(text("Меню на неделю"))
        // The plain path of Route.WelneVio, with no arguments.
        assertEquals(Route.WelneVio.path, nextRoute())
    }

    @Test
    fun aMealTypeMagazineOpens() {
        // The image is the magazine's tap target (only the meal-type row draws magazine items).
        click(tag("MagazineItemImage"))
        assertEquals(Route.Magazine.buildPath("breakfasts"), nextRoute())
    }
}

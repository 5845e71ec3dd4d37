/*
 * Drives the favourites navigation graph on an AppScreen backed by fakes. The favourites API
 * always returns two recipe tiles, and the folder service records the title of each created
 * folder. Feature toggles are on, and a FavoriteFoldersConfig of true makes the folders tab show.
 * The tests tap through the screens and check the route they reach or the folder the service was
 * asked to create.
 */
package app.favorites

import app.ads.FavoriteFoldersConfig
import app.api.FavoritesApi
import app.folders.models.FolderTiles
import app.folders.models.FolderIdTitleDTO
import app.folders.models.FolderTitleDTO
import app.navigation2.NavGraph
import app.navigation2.Route
import app.network.api.FolderService
import app.toggle.ToggleState
import content.models.Breadcrumb
import content.models.FavoriteMaterialsList
import content.models.MaterialTile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import request.auth.AuthMode
import ru.x5.food.DeviceTestRunner
import ru.x5.food.R
import org.robolectric.RuntimeEnvironment
import testhost.AppScreen

/** The favourites tab of a signed-in user: a new folder from the folders tab, and the type filter sheet. */
@RunWith(DeviceTestRunner::class)
class FavoritesScreenTest {
    /**
     * Titles passed to createFolder, in order. The first test expects exactly one.
     */
    private val created = mutableListOf<String>()

    private val fakes = module {
        single<FavoritesApi> {
            object : FavoritesApi {
                override suspend fun getFavorites(materials: List<String>, query: String, page: Int, maxPerPage: Int, authMode: AuthMode): FavoriteMaterialsList {
                    // Whatever page is asked for, the same two tiles come back, titled "recipe 1"
                    // and "recipe 2", with a total of 2.
                    val tiles = (1..2).map { MaterialTile(id = it, urlPart = "r$it", mainTitle = "recipe $it", materialType = "recipe", breadcrumbs = listOf(Breadcrumb(5, "soups", "Soups"))) }
                    return FavoriteMaterialsList(page, maxPerPage, 2, tiles)
                }
            }
        }
        single<FolderService> {
            object : FolderService {
                override suspend fun createFolder(folderTitleDTO: FolderTitleDTO, authMode: AuthMode): FolderIdTitleDTO {
                    created += folderTitleDTO.title
                    return FolderIdTitleDTO("f1", folderTitleDTO.title)
                }
                /**
                 * An empty folder list, so the folders tab has nothing but its create button.
                 */
                override suspend fun listFolders(type: List<String>, query: String?, page: Int, maxPerPage: Int, authMode: AuthMode) =
                    FolderTiles(0, page, maxPerPage, emptyList())
                /**
                 * Never reached in these tests. A call would throw and fail the test.
                 */
                override suspend fun updateFolder(id: String, requestDTO: FolderTitleDTO, authMode: AuthMode): FolderIdTitleDTO = error("not used")
            }
        }
        single<ToggleState> {
            object : ToggleState {
                override fun setEnabled(enabled: Boolean) = Unit
                override fun isEnabled() = true
                override fun getFlow(): StateFlow<Boolean> = MutableStateFlow(true)
            }
        }
        // The folders tab shows while the remote flag is on (FlagConfigParser keeps it off).
        single { FavoriteFoldersConfig(true) }
    }

    /**
     * Closes the AppScreen after each test, so the next test starts afresh.
     */
    @After
    fun tearDown() = AppScreen.close()

    /**
     * Labels come from the app's string resources, so taps match whatever text the screen shows.
     */
    private fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun aFolderIsCreatedFromTheFoldersTab() {
        val screen = AppScreen(fakes, NavGraph.FavoriteGraph.name)
        // Waits for the first tile, so that the tab taps below land on a loaded screen.
        screen.idle { screen.find(text = "recipe 1") != null }
        screen.click(text = text(R.string.folders))
        screen.click(text = text(R.string.foldersButton))
        // A new folder opens the create/update route with both path arguments empty.
        assertEquals(Route.CreateUpdateFolderScreen.buildPath("", ""), screen.route)

        screen.type("Soups")
        screen.click(text = text(R.string.folder_create_button))
        // Creation runs asynchronously, so the test waits until the fake has recorded the title.
        screen.idle { created.isNotEmpty() }
        assertEquals(listOf("Soups"), created)
    }

    @Test
    fun theFilterButtonOpensTheMaterialTypeSheet() {
        val screen = AppScreen(fakes, NavGraph.FavoriteGraph.name)
        // Waits until the filter button is in the semantics tree before clicking it by tag.
        screen.idle { screen.find(tag = "FavoriteFilterButton") != null }
        screen.click(tag = "FavoriteFilterButton")
        assertEquals(Route.ChooseMaterialType.path, screen.route)
    }
}

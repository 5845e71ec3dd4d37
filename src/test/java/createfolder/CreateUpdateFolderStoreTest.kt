/*
 * Runs CreateUpdateFolderStore against the real FoldersRepositoryImpl, with an in-memory
 * FolderService as its remote side and a FoldersLocalDataSource whose flow the test collects. Main
 * is replaced by a StandardTestDispatcher, so the store's coroutines and the collector run only
 * when its scheduler is advanced. submit builds a store, types a name and submits it, then returns
 * the store and the folder events seen meanwhile. Navigation actions and snackbar effects are then
 * awaited for at most one second each.
 */
package createfolder

import androidx.compose.ui.text.input.TextFieldValue
import app.favorites.data.FoldersLocalDataSource
import app.favorites.data.FoldersRemoteDataSource
import app.favorites.data.FoldersRepositoryImpl
import app.folder.ui.SnackbarEvent
import app.folders.models.FolderIdTitleDTO
import app.folders.models.FolderTiles
import app.folders.models.FolderTitleDTO
import app.navigation2.NavAction
import app.navigation2.NavDispatcher
import app.network.api.FolderService
import folder.FolderName
import folder.FolderNameEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import request.auth.AuthMode

/** Creating and renaming a favourites folder from the folder form. */
@RunWith(RobolectricTestRunner::class)
class CreateUpdateFolderStoreTest {
    /**
     * The store on Main and the event collector share this dispatcher, so one advanceUntilIdle
     * runs both.
     */
    private val dispatcher = StandardTestDispatcher()
    /**
     * Requests the fake received, such as "create Soups" or "update f7 New".
     */
    private val sent = mutableListOf<String>()
    private var fail = false
    private val service = object : FolderService {
        override suspend fun createFolder(folderTitleDTO: FolderTitleDTO, authMode: AuthMode): FolderIdTitleDTO {
            // With fail set, creation throws before anything is recorded.
            if (fail) error("offline")
            sent += "create ${folderTitleDTO.title}"
            return FolderIdTitleDTO("f1", folderTitleDTO.title)
        }
        override suspend fun listFolders(type: List<String>, query: String?, page: Int, maxPerPage: Int, authMode: AuthMode): FolderTiles =
            error("not used")
        override suspend fun updateFolder(id: String, requestDTO: FolderTitleDTO, authMode: AuthMode): FolderIdTitleDTO {
            sent += "update $id ${requestDTO.title}"
            return FolderIdTitleDTO(id, requestDTO.title)
        }
    }
    /**
     * Kept as a field so submit collects the same local source the repository writes to.
     */
    private val local = FoldersLocalDataSource()
    private val repository = FoldersRepositoryImpl(FoldersRemoteDataSource(service), local)

    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * In these tests an empty folderId leads to a create call and "f7" leads to an update call.
     */
    private fun submit(folderId: String, name: String, typed: String): Pair<CreateUpdateFolderStore, List<FolderNameEvent>> {
        val events = mutableListOf<FolderNameEvent>()
        // The collector starts and the scheduler runs until idle before the store exists, so the
        // collector is subscribed before anything is emitted.
        val collector = CoroutineScope(dispatcher).launch { local.getFoldersFlow().collect { events += it } }
        dispatcher.scheduler.advanceUntilIdle()
        val store = CreateUpdateFolderStore(folderId, name, repository)
        store.updateName(TextFieldValue(typed))
        store.submit()
        dispatcher.scheduler.advanceUntilIdle()
        // Cancelled once the store's work has run, so events holds only what came during this
        // submit.
        collector.cancel()
        return store to events
    }

    @Test
    fun aNewFolderIsCreatedUnderTheTypedNameAndTheFormCloses() {
        val (store, events) = submit("", "", "Soups")
        assertEquals(listOf("create Soups"), sent)
        assertEquals(listOf(FolderNameEvent.Created(FolderName("f1", "Soups"))), events)
        // After a create, the store sends a pop of the back stack; if none arrives within a second
        // the result is null and the check fails.
        assertEquals(NavAction.PopBackStack(null, false), runBlocking { withTimeoutOrNull(1_000) { NavDispatcher.actionStream.first { it == NavAction.PopBackStack(null, false) } } })
        // Loading is not reset after a successful create.
        assertEquals(true, store.state.state.isLoading)
    }

    @Test
    fun anExistingFolderIsRenamedAndAFailureShowsOneSnackbar() {
        val (_, events) = submit("f7", "Old", "New")
        assertEquals(listOf("update f7 New"), sent)
        assertEquals(listOf(FolderNameEvent.Renamed(FolderName("f7", "New"))), events)
        // Waits up to a second for the rename's navigation action before the failing submit.
        runBlocking { withTimeoutOrNull(1_000) { NavDispatcher.actionStream.first() } }

        // From here createFolder throws, and sent keeps only the earlier update.
        fail = true
        val (failed, none) = submit("", "", "Soups")
        // A failed create emits no folder event and ends loading; the failure arrives instead as a
        // snackbar effect.
        assertEquals(emptyList<FolderNameEvent>(), none)
        assertEquals(false, failed.state.state.isLoading)
        assertEquals(SnackbarEvent.ShowErrorSnackbar, runBlocking { withTimeoutOrNull(1_000) { failed.effects.eventFlow.first() } })
    }
}

/*
 * Hosts the folder create/update screen for a navigation back-stack entry. It reads the folder id
 * and title arguments and turns them into Koin parameters to resolve the store view model. It then
 * collects the store's state flow into Compose state and hands the view a memoized callback. That
 * callback sends each event, together with the store, to an injected FolderEventHandler. The
 * public members only delegate to the private ones, and getComposable exposes a stored lambda so
 * the navigation graph can register the screen.
 */
package app.folder.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import createfolder.CreateUpdateFolderStore as CreateFolderStore
import createfolder.FolderEvent
import createfolder.FolderEventHandler
import app.folder.ui.CreateUpdateFolderSingleEventHandler
import app.folder.ui.CreateUpdateFolderView
import app.navigation2.ArgName
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

object FolderFormHelper {

    @Composable
    fun folderEntry(bsEntry: NavBackStackEntry) {
        renderFolderEntry(bsEntry)
    }

    @JvmStatic
    fun dispatchEvent(handler: FolderEventHandler, store: CreateFolderStore, event: FolderEvent) {
        handleFolderEvent(handler, store, event)
    }

    @JvmStatic
    fun newRequest(folderId: String, title: String) = buildRequest(folderId, title)

    fun getComposable() = composable

    @Composable
    private fun renderFolderEntry(bsEntry: NavBackStackEntry) {
        // If either argument is absent the function returns before any view model is resolved, so
        // nothing is drawn for that entry.
        val folderId = bsEntry.arguments?.getString(ArgName.FOLDER_ID.key) ?: return
        val title = bsEntry.arguments?.getString(ArgName.TITLE.key) ?: return
        // Remembers a lambda that builds the parameter holder, so a new one is made only when the
        // folder id or the title changes.
        val parameters = remember(folderId, title) { { buildRequest(folderId, title) } }
        // Resolve the screen's view model from the current view model store owner
        val viewModel = koinViewModel<CreateFolderStore>(parameters = parameters)
        // Each emission of the store's state flow recomposes this function with the new value.
        val cachedValue by viewModel.state.stateFlow.collectAsState()
        val dispatchCallback = koinInject<FolderEventHandler>()
        // Forwards each event to handler.handleEvent with this view model, rebuilt only when the
        // handler or the view model instance changes.
        val onViewEvent = remember(dispatchCallback, viewModel) {
            { event: FolderEvent -> handleFolderEvent(dispatchCallback, viewModel, event) }
        }
        CreateUpdateFolderView(cachedValue, onViewEvent)
        // One-off effects go to a separate handler, apart from the state that drives the view.
        CreateUpdateFolderSingleEventHandler(viewModel.effects)
    }

    private fun handleFolderEvent(handler: FolderEventHandler, store: CreateFolderStore, event: FolderEvent) {
        // The handler receives the event first and the store second.
        handler.handleEvent(event, store)
    }

    private fun buildRequest(folderId: String, title: String) = parametersOf(folderId, title)

    /**
     * Stored once for the object so getComposable always returns the same lambda instance.
     */
    private val composable: @Composable (NavBackStackEntry) -> Unit = { folderEntry(it) }
}

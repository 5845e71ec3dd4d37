package app.folder.nav

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.folder.model.ArticleItem
import app.folder.mvi.CreateFolderState
import createfolder.CreateFolderStore
import createfolder.FolderEvent
import createfolder.FolderEventHandler
import app.folder.ui.CreateUpdateFolderSingleEventHandler
import app.folder.ui.CreateUpdateFolderViewKt
import composables.ComposableContentHolder
import di.ComposeInjection
import extras.ViewModelExtras
import navcontent.ScreenContentLambda
import owners.ViewModelOwners
import parameterlambdas.ParametersLambda
import parameters.Parameters
import app.navigation2.ArgName
import runtime.StateCollectors
import scopes.KoinScopes
import viewmodels.ViewModelResolver

/**
 * Builds the create or update folder screen from its back stack entry and routes its UI events to
 * FolderEventHandler.
 */
object FolderFormHelper {

    @JvmStatic
    fun folderEntry(bsEntry: NavBackStackEntry, composer: Composer, i: Int) {
        renderFolderEntry(bsEntry, composer, i)
    }

    @JvmStatic
    fun dispatchEvent(handler: FolderEventHandler, store: CreateFolderStore, event: FolderEvent) {
        handleFolderEvent(handler, store, event)
    }

    @JvmStatic
    fun newRequest(folderId: String, title: String) = buildRequest(folderId, title)

    fun getComposable() = composable

    @Suppress("UNCHECKED_CAST")
    private fun renderFolderEntry(bsEntry: NavBackStackEntry, composer: Composer, i: Int) {
        // If either argument is missing, nothing is composed for this entry.
        val folderId = bsEntry.arguments?.getString(ArgName.FOLDER_ID.key()) ?: return
        val title = bsEntry.arguments?.getString(ArgName.TITLE.key()) ?: return
        val composerImpl = composer as Composer
        // The non-short-circuit or makes both changed() calls run on every composition, which
        // keeps the composer's slot reads in step.
        val changed = composerImpl.changed(folderId) or composerImpl.changed(title)
        var rememberedValue = composerImpl.rememberedValue()
        // The parameters lambda is rebuilt only on first composition or when folderId or title
        // changes.
        if (changed || rememberedValue === Composer.Empty) {
            rememberedValue = ParametersLambda(folderId, title, 4)
            composerImpl.updateRememberedValue(rememberedValue)
        }
        val parameters = rememberedValue as () -> Any?
        // Resolve the screen's view model from the current view model store owner
        composerImpl.startReplaceGroup(-1614864554)
        val viewModelStoreOwner = ViewModelOwners.current(composerImpl)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val extras = ViewModelExtras.defaultFor(viewModelStoreOwner)
        val scope = KoinScopes.current(composerImpl)
        val resolvedViewModel = ViewModelResolver.resolve(
            CreateFolderStore::class,
            viewModelStoreOwner.viewModelStore,
            null,
            extras,
            null,
            scope,
            parameters
        )
        composerImpl.endReplaceGroup()
        val viewModel = resolvedViewModel as CreateFolderStore
        val cachedValue = StateCollectors.collect(viewModel.store().state(), composerImpl, 0).value as CreateFolderState
        val localScope = ComposeInjection.startScopeGroups(composerImpl, -1168520582, composerImpl, -1633490746)
        val rememberedValue2 = composerImpl.rememberedValue()
        // Both changed() calls run before the remembered value is tested, so the slot reads stay
        // in step.
        val folderHelper = if (composerImpl.changed(null) or composerImpl.changed(localScope) || rememberedValue2 === Composer.Empty) {
            ComposeInjection.resolveInScope(FolderEventHandler::class.java, localScope, null, null, composerImpl)
        } else {
            rememberedValue2
        }
        composerImpl.endReplaceGroup()
        // These two ends close the two groups opened by startScopeGroups.
        composerImpl.endReplaceGroup()
        val dispatchCallback = folderHelper as FolderEventHandler
        val changed2 = composerImpl.changed(dispatchCallback) or composerImpl.changedInstance(viewModel)
        var rememberedValue3 = composerImpl.rememberedValue()
        if (changed2 || rememberedValue3 === Composer.Empty) {
            // Kind 0 forwards each event to handler.handleEvent with this view model, rebuilt only
            // when the handler or the view model instance changes.
            rememberedValue3 = LambdaDispatcher(0, dispatchCallback, viewModel)
            composerImpl.updateRememberedValue(rememberedValue3)
        }
        CreateUpdateFolderViewKt.CreateUpdateFolderView(cachedValue, rememberedValue3 as (Any?) -> Any?, composerImpl, 0)
        // One-off events are collected apart from the state passed to CreateUpdateFolderView.
        CreateUpdateFolderSingleEventHandler.SingleEventEffect(viewModel.singleEvents(), composerImpl, 0)
    }

    private fun handleFolderEvent(handler: FolderEventHandler, store: CreateFolderStore, event: FolderEvent) {
        handler.handleEvent(event, store)
    }

    private fun buildRequest(folderId: String, title: String) = Parameters.of(ArticleItem(folderId, title))

    private val composable: Function4<Any?, Any?, Any?, Any?, Any?> =
        ComposableContentHolder(ScreenContentLambda(14), false, 303265118)
}

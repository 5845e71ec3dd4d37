/*
 * Implements one Function1 whose behavior is chosen by an integer kind, so a single class serves
 * many lambdas that capture two values. Its cases cover Compose event forwarders, lazy list and
 * grid content builders, and database inserts that receive a SQLiteConnection. Others are
 * registration steps that return a DisposeCallback, plus a regex replacement transform. Each call
 * casts the two captured values and the argument to the types its case expects, then either
 * delegates to a function elsewhere or does the work inline. The kind and the values captured with
 * it must match, or the casts fail.
 */
package app.folder.nav

import app.catalog.ui.ActionDispatcher
import android.os.Handler
import androidx.compose.runtime.DisposableEffectScope
import androidx.sqlite.SQLiteConnection
import createfolder.CreateUpdateFolderStore as CreateFolderStore
import createfolder.FolderEvent
import createfolder.FolderEventHandler
import app.config2.AppConfig
import app.profile.avatar.AvatarEvent
import avatar.AvatarOptions
import avatar.AvatarState
import app.profile.avatar.ChangeAvatarStore
import app.pages.ui.PageGridKt
import kotlin.Function0 as ClickCallback
import channels.EmittingScope
import cleanup.DisposeCallback
import clips.ingredients.ClipIngredientsEventHandler
import clips.ingredients.ClipIngredientsEvent
import clipingredientsmvi.ClipIngredientsProcessor
import clips.ingredients.ClipIngredientsStore
import database.EntryDao
import database.EntryEntity
import database.ItemDao
import database.ItemEntity
import database.MarkDao
import database.MarkEntity
import database.NoteDao
import database.NoteEntity
import database.RecordDao
import database.RecordEntity
import filter.FilterItemsKt
import app.articles.ui.FilterScreenKt
import filtermodel.FilterOption
import filterstate.FilterListState
import focus.FocusHandle
import keyboard.KeyboardActionContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import launchers.NodeLaunchBlock
import lazygrid.GridContentScope
import lazylist.ListContentScope
import app.magazine.MagazineListKt
import app.journal.magazine2.MagazineListState
import marketing.MarketingEvent
import marketing.MarketingEventHandler
import feature.marketing.ui.MarketingScreen
import app.measure.MeasureContent
import app.profile3.ProfileDestination
import app.recipe.details.RecipeState
import app.recipe4.RecipeBottomSheet
import recipesheetmvi.RecipeSheetEvent
import recipesheetmvi.RecipeSheetEventHandler
import recipesheetmvi.RecipeSheetStore
import registry.EmptyDisposableResult
import registry.NodeAttachment
import registry.NodeListener
import registry.RegistrationEntry
import registry.RegistrationItem
import registry.RegistryNode
import routes.ViewProperty
import ru.x5.feature_marketing.mvi.AdvertiserStore
import ru.x5.feature_recipe.mvi.RecipeStore
import app.search2.SearchViewKt
import selection.SelectionState
import stash.StashData
import storage.QueryRecord
import app.records.QueryRunner
import app.render3.ReleaseTask
import playback.tracks.TrackGroupSelection
import app.core3.UtilsKt
import app.articles.ui.WeightedItemsKt

/**
 * Single-argument function whose body is picked by [kind]; [owner] and [extra] hold the two captured values.
 */
class LambdaDispatcher(
    val kind: Int,
    val owner: Any?,
    val extra: Any?
) : Function1<Any?, Any?> {
    /**
     * A mismatch between kind and the types of owner, extra or p throws ClassCastException at the
     * cast. Any kind outside 0 to 28, negative ones included, falls to the MarkDao insert.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        return when (kind) {
            // Passes the captured handler and store with the incoming event, the same path the
            // folder screen's own callback takes.
            0 -> FolderFormHelper.dispatchEvent(owner as FolderEventHandler, extra as CreateFolderStore, p as FolderEvent)
            1 -> UtilsKt.startTrace(owner as String, extra as d.n_2, p as DisposableEffectScope)
            2 -> MarketingScreen.dispatchEvent(owner as MarketingEventHandler, extra as AdvertiserStore, p as MarketingEvent)
            3 -> RecipeStore.applySearchByTag(owner as RecipeStore, extra as String, p as ViewProperty)
            4 -> RecipeStore.applyRecipeInfoUpdate(owner as AppConfig, extra as RecipeStore, p as RecipeState)
            // Cases 5 and 11 both take a SelectionState, a callback and an Int that arrives as p.
            5 -> ActionDispatcher.invoke(owner as SelectionState, extra as ClickCallback<Unit>, p as Int)
            6 -> {
                val job: Job = owner as CompletableJob
                val scope = extra as gq.w_2
                val data = p as StashData
                // The captured job is cancelled before the stash data is handed on, and the case
                // yields Unit.
                job.cancel(null)
                (scope as EmittingScope).d(data)
                Unit
            }
            7 -> {
                val handler = owner as Handler
                val selection = extra as TrackGroupSelection
                val value = p as Long
                // The release work is queued on the handler and runs later on its thread, not
                // inside this call.
                handler.post(ReleaseTask(selection, value))
                Unit
            }
            8 -> {
                val runner = owner as QueryRunner
                val record = extra as QueryRecord
                val connection = p as SQLiteConnection
                // Cases 8 and 25 through 28, as well as the fallback, share this shape: the
                // captured insert adapter writes the captured record through the connection passed
                // in.
                runner.insertAdapter.insert(connection, record)
                Unit
            }
            9 -> ProfileDestination.profileScreen(owner as ChangeAvatarStore, extra as AvatarEvent, p as AvatarState)
            10 -> SearchViewKt.keyboardSearchAction(owner as FocusHandle, extra as () -> Any?, p as KeyboardActionContext)
            11 -> WeightedItemsKt.onItemSelected(owner as SelectionState, extra as (Any?) -> Any?, p as Int)
            12 -> FilterItemsKt.invokeItemClick(owner as (Any?) -> Any?, extra as FilterOption, p as FilterOption)
            13 -> FilterScreenKt.forwardBuildFilterList(owner as FilterListState, extra as (Any?) -> Any?, p as ListContentScope)
            14 -> MeasureContent.showMeasureList(owner as ArrayList<*>, extra as (Any?) -> Any?, p as ListContentScope)
            15 -> RecipeBottomSheet.onEvent(owner as RecipeSheetEventHandler, extra as RecipeSheetStore, p as RecipeSheetEvent)
            16 -> PageGridKt.addItems(owner as AvatarOptions, extra as (Any?) -> Any?, p as GridContentScope)
            17 -> {
                val entry = owner as RegistrationEntry
                val item = extra as RegistrationItem
                // Registers the item and marks the entry active, then returns a DisposeCallback of
                // kind 10 holding the same entry and item.
                entry.registry.register(item)
                entry.active.value = true
                DisposeCallback(10, entry, item)
            }
            18 -> {
                val scope = owner as CoroutineScope
                val node = extra as RegistryNode
                // With an undispatched start the block begins running on the calling thread right
                // away and keeps going until its first suspension.
                scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = NodeLaunchBlock(node, null) as suspend CoroutineScope.() -> Unit
                )
                // The launched Job is not kept, and an EmptyDisposableResult is returned instead
                // of a DisposeCallback.
                EmptyDisposableResult()
            }
            19 -> {
                val parent = owner as RegistryNode
                val child = extra as RegistryNode
                // The child is added to the parent's children list before the DisposeCallback of
                // kind 11 is built.
                parent.children.add(child)
                DisposeCallback(11, parent, child)
            }
            20 -> {
                val node = owner as RegistryNode
                val attachment = extra as NodeAttachment
                // Unlike the cases around it, this one changes nothing and only builds a
                // DisposeCallback of kind 12 for the pair.
                DisposeCallback(12, node, attachment)
            }
            21 -> {
                val node = owner as RegistryNode
                val listener = extra as NodeListener
                // The listener is added to the node's listeners list, and the returned
                // DisposeCallback of kind 13 holds both.
                node.listeners.add(listener)
                DisposeCallback(13, node, listener)
            }
            22 -> {
                // Tracks the start of the first match and the end of the last match; the match itself is removed
                val first = owner as Ref.IntRef
                val last = extra as Ref.IntRef
                val match = p as MatchResult
                // A value of -1 means no match has been seen yet, so the caller must start first
                // at -1 or it is never set.
                if (first.element == -1) {
                    first.element = match.range.first
                }
                // Example: first starts at -1 and the matches cover 2..3 and then 6..7. first
                // becomes 2 and stays there, while last becomes 4 and then 8, one past the final
                // matched index.
                last.element = match.range.last + 1
                ""
            }
            23 -> MagazineListKt.populateMagazineList(owner as MagazineListState, extra as (Any?) -> Any?, p as ListContentScope)
            // Unlike the other event forwarders, this one passes a processor rather than a
            // handler, with the store as extra.
            24 -> ClipIngredientsEventHandler.handle(owner as ClipIngredientsProcessor, extra as ClipIngredientsStore, p as ClipIngredientsEvent)
            25 -> {
                val dao = owner as RecordDao
                val entity = extra as RecordEntity
                val connection = p as SQLiteConnection
                dao.insertAdapter.insert(connection, entity)
                Unit
            }
            26 -> {
                val dao = owner as EntryDao
                val entity = extra as EntryEntity
                val connection = p as SQLiteConnection
                dao.insertAdapter.insert(connection, entity)
                Unit
            }
            27 -> {
                val dao = owner as ItemDao
                val entity = extra as ItemEntity
                val connection = p as SQLiteConnection
                dao.insertAdapter.insert(connection, entity)
                Unit
            }
            28 -> {
                val dao = owner as NoteDao
                val entity = extra as NoteEntity
                val connection = p as SQLiteConnection
                dao.insertAdapter.insert(connection, entity)
                Unit
            }
            else -> {
                val dao = owner as MarkDao
                val entity = extra as MarkEntity
                val connection = p as SQLiteConnection
                dao.insertAdapter.insert(connection, entity)
                Unit
            }
        }
    }
}

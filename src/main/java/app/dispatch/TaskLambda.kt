/*
 * Packs many zero-argument actions into one class: kind picks the branch, and the two untyped
 * slots hold its captured values, which invoke casts back on every call, so a slot of the wrong
 * type fails with a ClassCastException at that point. Many branches just forward the pair to a UI
 * handler, with the callback first in some and the item first in others. The rest update a work
 * database and reschedule, launch a coroutine, set back callbacks, pop or dismiss sheet entries,
 * drop stale snackbars, open a video, or compute where a text magnifier should sit. Side-effect
 * branches return Unit; forwarding branches return whatever their target returns.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import androidx.room.d1_2
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import app.data.cards.CardItem
import app.data.news.NewsItem
import app.data.payments.PaymentMethod
import app.data.video.VideoInfo
import preferences.storage.BottomSheetEntry
import app.navigation.compose.DialogNavigator
import app.navigation.sheet.BottomSheetNavigator
import com.google.accompanist.permissions.PermissionState
import app.player.PlaybackController
import app.tasks.ResultHolder
import app.ui.back.BackCallback
import app.ui.back.PredictiveBackCallback
import app.ui.cards.onCardClick
import app.ui.draw.BackgroundNode
import app.ui.draw.DrawingNode
import app.ui.filters.model.FilterOption
import app.ui.filters.selectFilter
import app.ui.host.HostView
import app.ui.material.FadeInFadeOutState
import app.ui.material.SnackbarItem
import app.ui.media.MediaState
import app.ui.media.attachView
import app.ui.media.updateMedia
import app.ui.news.onNewsClick
import app.ui.node.NodeDrawScope
import app.ui.node.currentValueOf
import app.ui.orders.OrderItem
import app.ui.orders.onOrderClick
import app.ui.payments.onPaymentSelected
import app.ui.platform.UiLocals
import app.ui.profile.ProfileState
import app.ui.profile.onProfileAction
import app.ui.selection.SelectableItem
import app.ui.selection.onItemToggle
import app.ui.settings.LinkItem
import app.ui.settings.SettingsItem
import app.ui.settings.SwitchItem
import app.ui.settings.onLinkItemClick
import app.ui.settings.onSettingsItemClick
import app.ui.settings.onSwitchItemClick
import app.ui.sort.applySort
import app.ui.sort.model.ItemLambda
import app.ui.sort.model.SortOption
import app.ui.text.input.Handle
import app.ui.text.selection.TextSelectionManager
import app.work.TaskRunnable
import app.work.query.DatabaseQuery
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

// No-argument callback whose behaviour is chosen by [kind].
class TaskLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : () -> Any? {

    /**
     * Kind 10: a scope and the suspend block to start in it.
     */
    constructor(scope: CoroutineScope, block: suspend () -> Unit) : this(10, scope, block)

    override fun invoke(): Any? {
        return when (kind) {
            // The first slot is checkPermission's first argument, which is requested on Android 9;
            // the second is requested on other versions.
            0 -> PickImageSheet.checkPermission(first as PermissionState, second as PermissionState)
            1 -> selectAlbum(first as AlbumPickerState, second as String)
            2 -> onImagePicked(first as (Uri) -> Unit, second as Uri)
            3 -> selectFilter(first as (FilterOption) -> Unit, second as FilterOption)
            4 -> {
                // Runs TaskRunnable(2, workManager, id) inside one database transaction, then
                // schedules. Scheduling comes after the transaction call returns, so the
                // schedulers read the database with that runnable's writes applied.
                val workManager = first as WorkManagerImpl
                val id = second as UUID
                val workDatabase = workManager.workDatabase
                workDatabase.runInTransaction(TaskRunnable(2, workManager, id))
                Schedulers.schedule(workManager.configuration, workManager.workDatabase, workManager.schedulers)
                Unit
            }
            // Kind 5 runs the query against the given database and returns its result.
            5 -> (first as DatabaseQuery).invoke(second as WorkDatabase)
            6 -> onItemToggle(first as MutableState<Boolean>, second as SelectableItem)
            7 -> {
                (first as PlaybackController).play(second as String)
                Unit
            }
            8 -> {
                // Recomputes the node's outline from its shape at the current draw size and layout
                // direction, with the draw scope serving as density.
                val node = first as BackgroundNode
                val scope = second as NodeDrawScope
                node.outline = node.shape.createOutline(scope.drawScope.size, scope.layoutDirection, scope)
                Unit
            }
            // Stores the node's current value of UiLocals.defaultLocal into the shared reference,
            // where the caller reads it after invoke.
            9 -> {
                (first as Ref.ObjectRef<Any?>).element = currentValueOf(second as DrawingNode, UiLocals.defaultLocal)
                Unit
            }
            10 -> {
                val scope = first as CoroutineScope
                val block = second as suspend () -> Unit
                // UNDISPATCHED runs the block on the current thread at once, up to its first
                // suspension, instead of queueing it on the scope's dispatcher.
                scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = d1_2(block, null) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
            11 -> {
                // Point on the dragged handle's text line, or Unspecified when there is none.
                val manager = first as TextSelectionManager
                val magnifierSize = (second as MutableState<IntSize>).value
                var center = Offset.Unspecified
                val dragPosition = manager.currentDragPosition
                if (dragPosition != null) {
                    val transformedText = manager.transformedText
                    if (transformedText != null && transformedText.text.length != 0) {
                        // Cursor and selection-start handles both measure from the selection
                        // start; with no dragging handle the center stays Unspecified.
                        val rawOffset: Int? = when (manager.draggingHandle) {
                            null -> null
                            Handle.Cursor, Handle.SelectionStart -> manager.value.selection.start
                            Handle.SelectionEnd -> manager.value.selection.end
                        }
                        if (rawOffset != null) {
                            val layoutResult = manager.state?.layoutResult
                            if (layoutResult != null) {
                                val state = manager.state
                                if (state != null) {
                                    val text = state.textDelegate.text
                                    if (text != null) {
                                        // The raw offset is mapped into transformed text and
                                        // clamped to the laid-out text's length, so it stays
                                        // inside that text.
                                        val offset = manager.offsetMapping.originalToTransformed(rawOffset)
                                            .coerceIn(0, text.text.length)
                                        val dragX = layoutResult.toInnerCoordinates(dragPosition).x
                                        val textLayout = layoutResult.value
                                        val multiParagraph = textLayout.multiParagraph
                                        val line = multiParagraph.getLineForOffset(offset)
                                        val lineStart = textLayout.getLineLeft(line)
                                        val lineEnd = textLayout.getLineRight(line)
                                        // Example: a line spanning x 20 to 120 and a drag at 150
                                        // give centerX 120; min and max keep the range ordered
                                        // whichever edge is larger.
                                        val centerX = dragX.coerceIn(min(lineStart, lineEnd), max(lineStart, lineEnd))
                                        // With that line and a magnifier 60 wide, half is 30, so a
                                        // gap of 30 still places the magnifier, while a drag at
                                        // 160 leaves a gap of 40 and center stays Unspecified. A
                                        // zero size skips the check, and the width is halved in
                                        // integer division.
                                        if (magnifierSize == IntSize.Zero ||
                                            !(abs(dragX - centerX) > magnifierSize.width / 2)
                                        ) {
                                            val lineTop = multiParagraph.getLineTop(line)
                                            // Vertical middle of the line: top 40 and bottom 60
                                            // give 50.
                                            val centerY = (multiParagraph.getLineBottom(line) - lineTop) / 2 + lineTop
                                            center = Offset(centerX, centerY)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                center
            }
            12 -> applySort(first as SortOption, second as (SortOption) -> Unit)
            13 -> onCardClick(first as (CardItem) -> Unit, second as CardItem)
            14 -> {
                // Only a snackbar other than the current one is removed, by passing ItemLambda(20,
                // snackbar) to removeAll; the scope, if present, is then invalidated. The current
                // snackbar is left in place.
                val snackbar = first as SnackbarItem
                val state = second as FadeInFadeOutState
                if (snackbar != state.current) {
                    state.items.removeAll(ItemLambda(20, snackbar))
                    state.scope?.invalidate()
                }
                Unit
            }
            15 -> updateMedia(first as MediaState, second as MutableState<Boolean>)
            16 -> attachView(first as MediaState, second as HostView)
            17 -> {
                val video = first as VideoInfo
                val context = second as Context
                val videoId = video.videoId
                // Without a video id nothing is opened.
                if (videoId != null) {
                    // Opening the video is best effort; any failure is ignored.
                    try {
                        val uri = Uri.parse("https://vk.com/video?z=video" + videoId)
                        context.startActivity(Intent(Intent.ACTION_VIEW, uri), null)
                    } catch (e: Throwable) {
                    }
                }
                Unit
            }
            // Kind 18 replaces the callback's onBack handler; kind 19 does the same for the
            // predictive callback with a two-argument handler.
            18 -> {
                (first as BackCallback).onBack = second as () -> Unit
                Unit
            }
            19 -> {
                (first as PredictiveBackCallback).onBack = second as (Any?, Any?) -> Any?
                Unit
            }
            20 -> {
                // Pops the entry held in the state, passing false; the state must hold an entry
                // when invoked, because !! throws on null.
                val navigator = first as BottomSheetNavigator
                val entryState = second as MutableState<BottomSheetEntry?>
                navigator.state.pop(entryState.value!!, false)
                Unit
            }
            21 -> onOrderClick(first as OrderItem, second as () -> Unit)
            22 -> onPaymentSelected(first as (PaymentMethod, Boolean) -> Unit, second as PaymentMethod)
            23 -> onProfileAction(first as ProfileState, second as () -> Unit)
            24 -> onSettingsItemClick(first as SettingsItem, second as () -> Unit)
            25 -> onSwitchItemClick(first as SwitchItem, second as () -> Unit)
            26 -> onLinkItemClick(first as LinkItem, second as () -> Unit)
            27 -> onNewsClick(first as (NewsItem) -> Unit, second as NewsItem)
            // Kind 28 dismisses the entry through the dialog navigator, passing false.
            28 -> {
                (first as DialogNavigator).dismiss(second as BottomSheetEntry, false)
                Unit
            }
            else -> {
                // Any kind outside 0 to 28 lands here and returns a one-element list pairing the
                // holder with the handle.
                val holder = first as ResultHolder
                val handle = second as kotlin.jvm.internal.i_2
                listOf(Pair(holder, handle))
            }
        }
    }
}

/*
 * Connects a text field to the platform input method for one View through an InputMethodHolder.
 * Start, stop, show and hide requests go through sendCommand, which queues them in pendingCommands
 * and schedules one h4_2 pass on a Choreographer-backed executor. updateState keeps the local
 * value and every live session in step, and decides whether the input method needs a selection
 * update, a restart or per-session updates. updateInputState stores layout and cursor data in
 * state under its lock, and updateState clears that data.
 */
package textinput

import android.graphics.Rect
import android.view.Choreographer
import android.view.View
import com.my.tracker.obfuscated.h4_2
import app.dispatch.ActionDispatcher
import executors.ChoreographerExecutor
import ui.geometry.FloatRect
import ime.InputMethodHolder
import inspection.ViewProperty
import app.ads.coroutines.DispatchLambda
import modes.LayoutMode
import session.InputSessionCallback
import textmodel.SelectionRange
import textmodel.TextLayoutInfo
import textsupport.ExtractedTextSupport
import vectors.NodeVector
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

/**
 * Android implementation of [Cover]: queues input commands and keeps the input method manager
 * in sync with the current [TextFieldValue].
 */
class PlatformTextInputAdapter(
    val view: View,
    viewProperty: ViewProperty
) : Cover {

    val inputMethodHolder = InputMethodHolder(view)
    /**
     * Choreographer.getInstance() needs a thread with a Looper, so the adapter must be created on
     * such a thread.
     */
    val executor: ChoreographerExecutor = ChoreographerExecutor(1, Choreographer.getInstance())

    var onEditCommand: Function1<*, *> = Author.initialEditHandler
    var onImeActionPerformed: Function1<*, *> = Author.initialImeActionHandler
    var value: TextFieldValue = TextFieldValue("", SelectionRange.ZERO)
    var imeOptions: ImeOptions = ImeOptions.DEFAULT
    /**
     * Sessions are held weakly; references that have been collected return null and the loops skip
     * them.
     */
    val sessions = ArrayList<WeakReference<PriceUtils>>()

    var inputStarted = false
    var cursorRect: Rect? = null

    /**
     * Non-null while a processing pass is queued; sendCommand checks it so a second pass is not
     * scheduled.
     */
    var scheduledUpdate: h4_2? = null

    /**
     * NONE mode uses no locking, so this must be read from a single thread.
     */
    val lazyInputMethodManager: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, DispatchLambda(19, this))

    val state = Breadcrumb(viewProperty, inputMethodHolder)

    val pendingCommands = NodeVector<TextInputCommand>(arrayOfNulls<TextInputCommand>(16))

    override fun startInput() = sendCommand(TextInputCommand.StartInput)

    /**
     * The handlers are swapped and cursorRect is cleared right away, before the queued StopInput
     * is processed.
     */
    override fun stopInput() {
        inputStarted = false
        onEditCommand = Author.stoppedEditHandler
        onImeActionPerformed = Author.stoppedImeActionHandler
        cursorRect = null
        sendCommand(TextInputCommand.StopInput)
    }

    override fun updateState(oldValue: TextFieldValue?, newValue: TextFieldValue) {
        // Selection has to be pushed to the IME when either selection or composition changed
        val sendTextUpdate = !(SelectionRange.equalsPacked(value.selection, newValue.selection) &&
                value.composition == newValue.composition)

        // Update local copy
        value = newValue

        // update active sessions
        for (weakSession in sessions) {
            weakSession.get()?.value = newValue
        }

        // Every call wipes the layout and cursor data last set by updateInputState and resets mode
        // to Author.defaultMode, all under the same lock.
        with(state) {
            synchronized(lock) {
                this.value = null
                this.layout = null
                this.textLayout = null
                this.mode = Author.defaultMode
                this.cursor = null
                this.rect = null
            }
        }

        // An unchanged value only needs a selection push when its selection or composition differs
        // from the stored value; a null composition is sent as -1 for both ends.
        if (oldValue == newValue) {
            if (!sendTextUpdate) return

            with(inputMethodHolder.imm.value) {
                updateSelection(
                    inputMethodHolder.view,
                    SelectionRange.start(newValue.selection),
                    SelectionRange.end(newValue.selection),
                    value.composition?.let { SelectionRange.start(it.packed) } ?: -1,
                    value.composition?.let { SelectionRange.end(it.packed) } ?: -1
                )
            }

            return

        } else if (
            oldValue != null && (
                    oldValue.text.text != newValue.text.text ||
                            (SelectionRange.equalsPacked(oldValue.selection, newValue.selection) &&
                                    oldValue.composition != newValue.composition)
                    )
        ) {
            // Reached when the text changed, or when the selection is the same but the composition
            // differs. For example, going from "ab" to "abc" restarts the input method instead of
            // sending selection updates.
            inputMethodHolder.imm.value.restartInput(inputMethodHolder.view)
            return
        }

        // Covers the remaining cases, such as a cursor move from (1,1) to (2,2) with the text
        // unchanged, or a null oldValue. Each active session gets the value, extracted text is
        // refreshed with the session's token when monitored, and the selection is pushed.
        sessions.let { sessions ->
            var i = 0
            val size = sessions.size
            while (i < size) {
                sessions.get(i).get()?.let { session ->
                    val current = value
                    if (session.isActive) {
                        session.value = current
                        if (session.extractedTextMonitor) {
                            inputMethodHolder.imm.value.updateExtractedText(
                                inputMethodHolder.view,
                                session.extractedTextToken,
                                ExtractedTextSupport.toExtractedText(current)
                            )
                        }
                        val composition = current.composition
                        val selection = current.selection
                        val compositionStart = composition?.let { SelectionRange.start(it.packed) } ?: -1
                        val compositionEnd = current.composition?.let { SelectionRange.end(it.packed) } ?: -1
                        inputMethodHolder.imm.value.updateSelection(
                            inputMethodHolder.view,
                            SelectionRange.start(selection),
                            SelectionRange.end(selection),
                            compositionStart,
                            compositionEnd
                        )
                    }
                }
                i++
            }
        }
    }

    override fun hideKeyboard() = sendCommand(TextInputCommand.HideKeyboard)

    /**
     * Coordinates are rounded, so a left edge of 10.6 becomes 11. The rectangle is brought on
     * screen only when no session is registered, and a copy is passed so the stored cursorRect is
     * not shared.
     */
    override fun notifyCursorRect(rect: FloatRect) {
        this.cursorRect = Rect(
            rect.left.roundToInt(),
            rect.top.roundToInt(),
            rect.right.roundToInt(),
            rect.bottom.roundToInt()
        )

        if (sessions.isEmpty()) {
            cursorRect?.let {
                view.requestRectangleOnScreen(Rect(it))
            }
        }
    }

    override fun ShowKeyboard() = sendCommand(TextInputCommand.ShowKeyboard)

    override fun updateInputState(
        state: TextFieldValue,
        layout: Composer?,
        textLayout: TextLayoutInfo,
        mode: LayoutMode,
        cursor: FloatRect?,
        rect: FloatRect?,
    ) {
        with(this.state) {
            synchronized(lock) {
                this.value = state
                this.layout = layout
                this.textLayout = textLayout
                this.mode = mode
                this.cursor = cursor
                this.rect = rect

                // An update is requested only when the state's monitorEnabled or updatePending
                // flag is set, and the request runs while the lock is held.
                if (monitorEnabled || updatePending) {
                    requestUpdate()
                }
            }
        }
    }

    override fun startInputSession(
        value: TextFieldValue,
        imeOptions: ImeOptions,
        editCommandInvoker: ActionDispatcher,
        imeActionInvoker: InputSessionCallback,
    ) {
        // The flag, value, options and handlers are all set before StartInput is queued, so they
        // are in place when the queued command is processed.
        inputStarted = true
        this.value = value
        this.imeOptions = imeOptions
        this.onEditCommand = editCommandInvoker
        this.onImeActionPerformed = imeActionInvoker
        sendCommand(TextInputCommand.StartInput)
    }

    // Queues the command and schedules a single processing pass on the executor
    fun sendCommand(command: TextInputCommand) {
        pendingCommands.add(command)

        // scheduledUpdate is set after execute returns. Only the first command of a burst
        // schedules a pass; later ones just join the queue.
        if (scheduledUpdate == null) {
            val h4 = h4_2(23, this)
            executor.execute(h4)
            scheduledUpdate = h4
        }
    }
}

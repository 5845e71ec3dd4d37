/*
 * Lets one single-argument function object call one of three operations later, with its arguments
 * fixed now and the last one given at call time. Each constructor stores a receiver and five
 * values in shared untyped fields and sets mode. invoke reads mode and casts the fields back. Mode
 * 0 fills a LazyGridScope and mode 1 builds a view for a Context. Mode 2 writes the given
 * coordinates into an r0_2 and refreshes its state. The object must be called with the argument
 * type its constructor expects, because invoke casts p1 without checking it.
 */
package app.food

import a.a_2
import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.cooking.WeldaToEvent
import app.product.AddProductButton
import app.product.createVideoViewFor
import app.views.DefaultViewFactory
import app.views.ViewFactory
import app.coroutines2.b1_2
import gq.u_2
import i3.q0_2
import textinput.p_2
import textinput.v_2
import app.util5.j_2
import app.layout2.f0_2
import app.layout2.m0_2
import app.layout2.r0_2
import ui.inspection.p2_2
import ui.inspection.s1_2

// Runs one of three captured callbacks, chosen by the constructor that was used.
class ButtonState : (Any?) -> Any? {
    /**
     * Set only by the constructor used: 0 for WeldaToEvent, 1 for AddProductButton, 2 for r0_2.
     * invoke casts the stored fields back according to it.
     */
    val mode: Int
    /**
     * Each field is typed Any? so all three argument lists fit in one class. What each field holds
     * depends on mode, not on its name.
     */
    val receiver: Any?
    val callback: Any?
    val selection: Any?
    val state: Any?
    val layout: Any?
    val enabled: Boolean

    constructor(
        receiver: AddProductButton,
        callback: Function1<*, *>,
        selection: String,
        state: DefaultViewFactory,
        layout: Function1<*, *>,
        enabled: Boolean,
    ) {
        mode = 1
        this.receiver = receiver
        this.callback = callback
        this.selection = selection
        this.state = state
        this.layout = layout
        this.enabled = enabled
    }

    constructor(
        receiver: r0_2,
        enabled: Boolean,
        selection: p2_2,
        state: b1_2,
        layout: v_2,
        callback: p_2,
    ) {
        mode = 2
        this.receiver = receiver
        this.enabled = enabled
        this.selection = selection
        this.state = state
        this.layout = layout
        this.callback = callback
    }

    constructor(
        receiver: WeldaToEvent,
        selection: Function0<*>,
        state: Function2<*, *, *>,
        layout: Function2<*, *, *>,
        callback: Function1<*, *>,
        enabled: Boolean,
    ) {
        mode = 0
        this.receiver = receiver
        this.selection = selection
        this.state = state
        this.layout = layout
        this.callback = callback
        this.enabled = enabled
    }

    /**
     * Any cast that does not match the value actually stored, including p1, throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (mode) {
        0 -> (receiver as WeldaToEvent).subCategoryGridItems(
            selection as Function0<*>,
            state as Function2<*, *, *>,
            layout as Function2<*, *, *>,
            callback as Function1<*, *>,
            enabled,
            p1 as LazyGridScope
        )

        1 -> (receiver as AddProductButton).createVideoViewFor(
            callback as Function1<*, *>,
            selection as String,
            state as ViewFactory,
            layout as Function1<*, *>,
            enabled,
            p1 as Context,
        )

        else -> {
            val fieldState = receiver as r0_2
            val handleState = fieldState.o
            val sel = selection as p2_2
            val dispatch = state as b1_2
            val vp = layout as v_2
            val mapping = callback as p_2
            val coordinates = p1 as v2.v_2

            // The coordinates are stored even when enabled is false. They also go to the object
            // from d() when d() is not null.
            fieldState.h = coordinates
            fieldState.d()?.b = coordinates

            // When disabled, only the coordinate update above has happened, and the method still
            // returns Unit.
            if (enabled) {
                // In this branch sel is cast to s1_2, so the p2_2 passed to the constructor must
                // also be an s1_2 when the state is in Selection.
                if (fieldState.a() == f0_2.Selection) {
                    if (fieldState.l.value as Boolean && (sel as s1_2).c.value as Boolean) {
                        dispatch.r()
                    } else {
                        dispatch.o()
                    }
                    fieldState.m.value = a_2.M(dispatch, true)
                    fieldState.n.value = a_2.M(dispatch, false)

                    // Only the Selection and Cursor states update handleState. Any other state
                    // leaves it unchanged.
                    handleState.value = q0_2.c(vp.b)
                } else if (fieldState.a() == f0_2.Cursor) {
                    handleState.value = a_2.M(dispatch, true)
                }

                // This runs in every enabled case, after the handle updates.
                m0_2.x(fieldState, vp, mapping)
                val layoutResult = fieldState.d()
                if (layoutResult != null) {
                    val session = fieldState.e
                    // The forwarding call runs only when all of these hold: a session exists, b()
                    // is true, the owner exists and is attached, and layoutResult.c is not null.
                    if (session != null && fieldState.b()) {
                        val owner = layoutResult.b
                        if (owner != null && owner.isAttached) {
                            val subSnapshot = layoutResult.c
                            if (subSnapshot != null) {
                                val reaction = layoutResult.a
                                val update = u_2(4, owner)
                                val executor = j_2.i0(owner)
                                val snapshot = owner.d(subSnapshot, false)
                                val threadSet = session.a.b
                                // The call goes to session.b only if session.a.b still refers to
                                // this same session. Otherwise nothing is forwarded.
                                if (threadSet.get() == session) {
                                    session.b.g(vp, mapping, reaction, update, executor, snapshot)
                                }
                            }
                        }
                    }
                }
            }
            // Mode 2 always returns Unit, whatever branch was taken.
            Unit
        }
    }
}

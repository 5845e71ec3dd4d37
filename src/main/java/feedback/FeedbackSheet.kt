/*
 * Composes a sheet inside a restart group. It builds a dirty mask from the caller's changed bits
 * and the composer's change checks, and skips the body when nothing relevant changed. Otherwise it
 * reads the theme and hands visibility and a content lambda to y.w_2.c. On exit it registers a
 * restart lambda with the same arguments.
 */
package feedback

import android.graphics.Color

private val scrimColor: Long = e2.c0_2.c(
    Color.parseColor("#80000000"))
val themeColor: Long = e2.v_2.d

fun feedbackSheet(
    state: j1.e1_2,
    layoutDirection: Int,
    visibility: androidx.compose.runtime.MutableState<Any?>,
    closeClickListener: Function0<Any?>,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    val composerImpl = composer as androidx.compose.runtime.Composer
    composerImpl.startRestartGroup(-1955714246)
    var dirty = if ((changed and 0xe) == 0) {
        (if (composerImpl.changed(state)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.changed(layoutDirection)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.changed(visibility)) 256 else 128)
    }
    // The listener bit only takes part in the skip check
    val checkedDirty = if ((changed and 0x1c00) == 0) {
        dirty or (if (composerImpl.changedInstance(closeClickListener)) 2048 else 1024)
    } else {
        dirty
    }
    // 1170 is 2+16+128+1024, with every parameter slot reporting unchanged and bit 0 clear; with
    // changed 0 and all four composer checks false, dirty is exactly 1170.
    if ((checkedDirty and 0x16db) == 1170 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val theme = composerImpl.consume(LocalFeedbackTheme) as FeedbackTheme
        // visibility.value is cast to Boolean, so any other value throws ClassCastException here.
        y.w_2.c(
            visibility.value as Boolean, null,
            y.m0_2.b(null, 3).a(y.m0_2.a(null, 15)),
            y.m0_2.d(null, 15).a(y.m0_2.c(null, 3)), null,
            r1.e_2.b(composerImpl, -1338012142, FeedbackSheetContent(state, layoutDirection, theme, closeClickListener)),
            composerImpl, 200064, 18
        )
    }
    val scope = composerImpl.endRestartGroup() ?: return
    // The original changed, not dirty, is captured, so a restart recomputes the checks.
    scope.updateScope(a4.d_2(state, layoutDirection, visibility, closeClickListener, changed))
}

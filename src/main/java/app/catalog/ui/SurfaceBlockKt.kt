/*
 * Renders a surface through f1_2.k. SurfaceBlock resolves a remembered no-op default for onClick,
 * takes the surface colour from AppTheme, and passes zero padding and
 * SurfaceBlockSingletons.content. Change flags are repacked to match the callee's parameter order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.catalog.ui

import app.ui.f1_2
import app.ui.t0_2
import app.ui.core.c2_2
import androidx.compose.runtime.Composer
import ui2.AppTheme
import androidx.compose.ui.Modifier

@Suppress("UNCHECKED_CAST")
fun SurfaceBlock(
    modifier: Modifier,
    onClick: (() -> Unit)?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(-1487212368)
    // Change flags, three bits per parameter
    var dirty = changed
    // modifier has no default bit, so it is compared whenever the caller leaves its slot empty.
    if ((changed and 6) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 4 else 2)
    }
    val onClickDefault = defaults and 2
    var currentOnClick = onClick
    if (onClickDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onClick)) 32 else 16)
    }
    // Skips only when modifier reported 2, onClick reported 16 and bit 0 is clear.
    if (((dirty and 0x13) != 18 || !composerImpl.skipping)) {
        if (onClickDefault != 0) {
            // The no-op lambda is remembered, so a defaulted onClick keeps one identity.
            var defaultOnClick = composerImpl.rememberedValue()
            if (defaultOnClick === Composer.Empty) {
                defaultOnClick = {}
                composerImpl.updateRememberedValue(defaultOnClick)
            }
            currentOnClick = defaultOnClick as () -> Unit
        }
        val shape = p0.f_2.a(12f)
        val colors = t0_2.a(AppTheme.colors(composerImpl, AppTheme.`$stable`).surface, 0L, 0L, 0L, composerImpl, 0, 14)
        val noPadding = 0f
        // The callee takes onClick first and modifier second. So shr 3 moves the onClick bits 4-6
        // down to 1-3, and shl 3 moves the modifier bits up to 4-6. For example, a changed onClick
        // (32) becomes 4, and an unchanged modifier (2) becomes 16.
        f1_2.k(
            currentOnClick!!, modifier, shape, colors, c2_2(noPadding, noPadding, noPadding, noPadding),
            SurfaceBlockSingletons.content, composerImpl,
            ((dirty shr 3) and 0xe) or 0x36000000 or ((dirty shl 3) and 0x70), 92,
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    // Passes the original defaults, so with defaults bit 1 set the stored no-op lambda is read
    // back from its slot.
    composerImpl.endRestartGroup()?.d = { c: Composer, _: Int ->
        SurfaceBlock(modifier, currentOnClick, c, androidx.compose.runtime.updateChangedFlags(changed or 1), defaults)
    }
}

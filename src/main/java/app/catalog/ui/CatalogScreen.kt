/*
 * Draws a retry label in the theme's accent colour that, when clicked, sends
 * CatalogViewEvent.RetryClicked through onViewEvent. The interaction source and the click lambda
 * live in remembered slots. After the body, a restart callback is registered that calls the
 * function again through FooterRetry with the same onViewEvent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.catalog.ui

import interaction.rememberedInteractionSource

import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.Composer

import ru.x5.feature_store.main_catalog.mvi.CatalogViewEvent

import storeresources.StoreStrings

import app.ui.components3.StyledText as AppText

import ui2.AppTheme

import androidx.compose.ui.Modifier

fun RetryButtonContent(onViewEvent: (CatalogViewEvent) -> Unit, composer: Composer, changed: Int) {
    val u = composer as Composer
    // This restart group must be closed by endRestartGroup on both the drawing and the skipping
    // path.
    u.startRestartGroup(-1669401308)
    // With bits 1 and 2 clear, the caller sent no verdict, so the function instance is compared: 4
    // if different, 2 if the same.
    val dirty = if ((changed and 6) == 0) {
        (if (u.changedInstance(onViewEvent)) 4 else 2) or changed
    } else {
        changed
    }
    if (((dirty and 3) != 2 || !u.skipping)) {
        val modifier: Modifier = h0.c_2.E(Modifier, 0.0f, 32f, 0.0f, 88f, 5)
        // Remembered slots are read in order: interaction source first, click lambda second.
        // Swapping these reads would give each the other's stored value.
        val rememberedSource = u.rememberedValue()
        val empty = Composer.Empty
        val interactionSource =
            (if (rememberedSource === empty) rememberedInteractionSource(u) else rememberedSource) as f0.i_2
        // The click callback is remembered and only rebuilt when onViewEvent changes.
        val callbackChanged = (dirty and 0xe) == 4
        var onClick = u.rememberedValue()
        // The callback is also built on first composition, when the slot still holds the empty
        // marker Composer.Empty.
        if (callbackChanged || onClick === empty) {
            onClick = { FooterRetryButton(onViewEvent) }
            u.updateRememberedValue(onClick)
        }
        @Suppress("UNCHECKED_CAST")
        val clickable: Modifier = b0.p_2.l(modifier, interactionSource, null, false, null, onClick as () -> Unit, 28)
        val label = androidx.compose.ui.res.stringResource(StoreStrings.retry)
        val theme = AppTheme
        val themeFlags = AppTheme.flags
        val color = theme.colors(u, themeFlags).accent()
        AppText(clickable, label, theme.typography(u, themeFlags).body(), t3.k_2(3), 0, 0, color, 0, false, null, null, u, 0, 0, 1968)
    } else {
        u.skipToGroupEnd()
    }
    val scope: ScopeUpdateScope? = u.endRestartGroup()
    if (scope != null) {
        // The callback captures the original changed value, not dirty.
        scope.updateScope({ restartComposer: Composer, force: Int -> FooterRetry(onViewEvent, changed, restartComposer, force) })
    }
}

private fun FooterRetryButton(onViewEvent: (CatalogViewEvent) -> Unit) {
    onViewEvent(CatalogViewEvent.RetryClicked)
}

// Restarts the footer with the same arguments on recomposition.
private fun FooterRetry(
    onViewEvent: (CatalogViewEvent) -> Unit,
    changed: Int,
    composer: Composer,
    @Suppress("UNUSED_PARAMETER") force: Int,
) {
    // Bit 0 set makes the low bits 1 or 3, never 2, so the restarted call redraws instead of
    // skipping.
    RetryButtonContent(onViewEvent, composer, androidx.compose.runtime.updateChangedFlags(changed or 1))
}

package app.catalog.ui

import interaction.rememberedInteractionSource

import app.core.a2_2
import app.core.o_2
import app.core.p_2
import app.core.u_2

import ru.x5.feature_store.main_catalog.mvi.CatalogViewEvent

import storeresources.StoreStrings

import text.AppText

import theme.AppTheme

import app.combinators.n_2
import app.combinators.q_2

fun RetryButtonContent(onViewEvent: (CatalogViewEvent) -> Unit, composer: p_2, changed: Int) {
    val u = composer as u_2
    u.g0(-1669401308)
    // Bits 1-2 (mask 6) hold onViewEvent's change state; when the caller left them unset, it is
    // compared with the stored value: 4 means changed, 2 means same.
    val dirty = if ((changed and 6) == 0) {
        (if (u.i(onViewEvent)) 4 else 2) or changed
    } else {
        changed
    }
    // The body is skipped only when dirty masked with 3 equals 2, i.e. onViewEvent is known
    // unchanged and bit 0 does not force a pass.
    if (u.U(dirty and 1, (dirty and 3) != 2)) {
        val modifier: q_2 = h0.c_2.E(n_2.a, 0.0f, 32f, 0.0f, 88f, 5)
        val rememberedSource = u.P()
        val empty = o_2.a
        val interactionSource =
            (if (rememberedSource === empty) rememberedInteractionSource(u) else rememberedSource) as f0.i_2
        // The click callback is remembered and only rebuilt when onViewEvent changes.
        val callbackChanged = (dirty and 0xe) == 4
        var onClick = u.P()
        // The callback is also built on first composition, when the slot still holds the empty
        // marker o_2.a.
        if (callbackChanged || onClick === empty) {
            onClick = { FooterRetryButton(onViewEvent) }
            u.p0(onClick)
        }
        @Suppress("UNCHECKED_CAST")
        val clickable: q_2 = b0.p_2.l(modifier, interactionSource, null, false, null, onClick as () -> Unit, 28)
        val label = com.bumptech.glide.d_2.x0(u, StoreStrings.retry)
        val theme = AppTheme
        val themeFlags = AppTheme.flags
        val color = theme.colors(u, themeFlags).accent()
        AppText(clickable, label, theme.typography(u, themeFlags).body(), t3.k_2(3), 0, 0, color, 0, false, null, null, u, 0, 0, 1968)
    } else {
        u.X()
    }
    // The restart lambda reruns only this function with the original changed flags, so
    // recomposition does not need the parent.
    val scope: a2_2? = u.u()
    if (scope != null) {
        scope.d = { restartComposer: p_2, force: Int -> FooterRetry(onViewEvent, changed, restartComposer, force) }
    }
}

private fun FooterRetryButton(onViewEvent: (CatalogViewEvent) -> Unit) {
    onViewEvent(CatalogViewEvent.RetryClicked)
}

// Restarts the footer with the same arguments on recomposition.
private fun FooterRetry(
    onViewEvent: (CatalogViewEvent) -> Unit,
    changed: Int,
    composer: p_2,
    @Suppress("UNUSED_PARAMETER") force: Int,
) {
    RetryButtonContent(onViewEvent, composer, j1.j_2.K(changed or 1))
}

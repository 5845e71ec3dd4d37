/*
 * Defines five composable lambdas used as item content. Four pass a modifier painted with the
 * theme's skeleton colour to t_2.a, differing in the numbers given to h0.c_2.E and n2_2.c, in the
 * shape value and in how the calls are nested; the fifth emits an empty Spacer. Each lambda is
 * built once with a fixed key, and every body runs the same skip test on its change flags before
 * drawing.
 */
package app.catalog.ui

import androidx.compose.foundation.background

import app.ui.core.n2_2
import app.ui.core.t_2
import app.ui.core.w_2

import androidx.compose.runtime.Composer

import ui2.AppTheme

import androidx.compose.ui.Modifier

object CardItems {

    /**
     * Private setters mean callers can read these lambdas but cannot replace them; each factory
     * has its own key integer.
     */
    var imageFactory: Function3<k0.k_2, Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(1014232785, false, { scope: k0.k_2, composer: Composer, changed: Int -> scope.CardImageItem(composer, changed) })
        private set

    var spacerFactory: Function3<k0.k_2, Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(558718536, false, { scope: k0.k_2, composer: Composer, changed: Int -> scope.CardSpacerItem(composer, changed) })
        private set

    var priceFactory: Function3<k0.k_2, Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(445108041, false, { scope: k0.k_2, composer: Composer, changed: Int -> scope.CardPriceItem(composer, changed) })
        private set

    var dividerFactory: Function3<k0.k_2, Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(-1522027450, false, { scope: k0.k_2, composer: Composer, changed: Int -> scope.CardDividerItem(composer, changed) })
        private set

    var clickableCardFactory: Function3<w_2, Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(331497546, false, { scope: w_2, composer: Composer, changed: Int -> scope.ClickableCardViewItem(composer, changed) })
        private set

    // Rounded skeleton block, 56 high.
    @Suppress("UnusedReceiverParameter")
    private fun k0.k_2.CardImageItem(composer: Composer, changed: Int) {
        val u = composer as Composer
        // Mask 0x11 covers bits 0 and 4; only 16 (bit 4 set, bit 0 clear) allows skipping, and
        // only while the composer is skipping. Example: changed 17 gives 17, not 16, so the block
        // is redrawn.
        if (((changed and 0x11) != 16 || !u.skipping)) {
            t_2.a(
                b0.p_2.h(
                    n2_2.c(h0.c_2.E(Modifier, 0.0f, 24f, 0.0f, 0.0f, 13), 56f),
                    AppTheme.colors(u, AppTheme.flags).skeleton(),
                    p0.f_2.a(12),
                ),
                u,
                0,
            )
        } else {
            u.skipToGroupEnd()
        }
    }

    @Suppress("UnusedReceiverParameter")
    private fun k0.k_2.CardSpacerItem(composer: Composer, changed: Int) {
        val u = composer as Composer
        if (((changed and 0x11) != 16 || !u.skipping)) {
            // A Spacer on the bare Modifier carries no size of its own.
            androidx.compose.foundation.layout.Spacer(Modifier)
        } else {
            u.skipToGroupEnd()
        }
    }

    @Suppress("UnusedReceiverParameter")
    private fun k0.k_2.CardPriceItem(composer: Composer, changed: Int) {
        val u = composer as Composer
        if (((changed and 0x11) != 16 || !u.skipping)) {
            // Nesting is the reverse of the image item: here n2_2.c with 40 wraps the coloured
            // modifier instead of being wrapped by it, and the shape value is 8 instead of 12.
            t_2.a(
                n2_2.c(
                    b0.p_2.h(
                        h0.c_2.E(Modifier, 0.0f, 16f, 0.0f, 24f, 5),
                        AppTheme.colors(u, AppTheme.flags).skeleton(),
                        p0.f_2.a(8),
                    ),
                    40f,
                ),
                u,
                0,
            )
        } else {
            u.skipToGroupEnd()
        }
    }

    @Suppress("UnusedReceiverParameter")
    private fun k0.k_2.CardDividerItem(composer: Composer, changed: Int) {
        val u = composer as Composer
        if (((changed and 0x11) != 16 || !u.skipping)) {
            // Built like the image item, but with 40 passed to n2_2.c, shape value 8, and h0.c_2.E
            // receiving 32 and 157 with last argument 9.
            t_2.a(
                b0.p_2.h(
                    n2_2.c(h0.c_2.E(Modifier, 0.0f, 32f, 157f, 0.0f, 9), 40f),
                    AppTheme.colors(u, AppTheme.flags).skeleton(),
                    p0.f_2.a(8),
                ),
                u,
                0,
            )
        } else {
            u.skipToGroupEnd()
        }
    }

    @Suppress("UnusedReceiverParameter")
    private fun w_2.ClickableCardViewItem(composer: Composer, changed: Int) {
        val u = composer as Composer
        if (((changed and 0x11) != 16 || !u.skipping)) {
            // This one is built from n2_2.c directly and uses shape androidx.compose.ui.graphics.RectangleShape instead of a numeric
            // corner.
            t_2.a(n2_2.c.background(AppTheme.colors(u, AppTheme.flags).skeleton(), androidx.compose.ui.graphics.RectangleShape), u, 0)
        } else {
            u.skipToGroupEnd()
        }
    }
}

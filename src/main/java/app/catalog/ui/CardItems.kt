package app.catalog.ui

import e2.c0_2

import app.ui.core.n2_2
import app.ui.core.t_2
import app.ui.core.w_2

import app.core.p_2
import app.core.u_2

import theme.AppTheme

import app.combinators.n_2

object CardItems {

    /**
     * Each factory wraps its lambda once at init; every card slot reuses the same instance.
     */
    var imageFactory: Function3<k0.k_2, p_2, Int, Unit> =
        r1.d_2({ scope: k0.k_2, composer: p_2, changed: Int -> scope.CardImageItem(composer, changed) }, false, 1014232785)
        private set

    var spacerFactory: Function3<k0.k_2, p_2, Int, Unit> =
        r1.d_2({ scope: k0.k_2, composer: p_2, changed: Int -> scope.CardSpacerItem(composer, changed) }, false, 558718536)
        private set

    var priceFactory: Function3<k0.k_2, p_2, Int, Unit> =
        r1.d_2({ scope: k0.k_2, composer: p_2, changed: Int -> scope.CardPriceItem(composer, changed) }, false, 445108041)
        private set

    var dividerFactory: Function3<k0.k_2, p_2, Int, Unit> =
        r1.d_2({ scope: k0.k_2, composer: p_2, changed: Int -> scope.CardDividerItem(composer, changed) }, false, -1522027450)
        private set

    var clickableCardFactory: Function3<w_2, p_2, Int, Unit> =
        r1.d_2({ scope: w_2, composer: p_2, changed: Int -> scope.ClickableCardViewItem(composer, changed) }, false, 331497546)
        private set

    // Rounded skeleton block, 56 high.
    @Suppress("UnusedReceiverParameter")
    private fun k0.k_2.CardImageItem(composer: p_2, changed: Int) {
        val u = composer as u_2
        // The item is skipped only when changed masked with 0x11 equals 16 and bit 0 is clear.
        if (u.U(changed and 1, (changed and 0x11) != 16)) {
            // Mask 13 defaults the first, third and fourth offsets, leaving only the second, 24.
            // The skeleton colour is read from the theme on every pass.
            t_2.a(
                b0.p_2.h(
                    n2_2.c(h0.c_2.E(n_2.a, 0.0f, 24f, 0.0f, 0.0f, 13), 56f),
                    AppTheme.colors(u, AppTheme.flags).skeleton(),
                    p0.f_2.a(12),
                ),
                u,
                0,
            )
        } else {
            u.X()
        }
    }

    @Suppress("UnusedReceiverParameter")
    private fun k0.k_2.CardSpacerItem(composer: p_2, changed: Int) {
        val u = composer as u_2
        if (u.U(changed and 1, (changed and 0x11) != 16)) {
            h0.c_2.g(u, n_2.a)
        } else {
            u.X()
        }
    }

    @Suppress("UnusedReceiverParameter")
    private fun k0.k_2.CardPriceItem(composer: p_2, changed: Int) {
        val u = composer as u_2
        if (u.U(changed and 1, (changed and 0x11) != 16)) {
            // Mask 5 keeps the second and fourth offsets, 16 and 24. The block has corner 8, and
            // n2_2.c then applies 40 to the whole chain.
            t_2.a(
                n2_2.c(
                    b0.p_2.h(
                        h0.c_2.E(n_2.a, 0.0f, 16f, 0.0f, 24f, 5),
                        AppTheme.colors(u, AppTheme.flags).skeleton(),
                        p0.f_2.a(8),
                    ),
                    40f,
                ),
                u,
                0,
            )
        } else {
            u.X()
        }
    }

    @Suppress("UnusedReceiverParameter")
    private fun k0.k_2.CardDividerItem(composer: p_2, changed: Int) {
        val u = composer as u_2
        if (u.U(changed and 1, (changed and 0x11) != 16)) {
            // Mask 9 defaults the first and fourth offsets, keeping 32 and 157. The block is 40
            // with corner 8.
            t_2.a(
                b0.p_2.h(
                    n2_2.c(h0.c_2.E(n_2.a, 0.0f, 32f, 157f, 0.0f, 9), 40f),
                    AppTheme.colors(u, AppTheme.flags).skeleton(),
                    p0.f_2.a(8),
                ),
                u,
                0,
            )
        } else {
            u.X()
        }
    }

    @Suppress("UnusedReceiverParameter")
    private fun w_2.ClickableCardViewItem(composer: p_2, changed: Int) {
        val u = composer as u_2
        if (u.U(changed and 1, (changed and 0x11) != 16)) {
            // This one is built from n2_2.c directly and uses shape c0_2.b instead of a numeric
            // corner.
            t_2.a(b0.p_2.h(n2_2.c, AppTheme.colors(u, AppTheme.flags).skeleton(), c0_2.b), u, 0)
        } else {
            u.X()
        }
    }
}

package app.compose.ui;

import app.menu.FactoryDispatcher;

import app.ui.core.c_2;
import app.ui.core.t_2;

import app.core.p_2;
import app.core.u_2;
import app.core.v1_2;

import app.compose.runtime.o0_2;

import app.combinators.n_2;
import app.combinators.q_2;

import app.ui.components3.e_2;

import app.coroutines7.e0_2;

import ui2.a_2;

/**
 * Preview composables, and three content lambdas built once with fixed keys.
 */
public final class PreviewSamples {
    public static final PreviewSamples INSTANCE = new PreviewSamples();
    private static mp.f_2 simpleContentLambda;
    private static mp.f_2 cardLambda;
    private static mp.f_2 emptyLambda;

    public static e0_2 simpleContentPreview(p_2 composer, int i) {
        simpleContent(composer, i);
        return e0_2.a;
    }

    public static e0_2 cardPreview(p_2 composer, int i) {
        cardContent(composer, i);
        return e0_2.a;
    }

    public static e0_2 emptyPreview(p_2 composer, int i) {
        emptyContent(composer, i);
        return e0_2.a;
    }

    static {
        // Each lambda wraps a FactoryDispatcher with its own index (26, 27, 28) and its own fixed
        // key.
        simpleContentLambda = new r1.d_2(new FactoryDispatcher(26), false, -1359194654);
        cardLambda = new r1.d_2(new FactoryDispatcher(27), false, 1354959483);
        emptyLambda = new r1.d_2(new FactoryDispatcher(28), false, -891348728);
    }

    private static final e0_2 simpleContent(p_2 composer, int i) {
        // z is false only when the low two bits equal 2; U decides whether to skip.
        boolean z = (i & 3) != 2;
        u_2 composerImpl = (u_2) composer;
        if (!composerImpl.U(i & 1, z)) {
            composerImpl.X();
        } else {
            q_2 modifier2 = n_2.a;
            a_2 app = a_2.a;
            // 54 is 6 + 48, marking the literal modifier and text as static. 2040 sets default
            // bits 3 through 10, so only the first three arguments are used and the nulls and
            // zeros after them are replaced.
            e_2.d(
                    c_2.A(modifier2, 16),
                    "Simple Content",
                    app.g(composerImpl, a_2.b).j(),
                    null,
                    0,
                    0,
                    0L,
                    0,
                    false,
                    null,
                    null,
                    composerImpl,
                    54,
                    0,
                    2040
            );
        }
        return e0_2.a;
    }

    private static final e0_2 cardContent(p_2 composer, int i) {
        boolean z = (i & 3) != 2;
        u_2 composerImpl = (u_2) composer;
        if (!composerImpl.U(i & 1, z)) {
            composerImpl.X();
        } else {
            q_2 modifier = n_2.a;
            q_2 padded = c_2.A(modifier, 20);
            o0_2 measurePolicy = t_2.d(x1.c_2.b, false);
            int hashCode = Long.hashCode(composerImpl.T);
            v1_2 locals = composerImpl.m();
            q_2 materialized = x1.a_2.c(composerImpl, padded);
            x2.h_2.O1.getClass();
            x2.f_2 factory = x2.g_2.b;
            // When S is true a new node is made from factory; otherwise it is reused. Then its
            // properties are written in the same order as in ClickableCardBody.
            composerImpl.i0();
            if (composerImpl.S) {
                composerImpl.l(factory);
            } else {
                composerImpl.s0();
            }
            j1.j_2.H(composerImpl, measurePolicy, x2.g_2.f);
            j1.j_2.H(composerImpl, locals, x2.g_2.e);
            j1.j_2.w(composerImpl, hashCode, x2.g_2.g);
            j1.j_2.D(composerImpl, x2.g_2.h);
            j1.j_2.H(composerImpl, materialized, x2.g_2.d);
            // 31 sets the five low default bits, so modifier, color, border, radius and style are
            // resolved inside ButtonSurface (radius 20, color and style from the theme); 196608
            // marks the content static.
            ButtonSurface.ButtonSurface(
                    null,
                    0L,
                    null,
                    0.0f,
                    null,
                    cardLambda,
                    composerImpl,
                    196608,
                    31
            );
            composerImpl.r(true);
        }
        return e0_2.a;
    }

    private static final e0_2 emptyContent(p_2 composer, int i) {
        boolean z = (i & 3) != 2;
        u_2 composerImpl = (u_2) composer;
        if (!composerImpl.U(i & 1, z)) {
            // Nothing is emitted; only the skip check runs.
            composerImpl.X();
        }
        return e0_2.a;
    }

    public final mp.f_2 getCardLambda() {
        return simpleContentLambda;
    }
}

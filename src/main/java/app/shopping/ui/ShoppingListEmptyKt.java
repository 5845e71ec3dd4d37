package app.shopping.ui;

import app.comment.ui2.FactoryInvoker;
import app.dispatch.FragmentUtils;
import app.imageloader2.AsyncImageKt;
import app.ui.components3.StyledTextKt;
import ui.resources.ResIds;

import app.ui.q0_2;

import e2.v_2;

import app.ui.core.a0_2;
import app.ui.core.a1_2;
import app.ui.core.c0_2;
import app.ui.core.n2_2;
import app.ui.core.t_2;
import app.ui.core.x_2;

import i3.r0_2;

import app.core.a2_2;
import app.core.u_2;
import app.core.v1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import lambdas.ComposableRestartLambda;

import ui2.AppTheme;

import app.compose.runtime.o0_2;

/**
 * Top-level entry points for the empty shopping-list screen and its restart path.
 */
public abstract class ShoppingListEmptyKt {
    public static Unit noOp() {
        return noOpBody();
    }

    /**
     * Restart entry point: reorders its arguments for the body. The trailing int is never read.
     */
    public static Unit restartShoppingListEmpty(int changed, int defaults, x1.q_2 modifier, j1.p_2 composer, int unused) {
        return restartShoppingListEmptyBody(modifier, changed, defaults, composer, unused);
    }

    /**
     * Draws a column, centered horizontally, inside a clickable box: spacer, image, spacer, title,
     * description and hint. Bit 0 of defaults means the caller gave no modifier.
     */
    public static final void ShoppingListEmpty(x1.q_2 modifier, j1.p_2 composer, int changed, int defaults) {
        u_2 composerImpl = (u_2) composer;
        composerImpl.g0(1769747273);
        int modifierDefaulted = defaults & 1;
        int dirty;
        x1.q_2 currentModifier;
        // A defaulted modifier forces bits 6 on in dirty. Otherwise, if the caller left those bits
        // clear, they become 4 or 2 from composerImpl.g(modifier). If they were already set,
        // changed is used as is.
        if (modifierDefaulted != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = changed | (composerImpl.g(modifier) ? 4 : 2);
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        // The second argument is false only when the low two bits of dirty equal 2. For example,
        // dirty 6 gives 2 here and so false. A false result falls through to X().
        if (composerImpl.U(dirty & 1, (dirty & 3) != 2)) {
            x1.n_2 baseModifier = x1.n_2.a;
            // The base modifier is substituted only inside this branch. The restart lambda
            // captures currentModifier, so once this runs, later restarts pass the base modifier
            // instead of the original value.
            if (modifierDefaulted != 0) {
                currentModifier = baseModifier;
            }
            x1.q_2 taggedModifier = kz.a_2.b(currentModifier, "ShoppingListEmpty").f(n2_2.c);
            // The click handler is built once. A new FactoryInvoker is stored only when P()
            // returns the j1.o_2.a sentinel, and any other result is reused.
            Object rememberedValue = composerImpl.P();
            if (rememberedValue == j1.o_2.a) {
                rememberedValue = new FactoryInvoker(22);
                composerImpl.p0(rememberedValue);
            }
            x1.q_2 clickable = b0.p_2.n(taggedModifier, false, null, (Function0) rememberedValue, 14);
            o0_2 measurePolicy = t_2.d(x1.c_2.b, false);
            int keyHash = Long.hashCode(composerImpl.T);
            v1_2 localMap = composerImpl.m();
            x1.q_2 materializeModifier = x1.a_2.c(composerImpl, clickable);
            x2.h_2.O1.getClass();
            x2.f_2 nodeConstructor = x2.g_2.b;
            composerImpl.i0();
            // The column below repeats this node sequence with the same constructor and setters.
            // Measure policy, local map, key hash and modifier are applied in the same order.
            if (composerImpl.S) {
                composerImpl.l(nodeConstructor);
            } else {
                composerImpl.s0();
            }
            x2.e_2 setMeasurePolicy = x2.g_2.f;
            j1.j_2.H(composerImpl, measurePolicy, setMeasurePolicy);
            x2.e_2 setLocalMap = x2.g_2.e;
            j1.j_2.H(composerImpl, localMap, setLocalMap);
            Integer keyHashValue = keyHash;
            x2.e_2 setKeyHash = x2.g_2.g;
            j1.j_2.w(composerImpl, keyHashValue, setKeyHash);
            x2.d_2 applyKeyHash = x2.g_2.h;
            j1.j_2.D(composerImpl, applyKeyHash);
            x2.e_2 setModifier = x2.g_2.d;
            j1.j_2.H(composerImpl, materializeModifier, setModifier);
            x1.q_2 align = x_2.a.b(currentModifier, x1.c_2.c);
            c0_2 columnMeasurePolicy = a0_2.a(h0.n_2.c, x1.c_2.n, composerImpl, 0);
            int columnKeyHash = Long.hashCode(composerImpl.T);
            v1_2 columnLocalMap = composerImpl.m();
            x1.q_2 materializeModifier2 = x1.a_2.c(composerImpl, align);
            composerImpl.i0();
            if (composerImpl.S) {
                composerImpl.l(nodeConstructor);
            } else {
                composerImpl.s0();
            }
            j1.j_2.H(composerImpl, columnMeasurePolicy, setMeasurePolicy);
            j1.j_2.H(composerImpl, columnLocalMap, setLocalMap);
            // Takes the place of the separate key-hash calls used for the outer node, so
            // composerImpl is passed twice.
            FragmentUtils.emitNodeSet(columnKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
            j1.j_2.H(composerImpl, materializeModifier2, setModifier);
            // The same 24 spacer sits above and below the image. The text gaps that follow are 12
            // and 10.
            float spacerHeight = 24;
            h0.c_2.g(composerImpl, n2_2.c(baseModifier, spacerHeight));
            x1.q_2 imagePadding = h0.c_2.C(baseModifier, 32, 0.0F, 2);
            x1.g_2 centerHorizontally = x1.c_2.o;
            AsyncImageKt.asyncImage(n2_2.c(q0_2.o(centerHorizontally, imagePadding), 311).f(n2_2.a),
                    "pictures/static/empty_shopping_list.png", null, null, 0,
                    v_2.h, null, null, null, null, null, null, null, 0, composerImpl, 196656, 0, 16348);
            h0.c_2.g(composerImpl, n2_2.c(baseModifier, spacerHeight));
            a1_2 titleAlignment = new a1_2(centerHorizontally);
            String title = com.bumptech.glide.d_2.x0(composerImpl, ResIds.emptyListTitle);
            AppTheme theme = AppTheme.INSTANCE;
            int themeFlags = AppTheme.$stable;
            r0_2 titleStyle = theme.typography(composerImpl, themeFlags).title();
            long titleColor = theme.colors(composerImpl, themeFlags).text();
            StyledTextKt.styledText(titleAlignment, title, titleStyle, new t3.k_2(3), 0, 0, titleColor, 0, false, null, null, composerImpl, 0, 0, 1968);
            h0.c_2.g(composerImpl, n2_2.c(baseModifier, 12));
            float endPadding;
            // Both paddings are 16. The hint passes startPadding for both sides, so it also gets
            // 16 and 16.
            float startPadding = endPadding = 16;
            x1.q_2 descriptionModifier = q0_2.o(centerHorizontally, h0.c_2.E(currentModifier, startPadding, 0.0F, endPadding, 0.0F, 10));
            String description = com.bumptech.glide.d_2.x0(composerImpl, ResIds.emptyListDescription);
            r0_2 descriptionStyle = theme.typography(composerImpl, themeFlags).body();
            long descriptionColor = theme.colors(composerImpl, themeFlags).text();
            StyledTextKt.styledText(descriptionModifier, description, descriptionStyle, new t3.k_2(3), 0, 0, descriptionColor, 0, false, null, null, composerImpl, 0, 0, 1968);
            h0.c_2.g(composerImpl, n2_2.c(baseModifier, 10));
            x1.q_2 hintModifier = q0_2.o(centerHorizontally, h0.c_2.E(currentModifier, startPadding, 0.0F, startPadding, 0.0F, 10));
            String hint = com.bumptech.glide.d_2.x0(composerImpl, ResIds.emptyListHint);
            r0_2 hintStyle = theme.typography(composerImpl, themeFlags).body();
            long hintColor = theme.colors(composerImpl, themeFlags).text();
            StyledTextKt.styledText(hintModifier, hint, hintStyle, new t3.k_2(3), 0, 0, hintColor, 0, false, null, null, composerImpl, 0, 0, 1968);
            // Two calls, one for each of the two nodes opened above.
            composerImpl.r(true);
            composerImpl.r(true);
        } else {
            composerImpl.X();
        }
        // The lambda captures the caller's changed, not dirty, together with currentModifier and
        // defaults.
        a2_2 restartScope = composerImpl.u();
        if (restartScope != null) {
            restartScope.d = new ComposableRestartLambda(currentModifier, changed, defaults, 8);
        }
    }

    private static final Unit noOpBody() {
        return Unit.INSTANCE;
    }

    private static final Unit restartShoppingListEmptyBody(x1.q_2 modifier, int changed, int defaults, j1.p_2 composer, int unused) {
        // Sets bit 0 of changed before passing it through K. For example, 6 becomes 7.
        ShoppingListEmpty(modifier, composer, j1.j_2.K(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}

package app.compose.ui;

import app.ui.interaction.x_2;

import app.ui.f1_2;

import f20.c_2;

import app.core.a2_2;
import app.core.p_2;
import app.core.u_2;

import p0.e_2;

import app.combinators.n_2;
import app.combinators.q_2;

import app.coroutines7.e0_2;

import ui2.a_2;

public abstract class ButtonSurface {
    public static e0_2 lambda(q_2 modifier2, long j, x_2 borderStroke, float f, c_2 button, mp.f_2 function2, int i, int i2, p_2 composer, int i3) {
        return buttonSurfaceImpl(modifier2, j, borderStroke, f, button, function2, i, i2, composer, i3);
    }

    public static final void ButtonSurface(q_2 modifier2, long j, x_2 borderStroke, float f, c_2 button, mp.f_2 function2, p_2 composer, int i, int i2) {
        int changed = i;
        u_2 composerImpl = (u_2) composer;
        composerImpl.g0(904291375);
        // Bit n of i2 means parameter n was omitted and gets its default below: 1 modifier, 2
        // color, 4 border, 8 radius, 16 style, 32 content.
        int modifierDefault = i2 & 1;
        q_2 modifier;
        if (modifierDefault != 0) {
            // Each parameter has three bits of changed, starting after bit 0. For the modifier, 2
            // means unchanged, 4 means changed and 6 marks an omitted argument that is never
            // compared.
            changed = i | 6;
            modifier = modifier2;
        } else if ((i & 6) == 0) {
            modifier = modifier2;
            changed = (composerImpl.g(modifier2) ? 4 : 2) | i;
        } else {
            modifier = modifier2;
        }
        if ((i & 48) == 0) {
            int colorBits;
            // A defaulted color comes from the theme later, so here it is always reported as
            // unchanged (16).
            if ((i2 & 2) == 0 && composerImpl.f(j)) {
                colorBits = 32;
            } else {
                colorBits = 16;
            }
            changed |= colorBits;
        }
        int borderDefault = i2 & 4;
        x_2 border;
        if (borderDefault != 0) {
            changed |= 384;
            border = borderStroke;
        } else if ((i & 384) == 0) {
            border = borderStroke;
            changed |= composerImpl.g(borderStroke) ? 256 : 128;
        } else {
            border = borderStroke;
        }
        int radiusDefault = i2 & 8;
        if (radiusDefault != 0) {
            changed |= 3072;
        } else if ((i & 3072) == 0) {
            changed |= composerImpl.d(f) ? 2048 : 1024;
        }
        c_2 style;
        if ((i & 24576) == 0) {
            int styleBits;
            if ((i2 & 16) == 0) {
                style = button;
                if (composerImpl.g(button)) {
                    styleBits = 16384;
                } else {
                    styleBits = 8192;
                }
            } else {
                style = button;
                styleBits = 8192;
            }
            changed |= styleBits;
        } else {
            style = button;
        }
        int contentDefault = i2 & 32;
        mp.f_2 content;
        if (contentDefault != 0) {
            changed |= 196608;
            content = function2;
        } else if ((i & 196608) == 0) {
            content = function2;
            changed |= composerImpl.i(function2) ? 131072 : 65536;
        } else {
            content = function2;
        }
        // 74898 is the unchanged pattern for all six slots (2+16+128+1024+8192+65536). The second
        // argument is false only when every slot matches it and bit 0 is clear.
        if (composerImpl.U(changed & 1, (74899 & changed) != 74898)) {
            composerImpl.Z();
            // Here defaults are not recomputed; the color and style bits are cleared because those
            // values may come from the theme.
            if ((i & 1) != 0 && !composerImpl.C()) {
                composerImpl.X();
                if ((i2 & 2) != 0) {
                    changed &= ~112;
                }
                if ((i2 & 16) != 0) {
                    changed &= ~57344;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier = n_2.a;
                }
                if ((i2 & 2) != 0) {
                    j = a_2.a.a(composerImpl, a_2.b).w();
                    changed &= ~112;
                }
                if (borderDefault != 0) {
                    border = null;
                }
                if (radiusDefault != 0) {
                    // Default corner radius is 20, used for both the shape and the style.
                    f = 20;
                }
                if ((i2 & 16) != 0) {
                    style = a_2.a.f(composerImpl, a_2.b).c(composerImpl, 0);
                    changed &= ~57344;
                }
                if (contentDefault != 0) {
                    content = PreviewSamples.INSTANCE.getCardLambda();
                }
            }
            composerImpl.s();
            e_2 shape = p0.f_2.a(f);
            q_2 styledModifier;
            // Both branches open and close a group under their own key. With no style, the plain
            // modifier is used.
            if (style == null) {
                composerImpl.e0(1709938602);
                composerImpl.r(false);
                styledModifier = null;
            } else {
                composerImpl.e0(1709938603);
                // Passes the modifier bits as they are and moves the style bits into the callee's
                // second slot (16384 >> 9 = 32).
                styledModifier = e10.a_2.b(modifier, style, p0.f_2.a(f), composerImpl, changed & 14 | changed >> 9 & 112, 0);
                composerImpl.r(false);
            }
            if (styledModifier == null) {
                styledModifier = modifier;
            }
            // Color bits move up 3 (32 becomes 256), border up 6 (256 becomes 16384) and content
            // up 3. 196608 marks the literal 0 argument as static.
            int shifted = changed << 3;
            f1_2.d(styledModifier, shape, j, border, 0, content, composerImpl,
                    shifted & 896 | 196608 | changed << 6 & 57344 | shifted & 3670016, 8);
        } else {
            composerImpl.X();
        }
        // On restart the same i and i2 are passed again, so omitted parameters are resolved again;
        // buttonSurfaceImpl sets bit 0 of i first.
        a2_2 recomposeScope = composerImpl.u();
        if (recomposeScope != null) {
            q_2 modifier3 = modifier;
            long j3 = j;
            x_2 border3 = border;
            float f3 = f;
            c_2 style3 = style;
            mp.f_2 content3 = content;
            recomposeScope.d = (given0, given1) -> {
                return lambda(modifier3, j3, border3, f3, style3, content3, i, i2, (p_2) given0, (Integer) given1);
            };
        }
    }

    private static final e0_2 buttonSurfaceImpl(q_2 modifier2, long j, x_2 borderStroke, float f, c_2 button, mp.f_2 function2, int i, int i2, p_2 composer, int i3) {
        int changed = j1.j_2.K(i | 1);
        ButtonSurface(modifier2, j, borderStroke, f, button, function2, composer, changed, i2);
        return e0_2.a;
    }
}

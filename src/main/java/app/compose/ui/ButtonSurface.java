/*
 * Composable surface that fills in defaults for modifier, color, border, corner radius, style and
 * content. It then draws through f1_2.d with a shape built from the radius. The int i carries
 * change bits for each parameter, three per parameter starting at bit 1, and i2 marks which
 * parameters take their defaults. When nothing has changed and the composer may skip, the body is
 * skipped; otherwise the defaults are filled and the bits are rearranged for the callees. The
 * restart scope stores a lambda that calls the function again with the resolved values through
 * buttonSurfaceImpl.
 */
package app.compose.ui;

import app.ui.interaction.x_2;

import app.ui.f1_2;

import f20.c_2;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import p0.e_2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

import ui2.a_2;

public abstract class ButtonSurface {
    public static Unit lambda(Modifier modifier2, long j, x_2 borderStroke, float f, c_2 button, kotlin.jvm.functions.Function2 function2, int i, int i2, Composer composer, int i3) {
        return buttonSurfaceImpl(modifier2, j, borderStroke, f, button, function2, i, i2, composer, i3);
    }

    public static final void ButtonSurface(Modifier modifier2, long j, x_2 borderStroke, float f, c_2 button, kotlin.jvm.functions.Function2 function2, Composer composer, int i, int i2) {
        int changed = i;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(904291375);
        // Bit 0 of i2 selects the default modifier. Its slot then gets bits 1 and 2 both set, so
        // it counts as unchanged and is never compared.
        int modifierDefault = i2 & 1;
        Modifier modifier;
        if (modifierDefault != 0) {
            changed = i | 6;
            modifier = modifier2;
        } else if ((i & 6) == 0) {
            modifier = modifier2;
            changed = (composerImpl.changed(modifier2) ? 4 : 2) | i;
        } else {
            modifier = modifier2;
        }
        if ((i & 48) == 0) {
            int colorBits;
            // A defaulted color is not compared and is reported as unchanged (16).
            if ((i2 & 2) == 0 && composerImpl.changed(j)) {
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
            changed |= composerImpl.changed(borderStroke) ? 256 : 128;
        } else {
            border = borderStroke;
        }
        int radiusDefault = i2 & 8;
        if (radiusDefault != 0) {
            changed |= 3072;
        } else if ((i & 3072) == 0) {
            changed |= composerImpl.changed(f) ? 2048 : 1024;
        }
        c_2 style;
        if ((i & 24576) == 0) {
            int styleBits;
            if ((i2 & 16) == 0) {
                style = button;
                if (composerImpl.changed(button)) {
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
        kotlin.jvm.functions.Function2 content;
        if (contentDefault != 0) {
            changed |= 196608;
            content = function2;
        } else if ((i & 196608) == 0) {
            content = function2;
            changed |= composerImpl.changedInstance(function2) ? 131072 : 65536;
        } else {
            content = function2;
        }
        // 74899 keeps bit 0 and the low bit of each of the six slots. The body is skipped only
        // when bit 0 is clear, every slot has that low bit set (unchanged or fixed), and the
        // composer is skipping. For example, a changed modifier gives 4 instead of 2, which clears
        // bit 1 and forces the body to run.
        if (((74899 & changed) != 74898 || !composerImpl.getSkipping())) {
            composerImpl.startDefaults();
            // On a restart bit 0 is set. If the defaults are still valid, the values resolved
            // earlier are kept, and only the color and style slots of defaulted parameters are
            // cleared.
            if ((i & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                if ((i2 & 2) != 0) {
                    changed &= ~112;
                }
                if ((i2 & 16) != 0) {
                    changed &= ~57344;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }
                if ((i2 & 2) != 0) {
                    // The default color and style are read from a_2.a through the composer. Their
                    // slots are cleared to zero because those values were never compared.
                    j = a_2.a.a(composerImpl, a_2.b).w();
                    changed &= ~112;
                }
                if (borderDefault != 0) {
                    border = null;
                }
                if (radiusDefault != 0) {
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
            composerImpl.endDefaults();
            e_2 shape = p0.f_2.a(f);
            Modifier styledModifier;
            // Separate replace-group keys for a null and a non-null style keep the slot table
            // consistent when style switches between them.
            if (style == null) {
                composerImpl.startReplaceGroup(1709938602);
                composerImpl.endReplaceGroup();
                styledModifier = null;
            } else {
                composerImpl.startReplaceGroup(1709938603);
                // changed & 14 passes the modifier slot unchanged, and changed >> 9 & 112 moves
                // the style slot from bits 13-15 to bits 4-6.
                styledModifier = e10.a_2.b(modifier, style, p0.f_2.a(f), composerImpl, changed & 14 | changed >> 9 & 112, 0);
                composerImpl.endReplaceGroup();
            }
            if (styledModifier == null) {
                styledModifier = modifier;
            }
            // The shifts move the color bits from 4-6 to 7-9, the border bits from 7-9 to 13-15
            // and the content bits from 16-18 to 19-21, and 196608 sets bits 16-17 for the callee.
            int shifted = changed << 3;
            f1_2.d(styledModifier, shape, j, border, 0, content, composerImpl,
                    shifted & 896 | 196608 | changed << 6 & 57344 | shifted & 3670016, 8);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // j and f are reassigned above, so the lambda has to capture final copies.
            Modifier modifier3 = modifier;
            long j3 = j;
            x_2 border3 = border;
            float f3 = f;
            c_2 style3 = style;
            kotlin.jvm.functions.Function2 content3 = content;
            recomposeScope.updateScope((given0, given1) -> {
                return lambda(modifier3, j3, border3, f3, style3, content3, i, i2, (Composer) given0, (Integer) given1);
            });
        }
    }

    private static final Unit buttonSurfaceImpl(Modifier modifier2, long j, x_2 borderStroke, float f, c_2 button, kotlin.jvm.functions.Function2 function2, int i, int i2, Composer composer, int i3) {
        // Setting bit 0 forces the restarted call to run its body, because the skip check then
        // fails.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i | 1);
        ButtonSurface(modifier2, j, borderStroke, f, button, function2, composer, changed, i2);
        return Unit.INSTANCE;
    }
}

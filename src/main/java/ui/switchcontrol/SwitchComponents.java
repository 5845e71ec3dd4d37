/*
 * Draws a switch and a labeled tab as Compose composables on a singleton, each inside a restart
 * group that the composer can skip or run again. Switch chooses colors from checked, enabled and
 * press state and a padding from press state, passes them through state holders opened in separate
 * groups for checked and unchecked, and applies them as border and fill on the resolved shape.
 * LabeledTab computes change flags, chooses a default content padding and hands everything to
 * TextBlockSerializer.render. Both register a recompose lambda that holds their arguments.
 */
package ui.switchcontrol;

import app.ui.core.c2_2;
import app.ui.core.y1_2;

import androidx.compose.runtime.ScopeUpdateScope;
import app.core.d3_2;

public final class SwitchComponents {
    public static final SwitchComponents INSTANCE = new SwitchComponents();
    public static final float THUMB_SIZE;
    public static final float SWITCH_WIDTH;
    /**
     * Default thumb paddings: when defaults are applied, a pressed, checked Switch targets 1 and a
     * released one 2.
     */
    public static final float THUMB_PADDING_START;
    public static final float THUMB_PADDING_END;

    static {
        THUMB_SIZE = 56;
        SWITCH_WIDTH = 280;
        THUMB_PADDING_START = 1;
        THUMB_PADDING_END = 2;
    }

    /**
     * Bit 0x10 of defaults marks shape as defaulted; whenever defaults are computed, both thumb
     * paddings are replaced by the class constants, so a caller's values survive only on the path
     * that skips defaults.
     */
    public final void Switch(boolean checked, boolean enabled, f0.i_2 interactionSource, ProfileAnalytics colors,
            e2.w0_2 shape, float thumbPaddingStart, float thumbPaddingEnd, androidx.compose.runtime.Composer composer, int changed,
            int defaults) {
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        composerImpl.startRestartGroup(1461761386);
        // Change flags of the composable's parameters
        int dirty = changed | (composerImpl.changed(checked) ? 4 : 2) | (composerImpl.changed(enabled) ? 32 : 16)
                | (composerImpl.changed(interactionSource) ? 256 : 128) | (composerImpl.changed(colors) ? 2048 : 1024);
        // Shape's flag slot, bits 13 to 15: 16384 if the composer reports a changed shape,
        // otherwise 8192, which is also used whenever shape is defaulted.
        int shapeFlags;
        e2.w0_2 resolvedShape;
        if ((defaults & 0x10) == 0) {
            resolvedShape = shape;
            if (composerImpl.changed(shape)) {
                shapeFlags = 16384;
            } else {
                shapeFlags = 8192;
            }
        } else {
            resolvedShape = shape;
            shapeFlags = 8192;
        }
        // 0x90000 sets the lowest bit of the slots starting at bits 16 and 19, so the two paddings
        // always count as unchanged.
        int dirtyAll = dirty | shapeFlags | 0x90000;
        // Skips only if the masked bits equal 0x492492 (bit 0 clear and the lowest bit of every
        // three-bit slot up to bit 22 set) and the composer is skipping; a slot flagged 4, 32,
        // 256, 2048 or 16384 has that bit clear and forces the body to run.
        if ((0x492493 & dirtyAll) == 4793490 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startDefaults();
            int dirtyResolved;
            // With the force bit set and valid defaults, the default block is skipped, the padding
            // slots (0x3f0000) are cleared, and so is the shape slot (0xe000) if shape is
            // defaulted.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                dirtyResolved = ((defaults & 0x10) != 0 ? dirtyAll & ~0xe000 : dirtyAll) & ~0x3f0000;
            } else {
                if ((defaults & 0x10) != 0) {
                    resolvedShape = SwitchDefaults.shape(composerImpl, 3);
                    dirtyAll &= ~0xe000;
                }
                dirtyResolved = dirtyAll & ~0x3f0000;
                thumbPaddingStart = THUMB_PADDING_START;
                thumbPaddingEnd = THUMB_PADDING_END;
            }
            composerImpl.endDefaults();
            // Shifting right by 6 and masking with 0xe moves interactionSource's bits 7 to 9 into
            // bits 1 to 3, e.g. 256 becomes 4, which is passed as the flags for
            // collectIsPressedAsState.
            int dirtyLow = dirtyResolved & 0x1ffe;
            composerImpl.startReplaceableGroup(-1633063017);
            d3_2 pressed = androidx.compose.foundation.interaction.PressInteractionKt.collectIsPressedAsState(interactionSource, composerImpl, dirtyLow >> 6 & 0xe);
            composerImpl.startReplaceableGroup(-1877482635);
            d3_2 pressedForColor = androidx.compose.foundation.interaction.PressInteractionKt.collectIsPressedAsState(interactionSource, composerImpl, (dirtyResolved & 0x1ffe) >> 6 & 0xe);
            long targetColor;
            // Unchecked takes priority, then disabled, then pressed; e.g. checked, enabled and
            // pressed selects pressedCheckedThumbColor.
            if (!checked) {
                targetColor = colors.disabledUncheckedThumbColor;
            } else if (!enabled) {
                targetColor = colors.disabledCheckedThumbColor;
            } else if ((Boolean) pressedForColor.getValue()) {
                targetColor = colors.pressedCheckedThumbColor;
            } else {
                targetColor = colors.checkedThumbColor;
            }
            d3_2 animatedColor;
            // The two paths open groups with different keys, so a change in checked replaces one
            // group with the other instead of reusing its slots.
            if (checked) {
                composerImpl.startReplaceableGroup(715804770);
                animatedColor = y.x0_2.a(targetColor, z.c_2.s(150, 0, null, 6), composerImpl, 48, 12);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceableGroup(715804875);
                animatedColor = j1.j_2.F(new e2.v_2(targetColor), composerImpl);
                composerImpl.endReplaceGroup();
            }
            composerImpl.endReplaceGroup();
            // When unchecked, the padding state is built from thumbPaddingEnd whatever the press
            // state, so targetPadding matters only while checked.
            float targetPadding = ((Boolean) pressed.getValue()).booleanValue() ? thumbPaddingStart : thumbPaddingEnd;
            d3_2 animatedPadding;
            if (checked) {
                composerImpl.startReplaceableGroup(-1927721478);
                animatedPadding = z.d_2.a(targetPadding, z.c_2.s(150, 0, null, 6), composerImpl, 48, 12);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceableGroup(-1927721380);
                animatedPadding = j1.j_2.F(new w3.f_2(thumbPaddingEnd), composerImpl);
                composerImpl.endReplaceGroup();
            }
            // The padding state's b field and the current color become the pair that is read back
            // below as borderWidth and borderBrush.
            d3_2 border = j1.j_2.F(new b0.x_2(((w3.f_2) animatedPadding.getValue()).b,
                    new e2.y0_2(((e2.v_2) animatedColor.getValue()).a)), composerImpl);
            composerImpl.endReplaceGroup();
            b0.x_2 borderValue = (b0.x_2) border.getValue();
            float borderWidth = borderValue.a;
            e2.y0_2 borderBrush = borderValue.b;
            androidx.compose.ui.Modifier modifier = b0.p_2.i(androidx.compose.ui.Modifier.Companion, borderWidth, borderBrush, resolvedShape);
            composerImpl.startReplaceableGroup(-1921164569);
            d3_2 pressedForFill = androidx.compose.foundation.interaction.PressInteractionKt.collectIsPressedAsState(interactionSource, composerImpl, dirtyLow >> 6 & 0xe);
            // The fill color follows the same priority as the thumb color, using a third press
            // state, and goes through y.x0_2.a whether checked or not.
            d3_2 animatedFill = y.x0_2.a(!checked ? colors.disabledUncheckedFillColor
                    : !enabled ? colors.disabledCheckedFillColor
                    : ((Boolean) pressedForFill.getValue()).booleanValue() ? colors.pressedCheckedFillColor
                    : colors.checkedFillColor,
                    z.c_2.s(150, 0, null, 6), composerImpl, 48, 12);
            composerImpl.endReplaceGroup();
            h0.t_2.a(b0.p_2.h(modifier, ((e2.v_2) animatedFill.getValue()).a, resolvedShape), composerImpl, 0);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        // A non-null scope gets a lambda holding the resolved shape and paddings plus the original
        // changed and defaults.
        if (scope != null) {
            scope.updateScope(new SwitchRecomposeLambda(this, checked, enabled, interactionSource, colors, resolvedShape,
                    thumbPaddingStart, thumbPaddingEnd, changed, defaults));
        }
    }

    /**
     * The fourth, eighth and tenth slots of dirty, and the first four slots of dirty2, are
     * computed from the literal false or null, not from any argument.
     */
    public final void LabeledTab(String text, kotlin.jvm.functions.Function2 icon, boolean selected, n3.c0_2 textInputState,
            f0.i_2 interactionSource, boolean enabled, kotlin.jvm.functions.Function2 secondaryIcon, ProfileAnalytics colors,
            y1_2 contentPadding, androidx.compose.runtime.internal.ComposableLambdaImpl container, androidx.compose.runtime.Composer composer, int changed) {
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        composerImpl.startRestartGroup(-350442135);
        int dirty;
        // A slot already non-zero in changed is taken from the caller; only when bits 1 and 2 are
        // both clear is the composer asked whether text changed.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(icon) ? 32 : 16;
        }
        int unchanged3 = 128;
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(selected) ? 256 : 128;
        }
        int unchanged4 = 1024;
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changed(false) ? 2048 : 1024;
        }
        int unchanged5 = 8192;
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changed(textInputState) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= composerImpl.changed(interactionSource) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composerImpl.changed(enabled) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composerImpl.changedInstance(null) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composerImpl.changedInstance(secondaryIcon) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composerImpl.changedInstance(null) ? 536870912 : 268435456;
        }
        // dirty2 carries colors in bits 13 to 15, the lowest bit of the slot at 16 set
        // unconditionally, and 0xd80000, which sets bits 19, 20, 22 and 23.
        int dirty2 = 0xd80000 | (composerImpl.changedInstance(null) ? 4 : 2) | (composerImpl.changedInstance(null) ? 32 : 16)
                | (composerImpl.changedInstance(null) ? 256 : unchanged3) | (composerImpl.changedInstance(null) ? 2048 : unchanged4)
                | (composerImpl.changed(colors) ? 16384 : unchanged5) | 0x10000;
        y1_2 resolvedPadding;
        // Both words must pass: bits 0 to 28 of dirty against 0x12492492 and bits 0 to 22 of
        // dirty2 against 0x492492, each requiring bit 0 clear and every slot's lowest bit set.
        if ((0x12492493 & dirty) == 306783378 && (0x492493 & dirty2) == 4793490 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            resolvedPadding = contentPadding;
        } else {
            composerImpl.startDefaults();
            int dirtyResolved;
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                dirtyResolved = dirty2 & ~0x70000;
                resolvedPadding = contentPadding;
            } else {
                // All four sides get DEFAULT_PADDING, so the contentPadding argument is replaced
                // whenever defaults are computed.
                float padding = TextBlockSerializer.DEFAULT_PADDING;
                c2_2 defaultPadding = new c2_2(padding, padding, padding, padding);
                dirtyResolved = dirty2 & ~0x70000;
                resolvedPadding = defaultPadding;
            }
            composerImpl.endDefaults();
            // These shifts repack the flag slots into render's two change words; e.g. dirty >> 3 &
            // 0x1c00 moves textInputState's bits 13 to 15 down to bits 10 to 12, while the literal
            // 6 sets bits 1 and 2 directly.
            int shiftedLeft3 = dirty << 3;
            int shiftedRight3 = dirty >> 3;
            int shiftedRight9 = dirty >> 9;
            int resolvedShifted21 = dirtyResolved << 21;
            TextBlockSerializer.render(text, icon, textInputState, secondaryIcon, selected, enabled, interactionSource,
                    resolvedPadding, colors, container, composerImpl,
                    shiftedLeft3 & 0x380 | (shiftedLeft3 & 0x70 | 6) | shiftedRight3 & 0x1c00
                    | shiftedRight9 & 0xe000 | shiftedRight9 & 0x70000 | shiftedRight9 & 0x380000
                    | resolvedShifted21 & 0x1c00000 | resolvedShifted21 & 0xe000000 | resolvedShifted21 & 0x70000000,
                    dirty & 0x380 | (dirtyResolved >> 9 & 0xe | dirty >> 6 & 0x70) | shiftedRight9 & 0x1c00
                    | shiftedRight3 & 0xe000 | dirtyResolved << 6 & 0x380000 | 0xc00000);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new LabeledTabRecomposeLambda(this, text, icon, selected, textInputState, interactionSource,
                    enabled, secondaryIcon, colors, resolvedPadding, container, changed));
        }
    }
}

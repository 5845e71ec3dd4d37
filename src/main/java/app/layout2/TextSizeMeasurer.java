/*
 * Two separate composable lambdas share this class, selected by kind. Kind 0 turns a line range
 * from start to end into a height-range Modifier for a text style, and any other kind forwards to
 * CookingModeKt.stepItem with the stored start, end and source function. Kind 0 resolves the
 * layout params against the layout direction, then resolves the typeface. It measures the height
 * of one sample line and of two, and from the gap derives the minimum and maximum heights. Each
 * step is remembered and recomputed only when its own inputs change.
 */
package app.layout2;

import androidx.compose.ui.Modifier;
import app.cooking.CookingModeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.core.DefaultKeys;
import core.EmptyKey;
import app.core.MutableState;
import font.FontFamilyHolder;
import font.FontFamilyResolver;
import font.FontStyleHolder;
import font.FontSynthesisHolder;
import ui.text.font.FontWeight;
import font.TypefaceResolver;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import app.ui.core.MaterialTheme;
import app.ui.lazy.LazyItemScope;
import locals.CompositionLocals;
import text.TextLayoutFactory;
import text.TextLayoutInput;
import text.TextLayoutParams;
import units.Density;
import units.LayoutDirection;

public final class TextSizeMeasurer implements Function3 {
    public final int kind;
    public final int end;
    public final Object source;
    public final int start;

    /**
     * Arguments map as start, source, end, kind, so the fourth argument picks the branch in
     * invoke, not the third.
     */
    public TextSizeMeasurer(int i, Object obj, int i2, int i3) {
        this.kind = i3;
        this.start = i;
        this.end = i2;
        this.source = obj;
    }

    @Override
    public final Object invoke(Object p1, Object composer, Object p3) {
        switch (this.kind) {
            default: {
                final Function2 binaryFunction = (Function2) this.source;
                final LazyItemScope lazyItemScope = (LazyItemScope) p1;
                final Composer composer2 = (Composer) composer;
                // The third argument is unboxed, so a null there throws NullPointerException.
                final int intValue = (Integer) p3;
                return CookingModeKt.stepItem(this.start, this.end, binaryFunction, lazyItemScope, composer2, intValue);
            }
            case 0: {
                final TextLayoutParams textLayoutParams = (TextLayoutParams) this.source;
                final ComposerImpl composerImpl = (ComposerImpl) composer;
                // Opens the replaceable group that scopes the remembered slots read below.
                composerImpl.startReplaceableGroup(408240218);
                final int start = this.start;
                final int end = this.end;
                // Runs before the fast path, so every start and end pair passes through it.
                OnboardingReporter.validateRange(start, end);
                Modifier default1 = Modifier.Companion;
                // start 1 with end Integer.MAX_VALUE would give NaN for both bounds, so the plain
                // Modifier is returned without reading composition locals or remembered slots.
                if (start == 1 && end == Integer.MAX_VALUE) {
                    composerImpl.endGroup(false);
                }
                else {
                    final Density density = (Density) composerImpl.consume(CompositionLocals.LocalDensity);
                    final FontFamilyResolver fontFamilyResolver = (FontFamilyResolver) composerImpl.consume(CompositionLocals.LocalFontFamilyResolver);
                    final LayoutDirection layoutDirection = (LayoutDirection) composerImpl.consume(CompositionLocals.LocalLayoutDirection);
                    // Uses | rather than ||, so every changed call runs and records its current
                    // value even after an earlier one has reported a change; the checks below do
                    // the same.
                    final boolean layoutChanged = composerImpl.changed(textLayoutParams) | composerImpl.changedInt(layoutDirection.ordinal());
                    Object value = composerImpl.rememberedValue();
                    final EmptyKey emptyKey = DefaultKeys.defaultKey;
                    if (layoutChanged || value == emptyKey) {
                        // The resolved params depend on the layout direction, so a direction
                        // change rebuilds them even when the params themselves are the same.
                        value = TextLayoutFactory.createLayout(textLayoutParams, layoutDirection);
                        composerImpl.updateRememberedValue(value);
                    }
                    final TextLayoutParams textLayoutParams2 = (TextLayoutParams) value;
                    final boolean fontChanged = composerImpl.changed(fontFamilyResolver) | composerImpl.changed(textLayoutParams2);
                    Object typefaceValue = composerImpl.rememberedValue();
                    if (fontChanged || typefaceValue == emptyKey) {
                        final TextLayoutInput textLayoutInput = textLayoutParams2.input;
                        final FontFamilyHolder fontFamily = textLayoutInput.fontFamily;
                        final FontWeight weight = textLayoutInput.fontWeight;
                        // A missing weight, style or synthesis falls back to FontWeight.Normal, 0
                        // or 65535.
                        final FontWeight fontWeight = weight == null ? FontWeight.Normal : weight;
                        final FontStyleHolder fontStyle = textLayoutInput.fontStyle;
                        final int style = fontStyle != null ? fontStyle.value : 0;
                        final FontSynthesisHolder fontSynthesis = textLayoutInput.fontSynthesis;
                        final int synthesis = fontSynthesis != null ? fontSynthesis.value : 65535;
                        typefaceValue = ((TypefaceResolver) fontFamilyResolver).resolve(fontFamily, fontWeight, style, synthesis);
                        composerImpl.updateRememberedValue(typefaceValue);
                    }
                    // The resolver returns a state holder, and its current value takes part in
                    // both height checks below, so a new value there triggers remeasuring.
                    final MutableState mutableState = (MutableState) typefaceValue;
                    final Object value4 = mutableState.getValue();
                    final boolean inputsChanged = composerImpl.changed(density) | composerImpl.changed(fontFamilyResolver) | composerImpl.changed(textLayoutParams) | composerImpl.changedInt(layoutDirection.ordinal());
                    final boolean singleLineChanged = composerImpl.changed(value4) | inputsChanged;
                    Object singleLineValue = composerImpl.rememberedValue();
                    if (singleLineChanged || singleLineValue == emptyKey) {
                        // Measures sampleText with a limit of 1 line; the cast keeps the low 32
                        // bits of the returned long as the one-line height.
                        singleLineValue = (int) (ParagraphMeasurer.measureHeight(textLayoutParams2, density, fontFamilyResolver, ParagraphMeasurer.sampleText, 1) & 0xFFFFFFFFL);
                        composerImpl.updateRememberedValue(singleLineValue);
                    }
                    final int intValue2 = ((Number) singleLineValue).intValue();
                    final Object value5 = mutableState.getValue();
                    final boolean densityChanged = composerImpl.changed(density) | composerImpl.changed(fontFamilyResolver);
                    final boolean twoLinesChanged = composerImpl.changed(textLayoutParams) | densityChanged | composerImpl.changedInt(layoutDirection.ordinal()) | composerImpl.changed(value5);
                    Object twoLinesValue = composerImpl.rememberedValue();
                    if (twoLinesChanged || twoLinesValue == emptyKey) {
                        final String sampleText = ParagraphMeasurer.sampleText;
                        // Two copies of sampleText joined by a newline, measured with 2 lines,
                        // give the two-line height by the same low-32-bit step.
                        twoLinesValue = (int) (ParagraphMeasurer.measureHeight(textLayoutParams2, density, fontFamilyResolver, sampleText + "\n" + sampleText, 2) & 0xFFFFFFFFL);
                        composerImpl.updateRememberedValue(twoLinesValue);
                    }
                    // n3 is the height each extra line adds; for example, one line of 20 px and
                    // two lines of 36 px give n3 = 16.
                    final int n3 = ((Number) twoLinesValue).intValue() - intValue2;
                    Integer n5 = null;
                    Integer n4;
                    // start 1 leaves no minimum, so NaN is passed below; otherwise the minimum is
                    // (start - 1) * n3 + one-line height, so with the numbers above start 3 gives
                    // 2 * 16 + 20 = 52 px.
                    if (start == 1) {
                        n4 = null;
                    }
                    else {
                        n4 = (start - 1) * n3 + intValue2;
                    }
                    // end Integer.MAX_VALUE leaves no maximum; with the same numbers end 5 gives 4
                    // * 16 + 20 = 84 px.
                    if (end != Integer.MAX_VALUE) {
                        n5 = (end - 1) * n3 + intValue2;
                    }
                    // Pixel heights are converted to dp through the current density, and a missing
                    // bound is passed as Float.NaN.
                    default1 = MaterialTheme.heightRange(default1, n4 != null ? density.toDp(n4.intValue()) : Float.NaN,
                            n5 != null ? density.toDp(n5.intValue()) : Float.NaN);
                    // Both paths of kind 0 close the replaceable group before the modifier is
                    // returned.
                    composerImpl.endGroup(false);
                }
                return default1;
            }
        }
    }
}

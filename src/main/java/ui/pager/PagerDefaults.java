/*
 * Provides pager defaults and helpers. DefaultConfig is an all-zero horizontal layout with an
 * empty result, a scope with an empty context and unit density, usable before the first
 * measurement. fling computes the largest scroll offset a layout allows. rememberPagerState
 * creates or restores a saveable PagerState and keeps its page-count function current.
 */
package ui.pager;

import gestures.Orientation;

import contexts.ContextScope;

import continuation.EmptyContext;
import coroutines.CoroutineBuilders;
import kotlin.jvm.functions.Function0;
import initializers.StateFactory;
import ranges.Ranges;
import app.core.ComposerImpl;
import app.core.DefaultKeys;
import saveable.Saveable;
import savers.Saver;
import snapping.StartSnapPosition;
import unit.Constraints;

public abstract class PagerDefaults {
    public static final PagerConfig DefaultConfig;
    public static final UnitDensity DefaultDensity;
    /**
     * A distance in dp, converted to px through the pager's density before comparing with page
     * offsets.
     */
    public static final float FlingDistance = 56;

    static {
        // Unit density makes dp-to-px conversions return the same number for the default config.
        UnitDensity density = new UnitDensity();
        DefaultDensity = density;
        Orientation orientation = Orientation.Horizontal;
        StartSnapPosition snapPosition = StartSnapPosition.INSTANCE;
        EmptyLayoutResult emptyLayoutResult = new EmptyLayoutResult();
        ContextScope scope = CoroutineBuilders.createScope(EmptyContext.INSTANCE);
        DefaultConfig = new PagerConfig(0, 0, 0, orientation, 0, 0, 0, snapPosition, emptyLayoutResult, scope, density, Constraints.create(0, 0, 15));
    }

    /**
     * Returns the maximum scroll offset for i pages: total page extent plus padding minus one
     * trailing spacing, minus the viewport space after the snap point. The result never goes below
     * 0. Example: 5 pages of 300 with spacing 10, zero padding, viewport 300 and snap position 0
     * give 1550-10-300 = 1240.
     */
    public static final long fling(PagerConfig pagerConfig, int i) {
        int spacing = pagerConfig.pageSpacing;
        long j = (long) i * (pagerConfig.pageSize + spacing);
        int i3 = -pagerConfig.viewportStartOffset;
        int i4 = pagerConfig.afterContentPadding;
        long j2 = j + i3 + i4 - spacing;
        // viewportSize packs width in the high 32 bits and height in the low 32, so the main-axis
        // length is taken by orientation.
        int e = pagerConfig.orientation == Orientation.Horizontal ? (int) (pagerConfig.viewportSize() >> 32) : (int) (pagerConfig.viewportSize() & 4294967295L);
        long q = j2 - (e - Ranges.coerceIn(pagerConfig.snapPosition.position(e, pagerConfig.pageSize, i3, i4), 0, e));
        return q < 0 ? 0L : q;
    }

    public static final PagerState rememberPagerState(final int i, Function0 clickCallback, ComposerImpl composer, int i2, int i3) {
        int i4 = i;
        // Bit 0 of i3 is set when the caller omitted the initial page argument, so it defaults to
        // 0.
        if ((i3 & 1) != 0) {
            i4 = 0;
        }
        Object[] objArr = new Object[0];
        Saver saver = PagerState.SAVER;
        // Each argument has a 3-bit slot in i2; the composer compares the value only when the slot
        // is not already settled, and a slot value of 4 means known changed. Any change marks the
        // remembered factory as stale.
        int invalid = (((i2 & 14) ^ 6) > 4 && composer.changedInt(i4)) || (i2 & 6) == 4 ? 1 : 0;
        if ((((i2 & 112) ^ 48) > 32 && composer.changedFloat(0.0f)) || (i2 & 48) == 32) {
            invalid |= 1;
        }
        if ((((i2 & 896) ^ 384) > 256 && composer.changedInstance(clickCallback)) || (i2 & 384) == 256) {
            invalid |= 1;
        }
        Object remembered = composer.rememberedValue();
        // The factory is rebuilt when inputs changed or nothing has been remembered yet in this
        // slot.
        if (invalid != 0 || remembered == DefaultKeys.EMPTY) {
            remembered = new StateFactory(i4, clickCallback, 1);
            composer.updateRememberedValue(remembered);
        }
        // rememberSaveable restores state through SAVER when saved state exists; otherwise it
        // calls the factory to create it.
        PagerState pagerState = (PagerState) Saveable.rememberSaveable(objArr, saver, (Function0) remembered, composer, 0);
        // Updated on every composition, so pageCount always calls the latest function.
        pagerState.pageProvider.setValue(clickCallback);
        return pagerState;
    }
}

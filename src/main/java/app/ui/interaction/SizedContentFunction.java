/*
 * One-argument callback with two uses, picked by the constructor: a semantics block for kind 0 and
 * a scroll-offset initializer for kind 1. The two constructors differ only in argument order,
 * (float, Measurer, int) versus (MutableValue, int, float). invoke casts source back to the type
 * its kind stored.
 */
package app.ui.interaction;

import app.article3.TableOfContentsBottomSheetKt;
import app.core.MutableValue;
import app.coroutines7.Unit;
import app.util4.AppUtils;
import kotlin.jvm.functions.Function1;
import app.navigation2.NavGraph;
import ranges.Measurer;
import reflect.KProperty;
import semantics.SemanticsActions;
import semantics.SemanticsKey;
import semantics.SemanticsPropertyReceiver;
import semantics.SemanticsProps;
import semantics.SizeSemantics;

public final class SizedContentFunction implements Function1 {
    public final int kind;
    public final float width;
    public final Object source;
    public final int index;

    public SizedContentFunction(float width, Measurer source, int index) {
        this.kind = 0;
        this.width = width;
        this.source = source;
        this.index = index;
    }

    public SizedContentFunction(MutableValue source, int index, float width) {
        this.kind = 1;
        this.source = source;
        this.index = index;
        this.width = width;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                Measurer $source = (Measurer) this.source;
                SemanticsPropertyReceiver $this$setSizeRange = (SemanticsPropertyReceiver) arg;
                // width is passed through coerceInRangeComparable together with the Measurer. The
                // result, the Measurer and the index form one SizeSemantics, which is set under
                // the rangeInfo key.
                SizeSemantics sizeRange = new SizeSemantics(((Number) AppUtils.coerceInRangeComparable(this.width, $source)).floatValue(), $source, this.index);
                KProperty[] properties = SemanticsProps.properties;
                SemanticsKey key = SemanticsActions.rangeInfo;
                KProperty property = SemanticsProps.properties[1];
                $this$setSizeRange.set(key, sizeRange);
                return Unit.INSTANCE;
            default:
                MutableValue sv = (MutableValue) this.source;
                // Kind 1 expects a NavGraph argument and forwards it along with the stored
                // MutableValue, index and width.
                return TableOfContentsBottomSheetKt.initScrollOffset(sv, this.index, this.width, (NavGraph) arg);
        }
    }
}

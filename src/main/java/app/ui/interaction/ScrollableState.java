/*
 * Scroll state whose p2_2 operations a, b and e delegate to flingAnimation. c and d report
 * backward and forward scrollability from two values computed by ScrollBoundsCheck over maxValue
 * and maxOffset.
 */
package app.ui.interaction;

import app.pixels.f3_2;
import app.pixels.p2_2;

public final class ScrollableState implements p2_2 {
    public static final rf.c_2 sharedSaver = new rf.c_2(new a00.t_2(19), new b0.v1_2(1));
    public final d0.m flingAnimation;
    public final j1.m1_2 maxOffset;
    public final j1.m1_2 maxValue;
    public final j1.m1_2 offset;
    public final j1.m1_2 lastOffset;
    public final f0.j_2 scrollMutex;
    public final j1.i0_2 canScrollBackward;
    public final j1.i0_2 canScrollForward;
    public float velocity;

    public ScrollableState(int i) {
        this.maxValue = new j1.m1_2(i);
        this.offset = new j1.m1_2(0);
        this.lastOffset = new j1.m1_2(0);
        this.scrollMutex = new f0.j_2();
        // maxOffset starts at Integer.MAX_VALUE, so canScrollForward holds until a smaller bound
        // is stored.
        this.maxOffset = new j1.m1_2(Integer.MAX_VALUE);
        a90.c_2 dispatchingFunction = new a90.c_2(15, this);
        this.flingAnimation = new d0.m(dispatchingFunction);
        // Kind 0 feeds canScrollForward and kind 1 canScrollBackward; the field names and
        // ScrollBoundsCheck kinds must stay matched.
        this.canScrollForward = j1.j_2.t(new ScrollBoundsCheck(this, 0));
        this.canScrollBackward = j1.j_2.t(new ScrollBoundsCheck(this, 1));
    }

    public static Object scrollBy(ScrollableState scrollableState, int i,
                                  kotlin.coroutines.Continuation continuation) {
        z.b1_2 animationSpec = new z.b1_2(7, null);
        // Passes the distance from the current maxValue to target i, e.g. i = 300 with maxValue
        // 100 passes 200; a negative difference is passed unchanged.
        Object c = f3_2.c(scrollableState, i - scrollableState.maxValue.g(), animationSpec,
                continuation);
        // COROUTINE_SUSPENDED is returned unchanged so the caller suspends too; any other result
        // becomes Unit.
        return c == cp.a_2.COROUTINE_SUSPENDED ? c : kotlin.Unit.INSTANCE;
    }

    @Override // d0.p2_2
    public final Object a(b0.k1_2 mutatePriority, kotlin.jvm.functions.Function2 block,
                          kotlin.coroutines.Continuation continuation) {
        Object a = this.flingAnimation.a(mutatePriority, block, continuation);
        return a == cp.a_2.COROUTINE_SUSPENDED ? a : kotlin.Unit.INSTANCE;
    }

    @Override // d0.p2_2
    public final boolean b() {
        return flingAnimation.b();
    }

    @Override // d0.p2_2
    public final boolean c() {
        return (Boolean) canScrollBackward.getValue();
    }

    @Override // d0.p2_2
    public final boolean d() {
        return (Boolean) canScrollForward.getValue();
    }

    @Override // d0.p2_2
    public final float e(float f) {
        return flingAnimation.e(f);
    }
}

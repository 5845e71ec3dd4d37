package app.dispatch;

import app.core.g1_2;
import app.core.v1_2;

import app.layout2.c1_2;

/**
 * Two-argument composable lambda with five captured values; {@link #caseIndex} selects which body runs.
 */
public final class ComposeLambda2Block implements mp.f_2 {
    /**
     * The typed constructors fix 0, 1, 3 or 6. The two general ones take the index from the
     * caller, who must supply fields matching that branch's casts.
     */
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public ComposeLambda2Block(Object first, Object second, Object third, Object fourth, Object fifth, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Takes third and fifth from the last typed parameters. Cases 2 and 5 cast third to g1_2,
     * which matches this signature.
     */
    public ComposeLambda2Block(Object first, Object second, Object fourth, xo.e_2 fifth, g1_2 third, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.fifth = fifth;
        this.third = third;
    }

    public ComposeLambda2Block(mp.a_2 second, yp.c_2 first, mp.a_2 third, mp.d_2 fifth, fz.b_2 fourth) {
        caseIndex = 3;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fifth = fifth;
        this.fourth = fourth;
    }

    public ComposeLambda2Block(x1.q_2 first, g1_2 third, r1.d_2 second, x0.c_2 fourth, mp.a_2 fifth) {
        caseIndex = 6;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    public ComposeLambda2Block(yp.c_2 first, gd.h_2 second, g1_2 third, mp.d_2 fifth, g1_2 fourth) {
        caseIndex = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.fourth = fourth;
    }

    public ComposeLambda2Block(zd0.f_2 first, mp.d_2 fifth, mp.a_2 second, c2.y_2 third, mp.a_2 fourth) {
        caseIndex = 1;
        this.first = first;
        this.fifth = fifth;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each branch reads the five slots in its target's own argument order, not in slot order.
        switch (this.caseIndex) {
            case 0:
                return ScreenComposables.handlePermissionResult((yp.c_2) first, (gd.h_2) second, (g1_2) third,
                        (mp.d_2) fifth, (g1_2) fourth, (j1.p_2) p1, (Integer) p2);
            case 1:
                return ae0.d_2.l((zd0.f_2) first, (mp.d_2) fifth, (mp.a_2) second, (c2.y_2) third, (mp.a_2) fourth,
                        (j1.p_2) p1, (Integer) p2);
            case 2:
                return f40.o0_2.i((y30.a_2) first, (e70.j_2) second, (fz.b_2) fourth, (mp.g_2) fifth, (g1_2) third,
                        (j1.p_2) p1, (Integer) p2);
            case 3:
                return f40.p0_2.h((mp.a_2) second, (yp.c_2) first, (mp.a_2) third, (mp.d_2) fifth, (fz.b_2) fourth,
                        (j1.p_2) p1, (Integer) p2);
            case 4:
                return he0.h_2.i((ge0.f_2) first, (mp.a_2) second, (mp.a_2) third, (mp.a_2) fourth, (x1.q_2) fifth,
                        (j1.p_2) p1, (Integer) p2);
            case 5:
                return ih0.p_2.j((String) first, (String) second, (String) fourth, (mp.d_2) fifth, (g1_2) third,
                        (j1.p_2) p1, (Integer) p2);
            case 6: {
                x1.q_2 modifier = (x1.q_2) first;
                g1_2 sizeState = (g1_2) third;
                r1.d_2 content = (r1.d_2) second;
                x0.c_2 overlay = (x0.c_2) fourth;
                mp.a_2 onClick = (mp.a_2) fifth;
                j1.p_2 composer = (j1.p_2) p1;
                int changed = (Integer) p2;
                // The body is skipped only when bit 2 is set and bit 1 is clear. So changed 2
                // skips, while 3 or 0 composes.
                boolean shouldCompose = (changed & 3) != 2;
                int forceFlag = changed & 1;
                j1.u_2 composerImpl = (j1.u_2) composer;
                if (composerImpl.U(forceFlag, shouldCompose)) {
                    Object onSizeChanged = composerImpl.P();
                    // Built once when nothing is stored. Later passes reuse it without checking
                    // whether sizeState is a different object.
                    if (onSizeChanged == j1.o_2.a) {
                        onSizeChanged = new c1_2(sizeState, 6);
                        composerImpl.p0(onSizeChanged);
                    }
                    x1.q_2 measuredModifier = v2.y_2.n(modifier, (mp.d_2) onSizeChanged);
                    v2.o0_2 measurePolicy = h0.t_2.d(x1.c_2.b, true);
                    // Long.hashCode XORs the high and low 32 bits, so 0x1_0000_0002 gives 1 ^ 2 =
                    // 3.
                    int compositeKeyHash = Long.hashCode(composerImpl.T);
                    v1_2 localMap = composerImpl.m();
                    x1.q_2 materializedModifier = x1.a_2.c(composerImpl, measuredModifier);
                    // Only a null check on O1; the result is discarded.
                    x2.h_2.O1.getClass();
                    x2.f_2 nodeFactory = x2.g_2.b;
                    // Paired with r(true) after the children. A return between them would skip
                    // that close.
                    composerImpl.i0();
                    // Insert a new layout node while inserting, otherwise reuse the existing one
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory);
                    } else {
                        composerImpl.s0();
                    }
                    // These writes run the same way whether the node was just inserted or reused.
                    j1.j_2.H(composerImpl, measurePolicy, x2.g_2.f);
                    j1.j_2.H(composerImpl, localMap, x2.g_2.e);
                    j1.j_2.w(composerImpl, compositeKeyHash, x2.g_2.g);
                    j1.j_2.D(composerImpl, x2.g_2.h);
                    j1.j_2.H(composerImpl, materializedModifier, x2.g_2.d);
                    // The children run after the node properties are set: content first, then
                    // overlay with the value 6.
                    content.invoke(composerImpl, 0);
                    overlay.b(onClick, composerImpl, 6);
                    composerImpl.r(true);
                } else {
                    composerImpl.X();
                }
                return xo.e0_2.a;
            }
            // Any index not listed reaches this branch, which expects Strings in second, fourth
            // and fifth.
            default:
                return xa0.k0_2.a((x1.q_2) first, (String) second, (x1.q_2) third, (String) fourth, (String) fifth,
                        (j1.p_2) p1, (Integer) p2);
        }
    }
}

/*
 * Lets one class stand in for many different four-argument Kotlin lambdas, with the branch fixed
 * by the integer given at construction. invoke casts its untyped arguments to the types the chosen
 * target expects and forwards them. Most branches pass a scope, an entry, the Composer and an
 * Integer of changed flags to a static composable. Case 1 builds and returns a b1.p_2 instead, and
 * case 9 returns Unit without calling anything. Any index outside 0 to 28 runs the default branch.
 */
package app.dispatch;

import android.content.Context;

/**
 * Four-argument composable lambdas; {@link #caseIndex} selects which body runs.
 */
public final class ComposeFactory4 implements kotlin.jvm.functions.Function4 {
    /**
     * Set once in the constructor and never changed; 0 to 28 each select their own branch, and any
     * other value, negative or above 28, selects the default.
     */
    public final int caseIndex;

    public ComposeFactory4(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        switch (caseIndex) {
            case 0:
                return DestinationContent.entryContent((h0.d0_2) p1, (e9.j_2) p2, (androidx.compose.runtime.Composer) p3, (Integer) p4);
            // This branch never touches a Composer; its four arguments are a data object, an
            // Android Context, a request and options, and the result is the new b1.p_2 rather than
            // Unit.
            case 1: {
                bp.i_2 data = (bp.i_2) p1;
                Context context = (Context) p2;
                b1.r_2 request = (b1.r_2) p3;
                p3.b_2 options = (p3.b_2) p4;
                return new b1.p_2(data, context, request, options);
            }
            case 2:
                return b60.d_2.a((h0.d0_2) p1, (e9.j_2) p2, (androidx.compose.runtime.Composer) p3, (Integer) p4);
            case 3:
                return bd0.b_2.b((y.k_2) p1, (e9.j_2) p2, (androidx.compose.runtime.Composer) p3, (Integer) p4);
            case 4:
                return be0.a_2.b((h0.d0_2) p1, (e9.j_2) p2, (androidx.compose.runtime.Composer) p3, (Integer) p4);
            case 5:
                return c00.b_2.b((y.k_2) p1, (e9.j_2) p2, (androidx.compose.runtime.Composer) p3, (Integer) p4);
            case 6:
                return cg0.c_2.a((h0.d0_2) p1, (e9.j_2) p2, (androidx.compose.runtime.Composer) p3, (Integer) p4);
            case 7:
                return df0.a_2.a((h0.d0_2) p1, (e9.j_2) p2, (androidx.compose.runtime.Composer) p3, (Integer) p4);
            case 8:
                return df0.d_2.a((y.k_2) p1, (e9.j_2) p2, (androidx.compose.runtime.Composer) p3, (Integer) p4);
            // The three casts and the getClass call on p4 run only for their type and null checks;
            // a null p4 throws NullPointerException before Unit is returned.
            case 9: {
                h0.d0_2 scope = (h0.d0_2) p1;
                e9.j_2 entry = (e9.j_2) p2;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p3;
                ((Integer) p4).getClass();
                return kotlin.Unit.INSTANCE;
            }
            case 10:
                return fe0.c_2.d((y.k_2) p1, (e9.j_2) p2, (androidx.compose.runtime.Composer) p3, (Integer) p4);
            case 11:
                return g80.a_2.a((h0.d0_2) p1, (e9.j_2) p2, (androidx.compose.runtime.Composer) p3, (Integer) p4);
            case 12:
                return h30.f_2.f((y.k_2) p1, (e9.j_2) p2, (androidx.compose.runtime.Composer) p3, (Integer) p4);
            case 13:
                return h70.a_2.b((y.k_2) p1, (e9.j_2) p2, (androidx.compose.runtime.Composer) p3, (Integer) p4);
            // Cases 14 and 15 and the default differ from the rest: the second argument is an
            // Integer, read here as an item position, rather than an e9.j_2 entry.
            case 14:
                return he0.a_2.a((k0.k_2) p1, (Integer) p2, (androidx.compose.runtime.Composer) p3, (Integer) p4);
            case 15:
                return hf0.b_2.a((androidx.compose.foundation.lazy.LazyItemScope) p1, (Integer) p2, (androidx.compose.runtime.Composer) p3, (Integer) p4);
            case 16:
                return ii0.l.a((h0.d0_2) p1, (e9.j_2) p2, (androidx.compose.runtime.Composer) p3, (Integer) p4);
            // The only branch whose first two arguments are j0.a0_2 and w3.f_2.
            case 17:
                return j00.b_2.b((j0.a0_2) p1, (w3.f_2) p2, (androidx.compose.runtime.Composer) p3, (Integer) p4);
            case 18:
                return j90.a_2.b((h0.d0_2) p1, (e9.j_2) p2, (androidx.compose.runtime.Composer) p3, (Integer) p4);
            case 19:
                return jd0.f_2.b((h0.d0_2) p1, (e9.j_2) p2, (androidx.compose.runtime.Composer) p3, (Integer) p4);
            case 20:
                return jg0.a_2.c((h0.d0_2) p1, (e9.j_2) p2, (androidx.compose.runtime.Composer) p3, (Integer) p4);
            case 21:
                return le0.h_2.a((h0.d0_2) p1, (e9.j_2) p2, (androidx.compose.runtime.Composer) p3, (Integer) p4);
            case 22:
                return mb0.a_2.b((y.k_2) p1, (e9.j_2) p2, (androidx.compose.runtime.Composer) p3, (Integer) p4);
            case 23:
                return md0.c_2.k((y.k_2) p1, (e9.j_2) p2, (androidx.compose.runtime.Composer) p3, (Integer) p4);
            case 24:
                return nf0.b_2.c((y.k_2) p1, (e9.j_2) p2, (androidx.compose.runtime.Composer) p3, (Integer) p4);
            case 25:
                return o70.f_2.a((y.k_2) p1, (e9.j_2) p2, (androidx.compose.runtime.Composer) p3, (Integer) p4);
            case 26:
                return oa0.a_2.a((h0.d0_2) p1, (e9.j_2) p2, (androidx.compose.runtime.Composer) p3, (Integer) p4);
            case 27:
                return oa0.b_2.c((h0.d0_2) p1, (e9.j_2) p2, (androidx.compose.runtime.Composer) p3, (Integer) p4);
            case 28:
                return oc0.a_2.b((h0.d0_2) p1, (e9.j_2) p2, (androidx.compose.runtime.Composer) p3, (Integer) p4);
            // Also receives a LazyItemScope and an Integer, like case 15, so any unknown index is
            // treated as a lazy-list item.
            default:
                return od0.h_2.a((androidx.compose.foundation.lazy.LazyItemScope) p1, (Integer) p2, (androidx.compose.runtime.Composer) p3, (Integer) p4);
        }
    }
}

/*
 * Implements many callback interfaces in one class, with the kind field choosing the delegate in
 * the methods that offer several. Every switching method reads the same kind, and any kind a
 * method does not list falls to its default branch; for example, kind 0 picks ms2.a in accept but
 * the default zi1.a in createExtractors. Methods without a switch ignore kind and always call one
 * fixed delegate.
 */
package app.callbacks2;

import android.os.Bundle;
import android.view.View;

import insets.InsetsListener;
import insets.InsetsState;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import yads.ik1;
import yads.iz_2;
import yads.kb0_2;
import yads.ks2;
import yads.md0_2;
import yads.me2;
import yads.mf1;
import yads.mn0;
import yads.mq0;
import yads.ms2;
import yads.mx0;
import yads.mx_2;
import yads.n83;
import yads.o20_2;
import yads.od0_2;
import yads.ok0_2;
import yads.p63;
import yads.pc_2;
import yads.ql2;
import yads.r63;
import yads.re_2;
import yads.rk0_2;
import yads.rq0;
import yads.s21;
import yads.tl1;
import yads.tv0;
import yads.u21;
import yads.uc_2;
import yads.v01;
import yads.vk1;
import yads.wk1;
import yads.wq_2;
import yads.wy0;
import yads.xq_2;
import yads.xv_2;
import yads.yl1;
import yads.yr_2;
import yads.zc0_2;
import yads.zi1;

public final class MultiDispatcher implements iz_2, wq_2, md0_2, rq0, rk0_2, wy0, s21, InsetsListener, vk1, mf1, mn0, yr_2 {
    public final int kind;

    public MultiDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public int a(Object obj) {
        switch (kind) {
            case 19:
                return wk1.a((ik1) obj);
            default:
                return wk1.b((ik1) obj);
        }
    }

    @Override
    public Constructor a() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Kind 5 uses od0_2.a and every other kind od0_2.b; reflection failures from either one
        // propagate through the declared exceptions.
        switch (kind) {
            case 5:
                return od0_2.a();
            default:
                return od0_2.b();
        }
    }

    @Override
    public boolean a(int i2, int i3, int i4, int i5, int i6) {
        // Ignores kind; the five ints are passed through in the same order.
        return u21.b(i2, i3, i4, i5, i6);
    }

    @Override
    public void accept(Object obj) {
        // Only kind 0 expects a ks2; every other kind, including unlisted ones, casts obj to
        // ok0_2.
        switch (kind) {
            case 0:
                ms2.a((ks2) obj);
                return;
            case 25:
                zc0_2.a(3, (ok0_2) obj);
                return;
            case 26:
                ((ok0_2) obj).b();
                return;
            case 27:
                ((ok0_2) obj).a();
                return;
            default:
                ((ok0_2) obj).c();
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Wraps each xv_2 in a new kb0_2, whatever the kind.
        return new kb0_2((xv_2) obj);
    }

    @Override
    public mq0[] createExtractors() {
        // Kinds 8, 11 and 15 appear only in this method; every unlisted kind returns the
        // extractors from zi1.a.
        switch (kind) {
            case 8:
                return pc_2.a();
            case 11:
                return re_2.a();
            case 15:
                return tv0.a();
            default:
                return zi1.a();
        }
    }

    @Override
    public InsetsState onApplyInsets(View v, InsetsState windowInsets) {
        return uc_2.a(v, windowInsets);
    }

    @Override
    public xq_2 fromBundle(Bundle bundle) {
        // Nine kinds have their own bundle decoder, with kind 18 using v01.b, and any unlisted
        // kind decodes with yl1.a.
        switch (kind) {
            case 1:
                return mx_2.a(bundle);
            case 2:
                return mx0.a(bundle);
            case 3:
                return n83.a(bundle);
            case 4:
                return o20_2.a(bundle);
            case 7:
                return p63.a(bundle);
            case 9:
                return ql2.a(bundle);
            case 10:
                return r63.a(bundle);
            case 14:
                return tl1.a(bundle);
            case 18:
                return v01.b(bundle);
            default:
                return yl1.a(bundle);
        }
    }

    /**
     * obj must be an me2, or the cast fails; kind is not consulted.
     */
    @Override
    public void invoke(Object obj) {
        ((me2) obj).onRenderedFirstFrame();
    }

    @Override
    public void release() {
        // Delegates to a fixed static method and ignores kind.
        rk0_2._lambda$static$0();
    }
}

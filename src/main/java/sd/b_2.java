/*
 * Builds a new a_2 on each call to get, using values drawn from five providers.
 */
package sd;

import java.util.concurrent.Executor;

import nd.t_2;

import od.e_2;

import r1.k_2;

import ud.d_2;

public final class b_2 implements pd.b_2 {
    public final vo.a_2 a;
    public final vo.a_2 b;
    public final t_2 c;
    public final vo.a_2 d;
    public final vo.a_2 e;

    public b_2(vo.a_2 a1, vo.a_2 b, t_2 c, vo.a_2 d, vo.a_2 e) {
        a = a1;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    @Override
    public final Object get() {
        // Each provider is read once per get call and cast to the type a_2 expects. A provider
        // that returns a different type makes get throw ClassCastException.
        Executor executor = (Executor) a.get();
        e_2 e_ = (e_2) b.get();
        k_2 k_ = (k_2) c.get();
        d_2 d_ = (d_2) d.get();
        vd.c_2 c_ = (vd.c_2) e.get();
        // The argument order must match the a_2 constructor: executor, e_2, k_2, d_2, and then
        // vd.c_2.
        return new a_2(executor, e_, k_, d_, c_);
    }
}

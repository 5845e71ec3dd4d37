/*
 * Holds five collaborators, given at construction, in final fields, along with a static logger.
 */
package sd;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import nd.s_2;

import od.e_2;

import r1.k_2;

import ud.d_2;

public final class a_2 implements c_2 {
    /**
     * One logger shared by every instance, named after the class name of s_2.
     */
    public static final Logger f = Logger.getLogger(s_2.class.getName());
    public final Executor b;
    public final e_2 c;
    public final k_2 a;
    public final d_2 d;
    public final vd.c_2 e;

    public a_2(Executor b, e_2 c1, k_2 a, d_2 d1, vd.c_2 e1) {
        this.b = b;
        c = c1;
        this.a = a;
        d = d1;
        e = e1;
    }
}

/*
 * Supplies typed configuration values through one supplier class, with one shared instance per
 * value. Each instance keeps an index fixed at construction, and get switches on it to read a
 * value holder and return a Boolean, Long, String or Integer. Most cases first read the registry
 * list and call get on a static provider field, so both happen before the value read. Long values
 * for the integer cases are narrowed to int.
 */
package app.records;

import analytics.bridge.FlagRegistry;

import analytics.bridge.FlagSupplier;

import com.google.android.gms.internal.measurement.b8_2;
import com.google.android.gms.internal.measurement.c8_2;
import com.google.android.gms.internal.measurement.c9;
import com.google.android.gms.internal.measurement.d8_2;
import com.google.android.gms.internal.measurement.d9_2;
import com.google.android.gms.internal.measurement.e9_2;
import com.google.android.gms.internal.measurement.j7_2;
import com.google.android.gms.internal.measurement.l7_2;
import com.google.android.gms.internal.measurement.m7_2;
import com.google.android.gms.internal.measurement.n7_2;
import com.google.android.gms.internal.measurement.n8_2;
import com.google.android.gms.internal.measurement.o7_2;
import com.google.android.gms.internal.measurement.o8_2;
import com.google.android.gms.internal.measurement.o9_2;
import com.google.android.gms.internal.measurement.p7_2;
import com.google.android.gms.internal.measurement.p8_2;
import com.google.android.gms.internal.measurement.p9_2;
import com.google.android.gms.internal.measurement.q7_2;
import com.google.android.gms.internal.measurement.q9_2;
import com.google.android.gms.internal.measurement.r7_2;
import com.google.android.gms.internal.measurement.s7_2;
import com.google.android.gms.internal.measurement.t7_2;
import com.google.android.gms.internal.measurement.t8_2;
import com.google.android.gms.internal.measurement.u7_2;
import com.google.android.gms.internal.measurement.v8_2;
import com.google.android.gms.internal.measurement.w8_2;
import com.google.android.gms.internal.measurement.y8_2;

import java.util.List;

public final class FlagProvider implements FlagSupplier {
    /**
     * Constants 1 to 29 each wrap their own index; index 29, and any index outside 1 to 28 such as
     * 0 or 30, falls through to the default case.
     */
    public static final FlagProvider FLAG_1 = new FlagProvider(1);
    public static final FlagProvider FLAG_2 = new FlagProvider(2);
    public static final FlagProvider FLAG_3 = new FlagProvider(3);
    public static final FlagProvider FLAG_4 = new FlagProvider(4);
    public static final FlagProvider FLAG_5 = new FlagProvider(5);
    public static final FlagProvider FLAG_6 = new FlagProvider(6);
    public static final FlagProvider FLAG_7 = new FlagProvider(7);
    public static final FlagProvider FLAG_8 = new FlagProvider(8);
    public static final FlagProvider FLAG_9 = new FlagProvider(9);
    public static final FlagProvider FLAG_10 = new FlagProvider(10);
    public static final FlagProvider FLAG_11 = new FlagProvider(11);
    public static final FlagProvider FLAG_12 = new FlagProvider(12);
    public static final FlagProvider FLAG_13 = new FlagProvider(13);
    public static final FlagProvider FLAG_14 = new FlagProvider(14);
    public static final FlagProvider FLAG_15 = new FlagProvider(15);
    public static final FlagProvider FLAG_16 = new FlagProvider(16);
    public static final FlagProvider FLAG_17 = new FlagProvider(17);
    public static final FlagProvider FLAG_18 = new FlagProvider(18);
    public static final FlagProvider FLAG_19 = new FlagProvider(19);
    public static final FlagProvider FLAG_20 = new FlagProvider(20);
    public static final FlagProvider FLAG_21 = new FlagProvider(21);
    public static final FlagProvider FLAG_22 = new FlagProvider(22);
    public static final FlagProvider FLAG_23 = new FlagProvider(23);
    public static final FlagProvider FLAG_24 = new FlagProvider(24);
    public static final FlagProvider FLAG_25 = new FlagProvider(25);
    public static final FlagProvider FLAG_26 = new FlagProvider(26);
    public static final FlagProvider FLAG_27 = new FlagProvider(27);
    public static final FlagProvider FLAG_28 = new FlagProvider(28);
    public static final FlagProvider FLAG_29 = new FlagProvider(29);
    /**
     * Set once in the constructor; it alone decides which value get returns.
     */
    public final int flagIndex;

    /**
     * Any int is accepted; an unlisted index behaves like FLAG_29.
     */
    public FlagProvider(int index) {
        this.flagIndex = index;
    }

    @Override // analytics.bridge.FlagSupplier
    public Object get() {
        // Each call reads the value again from its holder; this instance caches nothing.
        switch (this.flagIndex) {
            case 1: {
                // The cast throws ClassCastException if the held object has another type, before
                // the value is read.
                q7_2 source = (q7_2) p7_2.c.b.b;
                // Unboxing throws NullPointerException on a null result; the value is then boxed
                // into a new Boolean instance, so callers must compare with equals, not ==.
                boolean booleanValue = (Boolean) r7_2.b.b();
                return new Boolean(booleanValue);
            }
            case 2: {
                // Reading FlagRegistry.flags forces FlagRegistry to initialize, if it has not yet,
                // before the holder is touched and the value read.
                List list = FlagRegistry.flags;
                // Every case that reads from l7_2 calls j7_2.c.get() first; keep that order when
                // adding such cases.
                j7_2.c.get();
                // Returned as a boxed Long, possibly null, since only a cast is applied.
                return (Long) l7_2.b.b();
            }
            case 3: {
                List list = FlagRegistry.flags;
                j7_2.c.get();
                // A String result is returned as is; a value of another type throws
                // ClassCastException.
                return (String) l7_2.e.b();
            }
            case 4: {
                List list = FlagRegistry.flags;
                j7_2.c.get();
                // Narrowing keeps only the low 32 bits: 4294967297 (2^32 + 1) becomes 1,
                // 2147483648 becomes -2147483648, and a null value throws NullPointerException.
                return (int) ((Long) l7_2.o0.b()).longValue();
            }
            case 5: {
                List list = FlagRegistry.flags;
                j7_2.c.get();
                return (String) l7_2.u0.b();
            }
            case 6: {
                List list = FlagRegistry.flags;
                j7_2.c.get();
                return (Long) l7_2.T.b();
            }
            case 7: {
                List list = FlagRegistry.flags;
                j7_2.c.get();
                return (Long) l7_2.L.b();
            }
            case 8: {
                List list = FlagRegistry.flags;
                j7_2.c.get();
                return (Long) l7_2.S.b();
            }
            case 9: {
                List list = FlagRegistry.flags;
                j7_2.c.get();
                return (Long) l7_2.f.b();
            }
            case 10: {
                List list = FlagRegistry.flags;
                j7_2.c.get();
                return (Long) l7_2.E.b();
            }
            case 11: {
                List list = FlagRegistry.flags;
                j7_2.c.get();
                return (Long) l7_2.V.b();
            }
            case 12: {
                List list = FlagRegistry.flags;
                j7_2.c.get();
                return (Long) l7_2.t0.b();
            }
            case 13: {
                List list = FlagRegistry.flags;
                j7_2.c.get();
                // Same narrowing to int as case 4.
                return (int) ((Long) l7_2.o.b()).longValue();
            }
            case 14: {
                List list = FlagRegistry.flags;
                // Cases 14 and 15 call get on t8_2.c and read their values from v8_2.
                t8_2.c.get();
                // Unlike case 1, the Boolean is returned without unboxing, so a null value reaches
                // the caller as null.
                return (Boolean) v8_2.a.b();
            }
            case 15: {
                List list = FlagRegistry.flags;
                t8_2.c.get();
                return (Long) v8_2.b.b();
            }
            case 16: {
                List list = FlagRegistry.flags;
                j7_2.c.get();
                return (int) ((Long) l7_2.u.b()).longValue();
            }
            case 17: {
                List list = FlagRegistry.flags;
                j7_2.c.get();
                return (Long) l7_2.e0.b();
            }
            case 18: {
                List list = FlagRegistry.flags;
                j7_2.c.get();
                return (String) l7_2.c0.b();
            }
            case 19: {
                List list = FlagRegistry.flags;
                j7_2.c.get();
                return (String) l7_2.D.b();
            }
            case 20: {
                List list = FlagRegistry.flags;
                j7_2.c.get();
                return (int) ((Long) l7_2.r0.b()).longValue();
            }
            case 21: {
                List list = FlagRegistry.flags;
                j7_2.c.get();
                return (int) ((Long) l7_2.w.b()).longValue();
            }
            case 22: {
                List list = FlagRegistry.flags;
                j7_2.c.get();
                return (int) ((Long) l7_2.B.b()).longValue();
            }
            case 23: {
                List list = FlagRegistry.flags;
                // Cases 23 to 25, 27 and 28 check the held object's type with a cast instead of
                // calling get, then each reads from its own holder class.
                c8_2 source = (c8_2) b8_2.c.b.b;
                return (Boolean) d8_2.c.b();
            }
            case 24: {
                List list = FlagRegistry.flags;
                n7_2 source = (n7_2) m7_2.c.b.b;
                // Integer result narrowed from Long as in case 4.
                return (int) ((Long) o7_2.a.b()).longValue();
            }
            case 25: {
                List list = FlagRegistry.flags;
                p9_2 source = (p9_2) o9_2.c.b.b;
                return (Boolean) q9_2.a.b();
            }
            case 26: {
                List list = FlagRegistry.flags;
                // Case 26 calls get on w8_2.c and then reads from y8_2.
                w8_2.c.get();
                return (Boolean) y8_2.h.b();
            }
            case 27: {
                List list = FlagRegistry.flags;
                t7_2 source = (t7_2) s7_2.c.b.b;
                return (Boolean) u7_2.b.b();
            }
            case 28: {
                List list = FlagRegistry.flags;
                d9_2 source = (d9_2) c9.c.b.b;
                return (Boolean) e9_2.a.b();
            }
            default: {
                // Covers index 29 and every unlisted index; like case 1 it skips the registry
                // read, unboxes, and boxes a new Boolean.
                o8_2 source = (o8_2) n8_2.c.b.b;
                boolean booleanValue = (Boolean) p8_2.a.b();
                return new Boolean(booleanValue);
            }
        }
    }
}

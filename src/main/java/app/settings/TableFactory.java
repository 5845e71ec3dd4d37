/*
 * Builds fixed tables of eighteen text styles and packs them, in order, into a ConfigSet. Each
 * style is an r0_2 passed through StyleAdjuster.adjust. The four public builders share one layout
 * and differ only in the numbers handed to c_2.A for the second and eighth constructor arguments,
 * and getDefault reaches buildSetTwo through resolveDefault. No builder caches its result, so
 * every call makes eighteen new r0_2 values and calls StateProvider.provide eighteen times. A
 * separate static y1_2 is created once when the class loads, is returned unchanged by getCache,
 * and is not used by any builder.
 */
package app.settings;

import content.models.LazyDependencyFactory;

import i3.r0_2;

import app.core.e3_2;
import app.core.y1_2;

import ui.text.font.i_2;
import ui.text.font.n_2;
import ui.text.font.r_2;

import brush.style.f_2;

import xv.c_2;

/**
 * Every member is static, so the class is used only through its name, and being abstract it cannot
 * be instantiated directly.
 */
public abstract class TableFactory {

    /**
     * Built once during class initialization as an e3_2 wrapping a LazyDependencyFactory given 10.
     * The reference is final, so getCache hands out this same object for the life of the class,
     * and none of the style builders read or write it.
     */
    private static final y1_2 cache = new e3_2(new LazyDependencyFactory(10));

    /**
     * Each call builds a fresh ConfigSet through resolveDefault, so two calls never return the
     * same object. To change which table is the default, edit resolveDefault only.
     */
    public static ConfigSet getDefault() {
        return resolveDefault();
    }

    /**
     * Selects buildSetTwo as the default table; buildSetOne, buildSetThree and buildSetFour are
     * reached only by calling them directly.
     */
    private static final ConfigSet resolveDefault() {
        return buildSetTwo();
    }

    /**
     * Smallest of the four tables. Its seven pairs of c_2.A inputs, given as the second and eighth
     * constructor arguments, run 30/38, 20/24, 16/26, 14/22, 12/19, 10/16 and 8/10 from the first
     * entry to the last pair. All eighteen slots follow the same pattern in every builder, so
     * entries line up position for position across the tables.
     */
    public static final ConfigSet buildSetOne() {
        r_2 weight = r_2.g;
        // Fetched here for the first style only. Each later style calls StateProvider.provide
        // again and overwrites this local just before its own constructor call, so every r0_2 gets
        // the value from its own provide call.
        i_2 family = StateProvider.provide();
        // Only the first entry keeps its two c_2.A results in locals, while every later entry
        // passes c_2.A calls inline. Here 30 goes in as the second argument and 38 as the eighth.
        long fontSize = c_2.A(30);
        long lineHeight = c_2.A(38);
        // Read once and reused by all eighteen entries, each of which wraps it in its own new
        // t3.i_2 with two trailing zeros.
        float alignment = f_2.b;
        // The trailing int marks which constructor parameters keep their defaults.
        r0_2 resolvedTextStyle = StyleAdjuster.adjust(new r0_2(0L, fontSize, weight, null, family, 0L, 0, lineHeight, new t3.i_2(alignment, 0, 0), 15597529));

        // Second entry: same weight and trailing int as the first, but with c_2.A of 20 and 24 in
        // place of 30 and 38.
        family = StateProvider.provide();
        r0_2 resolvedTextStyle2 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(20), weight, null, family, 0L, 0, c_2.A(24), new t3.i_2(alignment, 0, 0), 15597529));

        // Entries three, five, seven, ten, twelve, fourteen, sixteen and eighteen use altWeight,
        // and each matches the entry just before it in every other argument. For example, entry
        // three repeats entry two's 20/24 with r_2.c in place of r_2.g.
        r_2 altWeight = r_2.c;
        family = StateProvider.provide();
        r0_2 resolvedTextStyle3 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(20), altWeight, null, family, 0L, 0, c_2.A(24), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle4 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(16), weight, null, family, 0L, 0, c_2.A(26), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle5 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(16), altWeight, null, family, 0L, 0, c_2.A(26), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle6 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(14), weight, null, family, 0L, 0, c_2.A(22), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle7 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(14), altWeight, null, family, 0L, 0, c_2.A(22), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        // The eighth entry matches the sixth (c_2.A of 14 and 22, weight, null fourth argument) in
        // every argument except the trailing int, which is 15593433 instead of 15597529.
        r0_2 resolvedTextStyle8 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(14), weight, null, family, 0L, 0, c_2.A(22), new t3.i_2(alignment, 0, 0), 15593433));

        family = StateProvider.provide();
        // Entries nine and ten are the only ones in this table with a non-null fourth argument, a
        // new n_2 built from 1. They also carry their own trailing int, 15597521, and reuse the
        // 14/22 inputs of entries six to eight.
        r0_2 resolvedTextStyle9 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(14), weight, new n_2(1), family, 0L, 0, c_2.A(22), new t3.i_2(alignment, 0, 0), 15597521));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle10 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(14), altWeight, new n_2(1), family, 0L, 0, c_2.A(22), new t3.i_2(alignment, 0, 0), 15597521));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle11 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(12), weight, null, family, 0L, 0, c_2.A(19), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle12 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(12), altWeight, null, family, 0L, 0, c_2.A(19), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        // Entries thirteen and fourteen repeat eleven and twelve (12/19) with the trailing int
        // 15593433, the same swap that turns entry six into entry eight.
        r0_2 resolvedTextStyle13 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(12), weight, null, family, 0L, 0, c_2.A(19), new t3.i_2(alignment, 0, 0), 15593433));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle14 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(12), altWeight, null, family, 0L, 0, c_2.A(19), new t3.i_2(alignment, 0, 0), 15593433));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle15 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(10), weight, null, family, 0L, 0, c_2.A(16), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle16 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(10), altWeight, null, family, 0L, 0, c_2.A(16), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        // The last pair has the smallest inputs in the table, 8 and 10. The gap between the two
        // c_2.A arguments is 2 here, against 8 for the first entry's 30/38.
        r0_2 resolvedTextStyle17 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(8), weight, null, family, 0L, 0, c_2.A(10), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle18 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(8), altWeight, null, family, 0L, 0, c_2.A(10), new t3.i_2(alignment, 0, 0), 15597529));

        // Keep the arguments in this order: ConfigSet receives the eighteen styles by position, so
        // swapping two locals would silently move a style into another slot. The nineteenth
        // argument is null in all four builders.
        ConfigSet v26 = new ConfigSet(resolvedTextStyle, resolvedTextStyle2, resolvedTextStyle3, resolvedTextStyle4, resolvedTextStyle5, resolvedTextStyle6, resolvedTextStyle7, resolvedTextStyle8, resolvedTextStyle9, resolvedTextStyle10, resolvedTextStyle11, resolvedTextStyle12, resolvedTextStyle13, resolvedTextStyle14, resolvedTextStyle15, resolvedTextStyle16, resolvedTextStyle17, resolvedTextStyle18, null);

        return v26;
    }

    /**
     * Default table, one step up from buildSetOne, with the seven input pairs 36/44, 24/28, 20/30,
     * 16/24, 14/21, 12/18 and 10/12. Apart from those numbers, each entry repeats the argument
     * pattern of the matching entry in buildSetOne, including where altWeight, n_2(1) and each
     * trailing int appear.
     */
    public static final ConfigSet buildSetTwo() {
        r_2 weight = r_2.g;
        i_2 family = StateProvider.provide();
        // For the first entry, 36 and 44 take the place of buildSetOne's 30 and 38.
        long fontSize = c_2.A(36);
        long lineHeight = c_2.A(44);
        float alignment = f_2.b;
        r0_2 resolvedTextStyle = StyleAdjuster.adjust(new r0_2(0L, fontSize, weight, null, family, 0L, 0, lineHeight, new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle2 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(24), weight, null, family, 0L, 0, c_2.A(28), new t3.i_2(alignment, 0, 0), 15597529));

        r_2 altWeight = r_2.c;
        family = StateProvider.provide();
        r0_2 resolvedTextStyle3 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(24), altWeight, null, family, 0L, 0, c_2.A(28), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle4 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(20), weight, null, family, 0L, 0, c_2.A(30), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle5 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(20), altWeight, null, family, 0L, 0, c_2.A(30), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle6 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(16), weight, null, family, 0L, 0, c_2.A(24), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle7 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(16), altWeight, null, family, 0L, 0, c_2.A(24), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle8 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(16), weight, null, family, 0L, 0, c_2.A(24), new t3.i_2(alignment, 0, 0), 15593433));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle9 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(16), weight, new n_2(1), family, 0L, 0, c_2.A(24), new t3.i_2(alignment, 0, 0), 15597521));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle10 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(16), altWeight, new n_2(1), family, 0L, 0, c_2.A(24), new t3.i_2(alignment, 0, 0), 15597521));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle11 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(14), weight, null, family, 0L, 0, c_2.A(21), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle12 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(14), altWeight, null, family, 0L, 0, c_2.A(21), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle13 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(14), weight, null, family, 0L, 0, c_2.A(21), new t3.i_2(alignment, 0, 0), 15593433));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle14 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(14), altWeight, null, family, 0L, 0, c_2.A(21), new t3.i_2(alignment, 0, 0), 15593433));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle15 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(12), weight, null, family, 0L, 0, c_2.A(18), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle16 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(12), altWeight, null, family, 0L, 0, c_2.A(18), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle17 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(10), weight, null, family, 0L, 0, c_2.A(12), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle18 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(10), altWeight, null, family, 0L, 0, c_2.A(12), new t3.i_2(alignment, 0, 0), 15597529));

        // Same positional order and null final argument as the other builders; the result is
        // returned without first being stored in a local.
        return new ConfigSet(resolvedTextStyle, resolvedTextStyle2, resolvedTextStyle3, resolvedTextStyle4, resolvedTextStyle5, resolvedTextStyle6, resolvedTextStyle7, resolvedTextStyle8, resolvedTextStyle9, resolvedTextStyle10, resolvedTextStyle11, resolvedTextStyle12, resolvedTextStyle13,
                resolvedTextStyle14, resolvedTextStyle15, resolvedTextStyle16, resolvedTextStyle17, resolvedTextStyle18, null);
    }

    /**
     * Third table, larger again, with the input pairs 46/56, 30/38, 26/36, 20/28, 18/25, 16/22 and
     * 12/14 and the same per-entry pattern as the other builders.
     */
    public static final ConfigSet buildSetThree() {
        r_2 weight = r_2.g;
        i_2 family = StateProvider.provide();
        long fontSize = c_2.A(46);
        long lineHeight = c_2.A(56);
        float alignment = f_2.b;
        r0_2 resolvedTextStyle = StyleAdjuster.adjust(new r0_2(0L, fontSize, weight, null, family, 0L, 0, lineHeight, new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        // This second entry's 30/38 equals the first entry of buildSetOne, so the same pair of
        // c_2.A inputs fills a different slot depending on the table.
        r0_2 resolvedTextStyle2 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(30), weight, null, family, 0L, 0, c_2.A(38), new t3.i_2(alignment, 0, 0), 15597529));

        r_2 altWeight = r_2.c;
        family = StateProvider.provide();
        r0_2 resolvedTextStyle3 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(30), altWeight, null, family, 0L, 0, c_2.A(38), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle4 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(26), weight, null, family, 0L, 0, c_2.A(36), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle5 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(26), altWeight, null, family, 0L, 0, c_2.A(36), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle6 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(20), weight, null, family, 0L, 0, c_2.A(28), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle7 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(20), altWeight, null, family, 0L, 0, c_2.A(28), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle8 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(20), weight, null, family, 0L, 0, c_2.A(28), new t3.i_2(alignment, 0, 0), 15593433));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle9 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(20), weight, new n_2(1), family, 0L, 0, c_2.A(28), new t3.i_2(alignment, 0, 0), 15597521));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle10 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(20), altWeight, new n_2(1), family, 0L, 0, c_2.A(28), new t3.i_2(alignment, 0, 0), 15597521));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle11 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(18), weight, null, family, 0L, 0, c_2.A(25), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle12 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(18), altWeight, null, family, 0L, 0, c_2.A(25), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle13 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(18), weight, null, family, 0L, 0, c_2.A(25), new t3.i_2(alignment, 0, 0), 15593433));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle14 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(18), altWeight, null, family, 0L, 0, c_2.A(25), new t3.i_2(alignment, 0, 0), 15593433));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle15 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(16), weight, null, family, 0L, 0, c_2.A(22), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle16 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(16), altWeight, null, family, 0L, 0, c_2.A(22), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle17 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(12), weight, null, family, 0L, 0, c_2.A(14), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle18 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(12), altWeight, null, family, 0L, 0, c_2.A(14), new t3.i_2(alignment, 0, 0), 15597529));

        ConfigSet v26 = new ConfigSet(resolvedTextStyle, resolvedTextStyle2, resolvedTextStyle3, resolvedTextStyle4, resolvedTextStyle5, resolvedTextStyle6, resolvedTextStyle7, resolvedTextStyle8, resolvedTextStyle9, resolvedTextStyle10, resolvedTextStyle11, resolvedTextStyle12, resolvedTextStyle13,
                resolvedTextStyle14, resolvedTextStyle15, resolvedTextStyle16, resolvedTextStyle17, resolvedTextStyle18, null);
        return v26;
    }

    /**
     * Largest table, with the input pairs 60/72, 40/46, 32/48, 26/38, 22/34, 20/30 and 16/20,
     * following the same per-entry pattern and positional order as the others.
     */
    public static final ConfigSet buildSetFour() {
        r_2 weight = r_2.g;
        i_2 family = StateProvider.provide();
        long fontSize = c_2.A(60);
        long lineHeight = c_2.A(72);
        float alignment = f_2.b;
        r0_2 resolvedTextStyle = StyleAdjuster.adjust(new r0_2(0L, fontSize, weight, null, family, 0L, 0, lineHeight, new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle2 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(40), weight, null, family, 0L, 0, c_2.A(46), new t3.i_2(alignment, 0, 0), 15597529));

        r_2 altWeight = r_2.c;
        family = StateProvider.provide();
        r0_2 resolvedTextStyle3 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(40), altWeight, null, family, 0L, 0, c_2.A(46), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        // Entries four and five pass 32 and 48. That gap of 16 between the two c_2.A arguments is
        // the widest in any table, against 12 for this table's first entry (60/72).
        r0_2 resolvedTextStyle4 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(32), weight, null, family, 0L, 0, c_2.A(48), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle5 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(32), altWeight, null, family, 0L, 0, c_2.A(48), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle6 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(26), weight, null, family, 0L, 0, c_2.A(38), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle7 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(26), altWeight, null, family, 0L, 0, c_2.A(38), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle8 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(26), weight, null, family, 0L, 0, c_2.A(38), new t3.i_2(alignment, 0, 0), 15593433));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle9 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(26), weight, new n_2(1), family, 0L, 0, c_2.A(38), new t3.i_2(alignment, 0, 0), 15597521));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle10 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(26), altWeight, new n_2(1), family, 0L, 0, c_2.A(38), new t3.i_2(alignment, 0, 0), 15597521));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle11 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(22), weight, null, family, 0L, 0, c_2.A(34), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle12 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(22), altWeight, null, family, 0L, 0, c_2.A(34), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle13 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(22), weight, null, family, 0L, 0, c_2.A(34), new t3.i_2(alignment, 0, 0), 15593433));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle14 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(22), altWeight, null, family, 0L, 0, c_2.A(34), new t3.i_2(alignment, 0, 0), 15593433));

        family = StateProvider.provide();
        // Entries fifteen and sixteen use 20/30, the same inputs buildSetTwo gives its entries
        // four and five.
        r0_2 resolvedTextStyle15 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(20), weight, null, family, 0L, 0, c_2.A(30), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle16 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(20), altWeight, null, family, 0L, 0, c_2.A(30), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle17 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(16), weight, null, family, 0L, 0, c_2.A(20), new t3.i_2(alignment, 0, 0), 15597529));

        family = StateProvider.provide();
        r0_2 resolvedTextStyle18 = StyleAdjuster.adjust(new r0_2(0L, c_2.A(16), altWeight, null, family, 0L, 0, c_2.A(20), new t3.i_2(alignment, 0, 0), 15597529));

        ConfigSet v26 = new ConfigSet(resolvedTextStyle, resolvedTextStyle2, resolvedTextStyle3, resolvedTextStyle4, resolvedTextStyle5, resolvedTextStyle6, resolvedTextStyle7, resolvedTextStyle8, resolvedTextStyle9, resolvedTextStyle10, resolvedTextStyle11, resolvedTextStyle12, resolvedTextStyle13,
                 resolvedTextStyle14, resolvedTextStyle15, resolvedTextStyle16, resolvedTextStyle17, resolvedTextStyle18, null);
        return v26;
    }

    /**
     * Returns the single instance built in the static initializer, so every caller receives the
     * same object.
     */
    public static final y1_2 getCache() {
        return cache;
    }
}

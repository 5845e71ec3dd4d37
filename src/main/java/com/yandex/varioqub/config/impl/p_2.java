/*
 * Keeps a volatile current o_2, first built from a0_2.b for both arguments, and a concurrent set
 * of f_2 listeners that a() adds to.
 */
package com.yandex.varioqub.config.impl;

import java.util.concurrent.CopyOnWriteArraySet;

import yo.a0_2;

public final class p_2 {
    public volatile o_2 a;
    public final CopyOnWriteArraySet b = new CopyOnWriteArraySet();

    public p_2() {
        a0_2 empty = a0_2.b;
        this.a = new o_2(empty, empty);
    }

    /**
     * The set ignores a listener that is already present, so adding it twice keeps one entry.
     */
    public final void a(f_2 listener) {
        this.b.add(listener);
    }
}

/*
 * Holds two given collaborators plus per-instance state: a call factory over a fresh OkHttp client
 * builder, an atomic flag that starts false, and a mutable string e that starts empty rather than
 * null.
 */
package com.yandex.varioqub.config.impl;

import http.CallFactory;
import http.OkHttpClientBuilder;

import java.util.concurrent.atomic.AtomicBoolean;

public final class n_2 {
    public final s_2 a;
    public final T b;
    public final CallFactory c;
    public final AtomicBoolean d;
    public String e;

    public n_2(s_2 a, T b) {
        this.a = a;
        this.b = b;
        this.c = new CallFactory(new OkHttpClientBuilder());
        this.d = new AtomicBoolean(false);
        this.e = "";
    }
}

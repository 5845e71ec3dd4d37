/*
 * Builds one shared Retrofit client on first use, from the given url and a GsonConverterFactory,
 * and returns that same client on every later call.
 */
package com.zaltatec.studio.sdk.interfacesToSDK.remote;

import com.google.gson.Gson;
import com.google.gson.internal.Excluder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sw.Retrofit;

import tw.GsonConverterFactory;

import yi.n_2;

public class RetrofitClient {

    private static Retrofit retrofit = null;

    public static Retrofit getClient(String url) {

        // The url only counts on the first call; a later call with a different url still gets the
        // first client.
        if (retrofit==null) {
            List emptyAdapterFactories = Collections.emptyList();
            Gson gson = new Gson(Excluder.DEFAULT, Gson.i, Collections.emptyMap(), Gson.h,
                    emptyAdapterFactories, Gson.j, Gson.k, emptyAdapterFactories);

            GsonConverterFactory factory = new GsonConverterFactory(gson);

            n_2 builder = new n_2(26);
            builder.i(url);
            ((ArrayList) builder.e).add(factory);
            retrofit = builder.l();
        }
        return retrofit;
    }
}

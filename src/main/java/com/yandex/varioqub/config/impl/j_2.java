/*
 * Callback that takes the outcome of a device id request to an adapter and hands it to the
 * provider l. On success it logs the id, stores it in the provider's f, then calls c.a(3). On
 * failure it logs the message only when the provider logger's b is set, then makes the same c.a(3)
 * call.
 */
package com.yandex.varioqub.config.impl;

import com.yandex.varioqub.analyticadapter.AdapterIdentifiersCallback;

import text.StringBuilders;

public final class j_2 implements AdapterIdentifiersCallback {
    public final l a;

    public j_2(l provider) {
        this.a = provider;
    }

    @Override // com.yandex.varioqub.analyticadapter.AdapterIdentifiersCallback
    public final void onError(String str) {
        l provider = this.a;
        T logger = provider.b;
        if (logger.b) {
            // The tag is at least 29 characters ("Sylanex-" is 8, "/[IdentifierProvider]" is 21),
            // so the cut below always trims it to 23.
            String tag = StringBuilders.appendToString(new StringBuilder("Sylanex-"), logger.a, "/[IdentifierProvider]");
            int length = tag.length();
            // Android log tags are limited to 23 characters
            String shortTag = tag.substring(0, 23 <= length ? 23 : length);
            // The full, uncut prefix is rebuilt so the message text still carries the whole tag
            // that the short tag loses.
            String prefix = "Sylanex-" + logger.a + "/[IdentifierProvider]";
            logger.a(shortTag, prefix + " : " + str, null);
        }
        // Same call as the last step of onSuccess, so it runs whichever way the request ends.
        provider.c.a(3);
    }

    @Override // com.yandex.varioqub.analyticadapter.AdapterIdentifiersCallback
    public final void onSuccess(String str) {
        this.a.b.a("[IdentifierProvider]", "received deviceId from adapter - " + str);
        l provider = this.a;
        provider.f = str;
        provider.c.a(3);
    }
}

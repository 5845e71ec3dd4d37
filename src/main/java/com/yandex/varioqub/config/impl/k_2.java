/*
 * Callback that takes the outcome of a user id request to an adapter and hands it to the provider
 * l. On success it logs the id, stores it in the provider's e, then calls d.countDown(). On
 * failure it calls d.countDown() first and only then logs the message, when the logger's b is set.
 */
package com.yandex.varioqub.config.impl;

import com.yandex.varioqub.analyticadapter.AdapterIdentifiersCallback;

import text.StringBuilders;

public final class k_2 implements AdapterIdentifiersCallback {
    public final l a;

    public k_2(l provider) {
        this.a = provider;
    }

    @Override // com.yandex.varioqub.analyticadapter.AdapterIdentifiersCallback
    public final void onError(String str) {
        l provider = this.a;
        // Counted down before any logging, so the error path signals d even when nothing is
        // logged.
        provider.d.countDown();
        T logger = provider.b;
        if (logger.b) {
            // At least 29 characters (8 for "Sylanex-", 21 for the suffix), so the 23-character
            // cut always applies.
            String tag = StringBuilders.appendToString(new StringBuilder("Sylanex-"), logger.a, "/[IdentifierProvider]");
            int length = tag.length();
            // Android log tags are limited to 23 characters
            String shortTag = tag.substring(0, 23 <= length ? 23 : length);
            String prefix = "Sylanex-" + logger.a + "/[IdentifierProvider]";
            logger.a(shortTag, prefix + " : " + str, null);
        }
    }

    @Override // com.yandex.varioqub.analyticadapter.AdapterIdentifiersCallback
    public final void onSuccess(String str) {
        this.a.b.a("[IdentifierProvider]", "received userId from adapter - " + str);
        l provider = this.a;
        // The id is written before d is counted down, and never on the error path, where e keeps
        // its earlier value.
        provider.e = str;
        provider.d.countDown();
    }
}

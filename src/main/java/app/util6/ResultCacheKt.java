/*
 * Builds one static e3_2 cache when the class loads, giving it a ProviderLambda created with 16.
 */
package app.util6;

import app.core.e3_2;
import news.ui.ProviderLambda;

public abstract class ResultCacheKt {

    public static final e3_2 cache;

    static {
        ProviderLambda defaultFactory = new ProviderLambda(16);
        cache = new e3_2(defaultFactory);
    }
}

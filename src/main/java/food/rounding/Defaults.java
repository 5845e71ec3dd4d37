/*
 * Supplies default AppRounding values and a static value local whose provider is a ProviderLambda.
 */
package food.rounding;

import locals.StaticValueLocal;
import locals.ValueLocal;

import app.checkout.ui.ProviderLambda;

public abstract class Defaults {
    private static final ValueLocal defaultHolder = new StaticValueLocal(new ProviderLambda(9));

    public static AppRounding createDefault() {
        // Builds a new AppRounding on every call, so callers never share a default instance; only
        // the holder below is shared.
        return createDefaultParams();
    }

    private static final AppRounding createDefaultParams() {
        return new AppRounding(null, null, null, null, null, null, 63, null);
    }

    public static final ValueLocal getDefaultHolder() {
        return defaultHolder;
    }
}

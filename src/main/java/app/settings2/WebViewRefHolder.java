package app.settings2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Process-wide holder for a CoroutineScope stored in webRef, read and replaced through static
 * accessors.
 */
public final class WebViewRefHolder {

    public static final WebViewRefHolder INSTANCE = new WebViewRefHolder();
    public static final int POOL_SIZE = 8;
    /**
     * Stays null until setWebRef is called, and the last value set replaces any earlier one.
     */
    private static CoroutineScope webRef;

    private WebViewRefHolder() {
    }

    public static CoroutineScope getWebRef() {
        return webRef;
    }

    public static void setWebRef(CoroutineScope ref) {
        webRef = ref;
    }
}

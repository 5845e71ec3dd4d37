/*
 * Contract for showing an error and starting authorization, with a static helper that fills in the
 * default callback.
 */
package app.article2;

import app.navigation2.PostAuthAction;
import app.screens.AnalyticsLocation;

public interface Authorizer {

    void showError(int id, String route);

    void authorize(PostAuthAction callback, AnalyticsLocation location);

    public static void authorizeDefault(Authorizer authorizer, PostAuthAction callback, AnalyticsLocation location, int mask, Object obj) {
        // Bit 0 of mask marks callback as omitted, so it becomes null; a non-null obj signals a
        // super call and is rejected with UnsupportedOperationException.
        int i = mask & 1;
        if (obj != null) {
            throw new UnsupportedOperationException(
                    "Super calls with default arguments not supported in this target, function: authorization");
        }
        if (i != 0) {
            callback = null;
        }
        authorizer.authorize(callback, location);
    }
}

/*
 * Callback that receives a Bundle together with a session id string.
 */
package callbacks;

import android.os.Bundle;

public interface BundleEventCallback {
    void onEvent(Bundle bundle, String sessionId);
}

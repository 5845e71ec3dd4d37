/*
 * Callback that receives a single Bundle as its result.
 */
package callbacks;

import android.os.Bundle;

public interface BundleResultCallback {
    void onResult(Bundle bundle);
}

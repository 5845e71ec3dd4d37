/*
 * Starts something with a Context and reports the outcome to a ResultCallback.
 */
package sdk.callbacks;

import android.content.Context;

public interface Initializer {

    void init(Context context, ResultCallback callback);
}

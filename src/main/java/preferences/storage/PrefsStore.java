package preferences.storage;

import android.content.Context;

/**
 * Adds nothing to ContextStore and only passes the context upward.
 */
public final class PrefsStore extends ContextStore {
    public PrefsStore(Context context) {
        super(context);
    }
}

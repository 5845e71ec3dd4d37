package preferences.storage;

import android.content.Context;

import androidx.navigation.NavHostController;

/**
 * Adds nothing to NavHostController and only passes the context upward.
 */
public final class PrefsStore extends NavHostController {
    public PrefsStore(Context context) {
        super(context);
    }
}

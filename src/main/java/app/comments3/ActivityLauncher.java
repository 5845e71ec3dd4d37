/*
 * Declares one void callback taking a host Activity, a comments event, a comments store and a link
 * processor.
 */
package app.comments3;

import android.app.Activity;
import app.comments2.CommentsStore;
import app.navigation2.LinkProcessor;

public interface ActivityLauncher {
    void launch(Activity host, CommentsEvent event, CommentsStore store, LinkProcessor linkProcessor);
}

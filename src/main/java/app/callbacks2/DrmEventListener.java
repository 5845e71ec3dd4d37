/*
 * Relays every MediaDrm event, with all its arguments unchanged, to the stored wx0 handler,
 * putting the session object bound at construction first.
 */
package app.callbacks2;

import android.media.MediaDrm;

import yads.ad0_2;
import yads.ln0;
import yads.wx0;

public final class DrmEventListener implements MediaDrm.OnEventListener {
    public final wx0 handler;
    public final ln0 session;

    public DrmEventListener(wx0 handler, ad0_2 session) {
        this.handler = handler;
        this.session = session;
    }

    @Override // android.media.MediaDrm.OnEventListener
    public final void onEvent(MediaDrm drm, byte[] sessionId, int event, int extra, byte[] data) {
        this.handler.a(this.session, drm, sessionId, event, extra, data);
    }
}

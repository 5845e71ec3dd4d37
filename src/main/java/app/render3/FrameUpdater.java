/*
 * Three frame tasks on a WeldaToEvent, chosen by kind. Kind 0 adds one pending frame under the
 * event's lock, posts a kind 1 updater to the render thread and requests a render. Kind 1 drains
 * the pending count, calling updateTexImage once per frame and setting frameAvailable when a
 * texture was present. Any other kind releases the event.
 */
package app.render3;

import android.graphics.SurfaceTexture;

import kotlin.jvm.functions.Function0;
import mapping.ItemKeyMapper;

public final class FrameUpdater implements Function0 {
    public final WeldaToEvent owner;
    public final int kind;

    public FrameUpdater(WeldaToEvent owner, int type) {
        this.kind = type;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                WeldaToEvent event = this.owner;
                synchronized (event) {
                    event.pendingFrames = event.pendingFrames + 1;
                }
                event.renderThread.post(new FrameUpdater(event, 1));
                event.requestRender();
                break;
            case 1:
                // Drain pending frames, flagging a frame as available whenever the texture updated.
                while (true) {
                    WeldaToEvent current = this.owner;
                    int pending;
                    // The count is read and decremented in separate locked blocks, so frames added
                    // by kind 0 during the loop are drained in the same pass.
                    synchronized (current) {
                        pending = current.pendingFrames;
                    }
                    if (pending <= 0) {
                        break;
                    }
                    ItemKeyMapper holder = current.textureHolder;
                    holder.getClass();

                    boolean res;
                    try {
                        SurfaceTexture st = (SurfaceTexture) holder.surfaceTexture;
                        if (st != null) {
                            st.updateTexImage();
                        }
                        // res is true only when a surface texture exists and updateTexImage did
                        // not throw. A RuntimeException counts as no frame, but still uses up one
                        // pending count, so the loop always ends.
                        res = ((SurfaceTexture) holder.surfaceTexture) != null;
                    } catch (RuntimeException e) {
                        res = false;
                    }
                    if (res) {
                        current.frameAvailable = true;
                    }

                    synchronized (current) {
                        current.pendingFrames = current.pendingFrames - 1;
                    }
                }
                break;
            default:
                this.owner.release();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}

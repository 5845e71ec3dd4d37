package feedback;

import android.os.Handler;
import android.os.HandlerThread;
import android.view.PixelCopy;

/**
 * Each instance starts its own HandlerThread named PixelCopyHelper. The handler runs on that
 * thread and receives the copy callback.
 */
public final class PixelCopyWaiter implements PixelCopy.OnPixelCopyFinishedListener {

    public final Handler handler;

    public PixelCopyWaiter() {
        HandlerThread thread = new HandlerThread("PixelCopyHelper");
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    // Wakes up the thread waiting on this object for the copy result.
    @Override
    public final void onPixelCopyFinished(final int copyResult) {
        // A caller must already be waiting on this object, because an earlier notify is not kept.
        synchronized (this) {
            this.notify();
        }
    }

}

package events;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

import viewstate.WeldaToEvent;

import video.PlayerEvent;
import app.video.VideoAnalyticsTracker;
import app.video.VideoPlayerViewKt;

import playback.PlayerState;

public final class ToggleNotifier extends ChangeNotifier {
    public boolean enabled;

    @Override // events.ChangeNotifier
    public final void dispatch() {
        // The flag flips before any listener runs, so each one gets the new value and enabled
        // already matches it.
        boolean z = !this.enabled;
        this.enabled = z;
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            // Every listener must be a PlayerEvent. Its kind decides how target is cast: 0 is a
            // tracker, 1 is a function, and any other kind is a PlayerState.
            PlayerEvent playerEvent = (PlayerEvent) it.next();
            int i = playerEvent.kind;
            Object obj = playerEvent.target;
            switch (i) {
                case 0:
                    VideoAnalyticsTracker.refreshPlayback((VideoAnalyticsTracker) obj, z);
                    break;
                case 1:
                    VideoPlayerViewKt.dispatchBoolean((Function1) obj, z);
                    break;
                default:
                    PlayerState playerState = (PlayerState) obj;
                    // uiState is replaced with a new object that keeps visible and takes the new
                    // flag. The snapshot is refreshed afterwards.
                    playerState.uiState = new WeldaToEvent(playerState.uiState.visible, z);
                    playerState.updateSnapshot();
                    break;
            }
        }
    }
}

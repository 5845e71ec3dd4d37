/*
 * Delivers a float player event to every listener of a PlayerEventDispatcher when invoked as a
 * Function0. Mode 0 reports a volume change, and any other mode reports a playback speed change;
 * both carry value.
 */
package app.player;

import app.coroutines7.Unit;
import kotlin.jvm.functions.Function0;

import java.util.concurrent.CopyOnWriteArrayList;

public final class FloatEventTask implements Function0 {

    public final int mode;

    public final PlayerEventDispatcher dispatcher;
    public final BaseEvent player;
    public final float value;

    public FloatEventTask(PlayerEventDispatcher playerEventDispatcher, BaseEvent basePlayer, float playbackSpeed, int i) {
        this.mode = i;
        this.dispatcher = playerEventDispatcher;
        this.player = basePlayer;
        this.value = playbackSpeed;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                // Iterating the copy-on-write list uses a snapshot, so a listener that unregisters
                // itself during its callback does not disturb the loop.
                for (PlayerListener playerListener : (CopyOnWriteArrayList<PlayerListener>) this.dispatcher.listeners) {
                    playerListener.onVolumeChanged(this.player, this.value);
                }
                return Unit.INSTANCE;
            default:
                // Non-zero modes need player to be a BasePlayer; otherwise this cast throws
                // ClassCastException before any listener is called.
                BasePlayer basePlayer = (BasePlayer) this.player;
                for (PlayerListener playerListener2 : (CopyOnWriteArrayList<PlayerListener>) this.dispatcher.listeners) {
                    playerListener2.onPlaybackSpeed(basePlayer, this.value);
                }
                return Unit.INSTANCE;
        }
    }
}

/*
 * Delivers a boolean player event to the listeners of a PlayerEventDispatcher as a Function0. Mode
 * 0 calls onPlayWhenReady, and any other mode calls onIsPlayingChanged, each with the same player
 * and value.
 */
package app.player;

import app.coroutines7.Unit;
import kotlin.jvm.functions.Function0;

import java.util.concurrent.CopyOnWriteArrayList;

public final class PlaybackListenerTask implements Function0 {

    public final int mode;

    public final PlayerEventDispatcher dispatcher;
    public final BaseEvent player;
    public final boolean value;

    public PlaybackListenerTask(PlayerEventDispatcher playerEventDispatcher, BaseEvent basePlayer, boolean playWhenReady, int i) {
        this.mode = i;
        this.dispatcher = playerEventDispatcher;
        this.player = basePlayer;
        this.value = playWhenReady;
    }

    @Override
    public final Object invoke() {
        // The mode is fixed at construction, so a task built with mode 3 always reports an
        // is-playing change.
        switch (mode) {
            case 0:
                for (PlayerListener playerListener : (CopyOnWriteArrayList<PlayerListener>) this.dispatcher.listeners) {
                    playerListener.onPlayWhenReady(this.player, this.value);
                }
                return Unit.INSTANCE;
            default:
                // Listeners are called in list order on the invoking thread, and an exception from
                // one stops the rest.
                for (PlayerListener playerListener2 : (CopyOnWriteArrayList<PlayerListener>) this.dispatcher.listeners) {
                    playerListener2.onIsPlayingChanged(this.player, this.value);
                }
                return Unit.INSTANCE;
        }
    }
}

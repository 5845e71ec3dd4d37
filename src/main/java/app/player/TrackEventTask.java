/*
 * Sends a VideoTrack event for a PlayerController to every listener of a PlayerEventDispatcher
 * when invoked. Mode 0 calls onMediaSource, and any other mode calls onMediaSourceAdded.
 */
package app.player;

import app.coroutines7.Unit;
import app.camera.PlayerController;
import kotlin.jvm.functions.Function0;
import app.player.track.VideoTrack;

import java.util.concurrent.CopyOnWriteArrayList;

public final class TrackEventTask implements Function0 {

   public final int mode;

   public final PlayerEventDispatcher dispatcher;
   public final PlayerController player;
   public final VideoTrack track;

   public TrackEventTask(PlayerEventDispatcher playerEventDispatcher, PlayerController videoTrack, VideoTrack mediaSource, int i) {
      this.mode = i;
      this.dispatcher = playerEventDispatcher;
      this.player = videoTrack;
      this.track = mediaSource;
   }

   @Override
   public final Object invoke() {
      // Mode is fixed at construction, and tasks built with mode 1 or mode 2 both report
      // onMediaSourceAdded.
      switch (mode) {
         case 0:
            // Listeners are called one after another on the invoking thread, over a snapshot of
            // the list.
            for (PlayerListener playerListener : (CopyOnWriteArrayList<PlayerListener>) this.dispatcher.listeners) {
               playerListener.onMediaSource(this.player, this.track);
            }
            return Unit.INSTANCE;
         default:
            for (PlayerListener playerListener2 : (CopyOnWriteArrayList<PlayerListener>) this.dispatcher.listeners) {
               playerListener2.onMediaSourceAdded(this.player, this.track);
            }
            return Unit.INSTANCE;
      }
   }
}

/*
 * Broadcasts one of two player notifications to the listeners of a PlayerEventDispatcher when
 * invoked. Mode 0 calls onPlaybackStateChanged, and any other mode calls onRepeatModeSet. The
 * stored PlayerController is passed where listeners take a BaseEvent, so it must be usable as one.
 */
package app.player;

import app.coroutines7.Unit;
import app.camera.PlayerController;
import kotlin.jvm.functions.Function0;

import java.util.concurrent.CopyOnWriteArrayList;

public final class RepeatModeTask implements Function0 {

   public final int mode;

   public final PlayerEventDispatcher dispatcher;
   public final PlayerController player;

   public RepeatModeTask(PlayerEventDispatcher playerEventDispatcher, PlayerController videoTrack, int i) {
      this.mode = i;
      switch (i) {
         case 1: {
            MaterialItem repeatMode = MaterialItem.OFF;
            break;
         }
         default:
            break;
      }
      this.dispatcher = playerEventDispatcher;
      this.player = videoTrack;
   }

   @Override
   public final Object invoke() {
      switch (mode) {
         case 0:
            // Mode 0 carries no extra data, and each listener just receives the player.
            for (PlayerListener playerListener : (CopyOnWriteArrayList<PlayerListener>) this.dispatcher.listeners) {
               playerListener.onPlaybackStateChanged(this.player);
            }
            return Unit.INSTANCE;
         default: {
            // The repeat mode sent is fixed at MaterialItem.ALL, whatever else is stored in this
            // task.
            MaterialItem repeatMode = MaterialItem.ALL;
            for (PlayerListener playerListener2 : (CopyOnWriteArrayList<PlayerListener>) this.dispatcher.listeners) {
               playerListener2.onRepeatModeSet(this.player, repeatMode);
            }
            return Unit.INSTANCE;
         }
      }
   }
}

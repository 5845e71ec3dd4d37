/*
 * Reports a seek to a long position as a Function0, calling onSeek with the stored player on every
 * listener of a PlayerEventDispatcher.
 */
package app.player;

import app.coroutines7.Unit;
import kotlin.jvm.functions.Function0;

import java.util.concurrent.CopyOnWriteArrayList;

public final class PositionTask implements Function0 {

   public final PlayerEventDispatcher dispatcher;
   public final BaseEvent player;
   public final long position;

   public PositionTask(PlayerEventDispatcher playerEventDispatcher, BaseEvent basePlayer, long j) {
      this.dispatcher = playerEventDispatcher;
      this.player = basePlayer;
      this.position = j;
   }

   @Override
   public final Object invoke() {
      // Listeners are visited in list order over a snapshot of the list.
      for (PlayerListener playerListener : (CopyOnWriteArrayList<PlayerListener>) this.dispatcher.listeners) {
         playerListener.onSeek(this.player, this.position);
      }
      return Unit.INSTANCE;
   }
}

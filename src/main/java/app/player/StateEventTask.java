/*
 * Broadcasts a no-argument player state event to every listener of a PlayerEventDispatcher,
 * choosing the callback by mode when invoked as a Function0. Each branch loops over a snapshot of
 * the listener list, calls one method with the stored player, and returns Unit.
 */
package app.player;

import app.coroutines7.Unit;
import kotlin.jvm.functions.Function0;

import java.util.concurrent.CopyOnWriteArrayList;

public final class StateEventTask implements Function0 {

   public final int mode;

   public final PlayerEventDispatcher dispatcher;
   public final BaseEvent player;

   public StateEventTask(PlayerEventDispatcher playerEventDispatcher, BaseEvent basePlayer, int i) {
      this.mode = i;
      this.dispatcher = playerEventDispatcher;
      this.player = basePlayer;
   }

   @Override
   public final Object invoke() {
      // Mode map: 0 pause, 1 buffering, 2 close, 3 seek start, 4 start, 5 loading, 6 reset, 7 end,
      // 8 stopped, and everything else prepared.
      switch (mode) {
         case 0:
            // No branch catches listener exceptions, so one throwing listener stops delivery to
            // the listeners after it.
            for (PlayerListener playerListener : (CopyOnWriteArrayList<PlayerListener>) this.dispatcher.listeners) {
               playerListener.onPause(this.player);
            }
            return Unit.INSTANCE;
         case 1:
            for (PlayerListener playerListener2 : (CopyOnWriteArrayList<PlayerListener>) this.dispatcher.listeners) {
               playerListener2.onBuffering(this.player);
            }
            return Unit.INSTANCE;
         case 2:
            for (PlayerListener playerListener3 : (CopyOnWriteArrayList<PlayerListener>) this.dispatcher.listeners) {
               playerListener3.onClose(this.player);
            }
            return Unit.INSTANCE;
         // onSeek with a position is sent by PositionTask, not by this branch.
         case 3:
            for (PlayerListener playerListener4 : (CopyOnWriteArrayList<PlayerListener>) this.dispatcher.listeners) {
               playerListener4.onSeekStart(this.player);
            }
            return Unit.INSTANCE;
         case 4:
            for (PlayerListener playerListener5 : (CopyOnWriteArrayList<PlayerListener>) this.dispatcher.listeners) {
               playerListener5.onStart(this.player);
            }
            return Unit.INSTANCE;
         case 5:
            for (PlayerListener playerListener6 : (CopyOnWriteArrayList<PlayerListener>) this.dispatcher.listeners) {
               playerListener6.onLoading(this.player);
            }
            return Unit.INSTANCE;
         case 6:
            for (PlayerListener playerListener7 : (CopyOnWriteArrayList<PlayerListener>) this.dispatcher.listeners) {
               playerListener7.onReset(this.player);
            }
            return Unit.INSTANCE;
         case 7:
            for (PlayerListener playerListener8 : (CopyOnWriteArrayList<PlayerListener>) this.dispatcher.listeners) {
               playerListener8.onEnd(this.player);
            }
            return Unit.INSTANCE;
         // Mode 8 reports onStopped, separate from mode 7's onEnd and mode 2's onClose.
         case 8:
            for (PlayerListener playerListener9 : (CopyOnWriteArrayList<PlayerListener>) this.dispatcher.listeners) {
               playerListener9.onStopped(this.player);
            }
            return Unit.INSTANCE;
         // The default catches 9 and any out-of-range value, so a mode of -1 or 42 also reports
         // onPrepared.
         default:
            for (PlayerListener playerListener10 : (CopyOnWriteArrayList<PlayerListener>) this.dispatcher.listeners) {
               playerListener10.onPrepared(this.player);
            }
            return Unit.INSTANCE;
      }
   }
}

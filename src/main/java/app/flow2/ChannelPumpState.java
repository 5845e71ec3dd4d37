package app.flow2;

import app.util3.AppUtils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Продолжение suspend-функции {@link AppUtils#logRequest}.
 */
public final class ChannelPumpState extends ContinuationImpl {

   /**
    * Kept here so it survives across suspension points.
    */
   public StringBuilder builder;
   /** Владелец логики приостановки/возобновления. */
   public ButtonState owner;
   /** Текущий смещение логики в state machine. */
   public int label;
   /** Результат предыдущего под-вызова state machine. */
   public Object result;

   /**
    * Через State Machine вызывает внутреннюю suspend-логику.
    */
   public Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit marks this object as resuming, so logRequest reuses it and its label instead
      // of allocating a new one.
      this.label |= Integer.MIN_VALUE;

      // On resume, logRequest reads its state from this object's fields, not from the null
      // arguments.
      return AppUtils.logRequest(null, null, this);
   }

   public ChannelPumpState(Continuation completion) {
      super(completion);
   }
}

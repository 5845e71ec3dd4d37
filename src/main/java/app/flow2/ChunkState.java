package app.flow2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Продолжение suspend-функции {@link EventSource#logCall}.
 */
public final class ChunkState extends ContinuationImpl {

   /** Результат предыдущего под-вызова state machine. */
   public Object result;
   /** Текущий смещение логики в state machine. */
   public int label;

   /**
    * Через State Machine вызывает внутреннюю suspend-логику.
    */
   public Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit marks a resume, so logCall continues with this object at its saved label.
      this.label |= Integer.MIN_VALUE;

      // On resume logCall reads its state from this object, not from the null arguments.
      return EventSource.logCall(null, null, null, null, null, this);
   }

   public ChunkState(Continuation completion) {
      super(completion);
   }
}

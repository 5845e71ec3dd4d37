package app.flow2;

import io.ktor.utils.io.t_2;

import app.content.ButtonText;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Продолжение suspend-функции {@link EventSource#copyContent}.
 */
public final class BodyWriteState extends ContinuationImpl {

   public t_2 channel;
   /** Результат предыдущего под-вызова state machine. */
   public Object result;
   /** Текущий смещение логики в state machine. */
   public int label;
   public t_2 writer;
   public ButtonText source;

   /**
    * Через State Machine вызывает внутреннюю suspend-логику.
    */
   public Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit marks a resume, so copyContent reuses this object and its label.
      this.label |= Integer.MIN_VALUE;

      // All arguments are null; on resume copyContent reads channel, writer and source from this
      // object.
      return EventSource.copyContent(null, null, null, null, null, this);
   }

   public BodyWriteState(Continuation completion) {
      super(completion);
   }
}

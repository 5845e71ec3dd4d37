package app.flow2;

import app.call.ClientCall;

import io.ktor.utils.io.t_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Продолжение suspend-функции {@link EventSource#logResponse}.
 */
public final class ResponseState extends ContinuationImpl {

   public ClientCall input;
   /** Результат предыдущего под-вызова state machine. */
   public Object result;
   /** Текущий смещение логики в state machine. */
   public int label;
   public t_2 channel;

   /**
    * Через State Machine вызывает внутреннюю suspend-логику.
    */
   public Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit marks a resume, so logResponse continues from the saved label with this
      // object.
      this.label |= Integer.MIN_VALUE;

      // All arguments are null; on resume logResponse reads input and channel from this object.
      return EventSource.logResponse(null, null, null, null, null, this);
   }

   public ResponseState(Continuation completion) {
      super(completion);
   }
}

package app.flow2;

import app.call.ClientCall;

import java.nio.charset.Charset;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Продолжение suspend-функции {@link EventSource#logRequestBody}.
 */
public final class FormParseState extends ContinuationImpl {

   public List fields;
   public List parts;
   /**
    * Boxed and nullable, unlike the primitive length below; check before unboxing.
    */
   public Long contentLength;
   /** Результат предыдущего под-вызова state machine. */
   public Object result;
   /** Текущий смещение логики в state machine. */
   public int label;
   /** Кодировка тела для декодирования. */
   public Charset charset;
   public ClientCall input;
   public long length;

   /**
    * Через State Machine вызывает внутреннюю suspend-логику.
    */
   public Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit marks a resume, so logRequestBody reuses this object and its label.
      this.label |= Integer.MIN_VALUE;

      // All arguments are null; on resume logRequestBody reads its state from this object.
      return EventSource.logRequestBody(null, null, null, null, this);
   }

   public FormParseState(Continuation completion) {
      super(completion);
   }
}

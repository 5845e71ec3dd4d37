package app.flow2;

import app.buffer.BodyBuffer;

import io.ktor.utils.io.m;
import io.ktor.utils.io.t_2;

import java.nio.charset.Charset;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Продолжение suspend-функции {@link EventSource#readText}.
 */
public final class BodyReadState extends ContinuationImpl {

   public BodyBuffer buffer;
   public t_2 input;
   /**
    * Boxed, so it may be null; readers must check before unboxing.
    */
   public Long contentLength;
   /** Кодировка тела для декодирования. */
   public Charset charset;
   public byte[] bytes;
   public m output;
   public int count;
   public int total;
   /** Результат предыдущего под-вызова state machine. */
   public Object result;
   /** Текущий смещение логики в state machine. */
   public int label;

   /**
    * Через State Machine вызывает внутреннюю suspend-логику.
    */
   public Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit marks a resume, so readText reuses this object and continues from its saved
      // label.
      this.label |= Integer.MIN_VALUE;

      // All arguments are null; on resume readText takes buffer, input, charset and counters from
      // this object.
      return EventSource.readText(null, null, null, null, null, this);
   }

   public BodyReadState(Continuation completion) {
      super(completion);
   }
}

package app.flow2;

import app.util3.AppUtils;

import java.nio.charset.Charset;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Продолжение suspend-функции {@link AppUtils#logBody}.
 */
public final class CharsetDecodeState extends ContinuationImpl {

   public StringBuilder builder;
   /** Кодировка тела для декодирования. */
   public Charset charset;
   /** Результат предыдущего под-вызова state machine. */
   public Object result;
   /** Текущий смещение логики в state machine. */
   public int label;

   /**
    * Через State Machine вызывает внутреннюю suspend-логику.
    */
   public Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit marks a resume, so logBody reuses this object and continues at its saved
      // label.
      this.label |= Integer.MIN_VALUE;

      // All arguments are null; on resume logBody reads builder and charset from this object.
      return AppUtils.logBody(null, null, null, this);
   }

   public CharsetDecodeState(Continuation completion) {
      super(completion);
   }
}

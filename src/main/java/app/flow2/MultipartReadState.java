package app.flow2;

import app.http2.Headers;

import app.http2.IngredientsBlock;

import app.content.ButtonText;

import java.nio.charset.Charset;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Продолжение suspend-функции {@link EventSource#logContent}.
 */
public final class MultipartReadState extends ContinuationImpl {

   public List fields;
   public List parts;
   /**
    * Boxed, so it may be null; unboxing without a check throws NullPointerException.
    */
   public Long contentLength;
   public IngredientsBlock part;
   public Headers headers;
   /** Результат предыдущего под-вызова state machine. */
   public Object result;
   /** Текущий смещение логики в state machine. */
   public int label;
   public ButtonText source;
   /** Кодировка тела для декодирования. */
   public Charset charset;

   /**
    * Через State Machine вызывает внутреннюю suspend-логику.
    */
   public Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit marks a resume, so logContent reuses this object and continues at its saved
      // label.
      this.label |= Integer.MIN_VALUE;

      // All arguments are null; on resume logContent reads fields, parts, headers and charset from
      // this object.
      return EventSource.logContent(null, null, null, null, null, null, null, this);
   }

   public MultipartReadState(Continuation completion) {
      super(completion);
   }
}

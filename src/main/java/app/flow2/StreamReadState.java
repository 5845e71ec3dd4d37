package app.flow2;

import app.util3.AppUtils2;

import kotlin.coroutines.Continuation;

import io.ktor.utils.io.m;

import app.content.ButtonText;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Продолжение suspend-функции {@link AppUtils2#writeSourceToChannel}.
 */
public final class StreamReadState extends ContinuationImpl {

   public ButtonText source;
   /**
    * Channel and source are kept on this object so they survive suspension.
    */
   public m channel;
   /** Результат предыдущего под-вызова state machine. */
   public Object result;
   /** Текущий смещение логики в state machine. */
   public int label;

   /**
    * Через State Machine вызывает внутреннюю suspend-логику.
    */
   public Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit marks a resume, so writeSourceToChannel reuses this object and its label.
      this.label |= Integer.MIN_VALUE;

      // All arguments are null; on resume the callee reads source and channel from this object.
      return AppUtils2.writeSourceToChannel(null, null, this);
   }

   public StreamReadState(Continuation completion) {
      super(completion);
   }
}

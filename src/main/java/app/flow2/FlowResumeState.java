package app.flow2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Продолжение suspend-функции {@link ButtonState#close}.
 */
public final class FlowResumeState extends ContinuationImpl {

   /** Текущий смещение логики в state machine. */
   public int label;
   /** Результат предыдущего под-вызова state machine. */
   public Object result;
   /** Владелец логики приостановки/возобновления. */
   public final ButtonState owner;

   /**
    * Создаёт продолжение для возобновления coroutine-логики.
    */
   public FlowResumeState(ButtonState owner, ContinuationImpl continuation) {
      // The given continuation is resumed once close finishes.
      super(continuation);

      this.owner = owner;
   }

   /**
    * Через State Machine вызывает внутреннюю suspend-логику.
    */
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit tells close it is being resumed with this object, so it reuses it and
      // its saved label rather than making a new one.
      this.label |= Integer.MIN_VALUE;

      // close takes its progress from this object; the result stored above is what the suspended
      // step produced.
      return owner.close(this);
   }
}

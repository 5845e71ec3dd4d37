package app.flow2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Продолжение suspend-функции {@link ButtonState#logMessage}.
 */
public final class ParseStepState extends ContinuationImpl {

   public String key;
   /** Текущий смещение логики в state machine. */
   public int label;
   /** Владелец логики приостановки/возобновления. */
   public final ButtonState owner;
   /** Результат предыдущего под-вызова state machine. */
   public Object value;

   /**
    * The given continuation receives the final result of logMessage.
    */
   public ParseStepState(ButtonState owner, ContinuationImpl continuation) {
      super(continuation);

      this.owner = owner;
   }

   /**
    * Через State Machine вызывает внутреннюю suspend-логику.
    */
   public final Object invokeSuspend(Object value) {
      this.value = value;
      // The sign bit marks a resume, so logMessage continues from the saved label with this
      // object.
      this.label |= Integer.MIN_VALUE;

      // The null argument is not used on resume; the saved key field carries the state.
      return owner.logMessage(null, this);
   }
}

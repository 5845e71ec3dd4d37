package app.flow2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Продолжение suspend-функции {@link ButtonState#logException}.
 */
public final class FetchStepState extends ContinuationImpl {

   public String url;
   /** Владелец логики приостановки/возобновления. */
   public final ButtonState owner;
   /** Результат предыдущего под-вызова state machine. */
   public Object value;
   /** Текущий смещение логики в state machine. */
   public int label;

   /**
    * Создаёт продолжение для возобновления coroutine-логики.
    */
   public FetchStepState(ButtonState owner, ContinuationImpl continuation) {
      // The given continuation is resumed when logException completes.
      super(continuation);

      this.owner = owner;
   }

   /**
    * Через State Machine вызывает внутреннюю suspend-логику.
    */
   public final Object invokeSuspend(Object value) {
      this.value = value;
      // The sign bit marks a resume, so logException continues at the saved label with this
      // object.
      this.label |= Integer.MIN_VALUE;

      // The null argument is not read on resume; the saved url field is.
      return owner.logException(null, this);
   }
}

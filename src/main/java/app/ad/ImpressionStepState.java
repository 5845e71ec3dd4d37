package app.ad;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ru.x5.media.data.datasource.local.AdPixels;
import ru.x5.media.domain.impression.ImpressionDedupState;
import ru.x5.media.presentation.ui.banner.BannerController;

/**
 * Продолжение suspend-функции {@link BannerController#sendRenderPixel}.
 */
public final class ImpressionStepState extends ContinuationImpl {

   public AdPixels pixels;
   public int label;
   public ImpressionDedupState dedupState;
   /** Результат предыдущего под-вызова state machine. */
   public Object result;
   public final BannerController controller;
   /** Текущий смещение логики в state machine. */
   public int flags;

   public ImpressionStepState(BannerController controller, ContinuationImpl completion) {
      super(completion);

      this.controller = controller;
   }

   /**
    * Через State Machine вызывает внутреннюю suspend-логику.
    */
   public Object invokeSuspend(Object $result) {
      this.result = $result;
      // Here the sign bit goes into flags, not label; sendRenderPixel checks this field to detect
      // a resume.
      this.flags |= Integer.MIN_VALUE;

      // All arguments are null; on resume sendRenderPixel reads pixels and dedupState from this
      // object.
      return controller.sendRenderPixel(null, null, null, this);
   }
}

/*
 * Runs one ad click action chosen by kind. Kind 0 passes the slot id to the model's event listener
 * and returns Unit. Any other kind returns the result of BannerController.notifyTechClicked.
 */
package app.ad;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.x5.media.ad.AdEventListener;
import ru.x5.media.ad.AdModel;
import ru.x5.media.presentation.ui.banner.BannerController;

public final class AdEventAction implements Function0 {
   public final int elvis;
   public final String message;
   public final AdModel value;

   public final Object invoke() {
      int i = this.elvis;
      AdModel videoAdModel = this.value;
      String str = this.message;
      switch (i) {

         default:
            return BannerController.notifyTechClicked(videoAdModel, str);
         case 0:
            AdEventListener eventListener = videoAdModel.getEventListener();
            // A model without a listener is skipped silently, and Unit is still returned.
            if (eventListener != null) {
               eventListener.onClicked(str);
            }
            return Unit.INSTANCE;
      }
   }

   /**
    * Kind comes last here but is the first value invoke reads.
    */
   public AdEventAction(AdModel model, String slotId, int kind) {
      this.elvis = kind;
      this.value = model;
      this.message = slotId;
   }
}

/*
 * Stores a modifier, an icon int, a click action, and the changed and defaults flags. On invoke
 * with a Composer and an Integer of flags, it calls PhotoUploadKt.ActionButtonEntry when factory
 * is 0 or CommentsButtonKt.CommentsButtonEntry for any other value.
 */
package app.ui.card;

import app.ui.card.CommentsButtonKt;

import kotlin.jvm.functions.Function0;

public final class ClickerFunction implements kotlin.jvm.functions.Function2 {
   public final int factory;
   public final androidx.compose.ui.Modifier $modifier;
   public final int $icon;
   public final Function0 $onClick;
   public final int $$changed;
   public final int $$default;

   /**
    * factory comes last from the caller and selects the target in invoke; the remaining fields
    * reach either target in the same order.
    */
   public ClickerFunction(androidx.compose.ui.Modifier modifier, int icon, Function0 onClick, int changed, int defaults, int factory) {
      this.factory = factory;
      this.$modifier = modifier;
      this.$icon = icon;
      this.$onClick = onClick;
      this.$$changed = changed;
      this.$$default = defaults;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch (this.factory) {
         case 0:
            {
               androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) first;
               int flags = (Integer) second;
               return PhotoUploadKt.ActionButtonEntry(this.$modifier, this.$icon, this.$onClick, this.$$changed, this.$$default, composer, flags);
            }
         default:
            {
               androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) first;
               int flags = (Integer) second;
               return CommentsButtonKt.CommentsButtonEntry(this.$modifier, this.$icon, this.$onClick, this.$$changed, this.$$default, composer, flags);
            }
      }
   }
}

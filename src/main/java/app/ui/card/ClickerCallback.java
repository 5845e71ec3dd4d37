/*
 * Stores a set of composable arguments and adapts them to a two-argument callback of a Composer
 * and an Integer of flags. invoke unpacks those two arguments and passes them, together with the
 * stored fields, to FavoriteButtonKt.FavoriteButtonEntry or ErrorScreenKt.ErrorScreen, depending
 * on factory.
 */
package app.ui.card;

import app.components.ErrorScreenKt;

import kotlin.jvm.functions.Function0;

/**
 * $onClick holds an Function0 when the first constructor is used (factory 0) and a String message when
 * the second is used (factory 1). factory is final and set only by these constructors, so the cast
 * in invoke always matches.
 */
public final class ClickerCallback implements kotlin.jvm.functions.Function2 {
   public final int factory;
   public final androidx.compose.ui.Modifier $modifier;
   public final boolean $filled;
   public final int $iconTint;
   public final Object $onClick;
   public final int $$changed;
   public final int $$default;

   public ClickerCallback(int $iconTint, int $$changed, int $$default, Function0 $onClick, androidx.compose.ui.Modifier $modifier, boolean $filled) {
      this.factory = 0;
      this.$modifier = $modifier;
      this.$filled = $filled;
      this.$iconTint = $iconTint;
      this.$onClick = $onClick;
      this.$$changed = $$changed;
      this.$$default = $$default;
   }

   /**
    * The argument order differs from the first constructor; the message is stored in $onClick and
    * reaches ErrorScreen as its third argument.
    */
   public ClickerCallback(androidx.compose.ui.Modifier $modifier, int $iconTint, String $onClick, boolean $filled, int $$changed, int $$default) {
      this.factory = 1;
      this.$modifier = $modifier;
      this.$iconTint = $iconTint;
      this.$onClick = $onClick;
      this.$filled = $filled;
      this.$$changed = $$changed;
      this.$$default = $$default;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      // default covers every non-zero factory, so only 0 reaches FavoriteButtonEntry.
      switch (this.factory) {
         case 0:
            {
               Function0 onClick = (Function0) this.$onClick;
               androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) first;
               // Unboxing the flags Integer throws NullPointerException if it is null.
               int flags = (Integer) second;
               return FavoriteButtonKt.FavoriteButtonEntry(this.$modifier, this.$filled, this.$iconTint, onClick, this.$$changed, this.$$default, composer, flags);
            }
         default:
            {
               String message = (String) this.$onClick;
               androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) first;
               int flags = (Integer) second;
               return ErrorScreenKt.ErrorScreen(this.$modifier, this.$iconTint, message, this.$filled, this.$$changed, this.$$default, composer, flags);
            }
      }
   }
}

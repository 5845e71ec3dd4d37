package app.ui.card;

import app.components.ErrorScreenKt;

import mp.a_2;

/**
 * $onClick holds an a_2 when the first constructor is used (factory 0) and a String message when
 * the second is used (factory 1). factory is final and set only by these constructors, so the cast
 * in invoke always matches.
 */
public final class ClickerCallback implements mp.f_2 {
   public final int factory;
   public final x1.q_2 $modifier;
   public final boolean $filled;
   public final int $iconTint;
   public final Object $onClick;
   public final int $$changed;
   public final int $$default;

   public ClickerCallback(int $iconTint, int $$changed, int $$default, a_2 $onClick, x1.q_2 $modifier, boolean $filled) {
      this.factory = 0;
      this.$modifier = $modifier;
      this.$filled = $filled;
      this.$iconTint = $iconTint;
      this.$onClick = $onClick;
      this.$$changed = $$changed;
      this.$$default = $$default;
   }

   /**
    * The parameter order differs from the first constructor. $iconTint and $filled become
    * ErrorScreen's int and boolean arguments.
    */
   public ClickerCallback(x1.q_2 $modifier, int $iconTint, String $onClick, boolean $filled, int $$changed, int $$default) {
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
      switch (this.factory) {
         case 0:
            {
               a_2 onClick = (a_2) this.$onClick;
               j1.p_2 composer = (j1.p_2) first;
               int flags = (Integer) second;
               return FavoriteButtonKt.FavoriteButtonEntry(this.$modifier, this.$filled, this.$iconTint, onClick, this.$$changed, this.$$default, composer, flags);
            }
         default:
            {
               String message = (String) this.$onClick;
               j1.p_2 composer = (j1.p_2) first;
               int flags = (Integer) second;
               return ErrorScreenKt.ErrorScreen(this.$modifier, this.$iconTint, message, this.$filled, this.$$changed, this.$$default, composer, flags);
            }
      }
   }
}

package app.ui.card;

import app.ui.card.CommentsButtonKt;

import mp.a_2;

/**
 * Holds the arguments of one call so that invoke(composer, flags) can repeat it. Factory 0 targets
 * PhotoUploadKt, and every other value targets CommentsButtonKt, with the same fields in the same
 * order.
 */
public final class ClickerFunction implements mp.f_2 {
   public final int factory;
   public final x1.q_2 $modifier;
   public final int $icon;
   public final a_2 $onClick;
   public final int $$changed;
   public final int $$default;

   public ClickerFunction(x1.q_2 modifier, int icon, a_2 onClick, int changed, int defaults, int factory) {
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
               j1.p_2 composer = (j1.p_2) first;
               int flags = (Integer) second;
               return PhotoUploadKt.ActionButtonEntry(this.$modifier, this.$icon, this.$onClick, this.$$changed, this.$$default, composer, flags);
            }
         default:
            {
               j1.p_2 composer = (j1.p_2) first;
               int flags = (Integer) second;
               return CommentsButtonKt.CommentsButtonEntry(this.$modifier, this.$icon, this.$onClick, this.$$changed, this.$$default, composer, flags);
            }
      }
   }
}

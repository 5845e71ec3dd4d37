/*
 * Routes a three-argument callback to one of thirty paths, chosen by the index fixed at
 * construction. Most cases treat the arguments as a scope or modifier, a Composer and an Integer
 * of flags, and forward them to a content function in another class. Cases 17 and 18 instead pass
 * an Integer, a String and a Boolean to handleSelection. Case 25 is handled inline and returns a
 * modifier carrying a remembered draw action. Argument types are checked only by the casts in each
 * case, so a wrong type for the chosen index fails with ClassCastException.
 */
package app.ui.card;

import app.allergen.BottomSheetView;

import app.cards2.CardComposables;

import app.checkout.CheckoutScreen;

import app.compose.ui.ComposeCache;
import app.compose.ui.MarketingHeader;

import app.drawing.ColorDrawLambda;

import app.food4.FoodScreenKt;
import app.food4.ListSectionsKt;

import app.journal.magazine.MagazineComposables;
import app.journal.magazine.MagazineListComposables;

import app.news.navigation.NewsNavigationSingletons;

import app.profile.privacy.PrivacyScreenComposables;

import app.recipe3.ComposableSingletons;
import app.recipe3.CookingModeSheets;

import app.search.selector.SearchSelectorComposables;

import app.sheets.SheetColumns;

import app.subscriptions.ui.SubscriptionsScreenSingletons;

import app.theme.ThemeScreen;

import app.toolbar.ToolbarActions;

import app.ui.screens.ItemComposables;
import app.ui.screens.PreviewComposables;

import app.coroutines2.i1_2;
import app.coroutines2.j1_2;

import app.ui.g6_2;

import devtools.DevToolsButtons;
import devtools.DevToolsScreen;

import preferences.storage.j_2;

import app.ui.core.d0_2;
import app.ui.core.k2_2;
import app.ui.core.w_2;
import app.ui.core.y1_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import main.ui.AuthorProfileKt;

public final class SwitchDispatcher implements kotlin.jvm.functions.Function3 {
   /**
    * The index is read on every invoke; 29 or any other value outside 0 to 28, negative ones
    * included, falls to the default branch.
    */
   public final int index;

   public SwitchDispatcher(int index) {
      this.index = index;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      switch (index) {
         case 0:
            return ClickableCardViews.boxContent((w_2) first, (androidx.compose.runtime.Composer) second, (Integer) third);
         case 1:
            // Instead of calling a static function, this case fetches a stored three-argument
            // function from FavoriteButtons.INSTANCE and invokes it with the same arguments.
            return FavoriteButtons.INSTANCE.getButtonContent().invoke((w_2) first, (androidx.compose.runtime.Composer) second, (Integer) third);
         case 2:
            return PrivacyScreenComposables.entryContent((j_2) first, (androidx.compose.runtime.Composer) second, (Integer) third);
         case 3:
            return CheckoutScreen.entryContent((j_2) first, (androidx.compose.runtime.Composer) second, (Integer) third);
         case 4:
            return DevToolsScreen.entryContent((j_2) first, (androidx.compose.runtime.Composer) second, (Integer) third);
         case 5:
            return DevToolsButtons.actionRow((k2_2) first, (androidx.compose.runtime.Composer) second, (Integer) third);
         case 6:
            return DevToolsButtons.actionRowVariant((k2_2) first, (androidx.compose.runtime.Composer) second, (Integer) third);
         case 7:
            return DevToolsButtons.actionRowExtra((k2_2) first, (androidx.compose.runtime.Composer) second, (Integer) third);
         case 8:
            return ComposeCache.boxContent((w_2) first, (androidx.compose.runtime.Composer) second, (Integer) third);
         case 9:
            // Cases 9 and 10 take a Modifier as the first argument in place of a scope.
            return MarketingHeader.headerContent((androidx.compose.ui.Modifier) first, (androidx.compose.runtime.Composer) second, (Integer) third);
         case 10:
            return AuthorProfileKt.profileContent((androidx.compose.ui.Modifier) first, (androidx.compose.runtime.Composer) second, (Integer) third);
         case 11:
            return ThemeScreen.paddedContent((y1_2) first, (androidx.compose.runtime.Composer) second, (Integer) third);
         case 12:
            return ItemComposables.itemContent((androidx.compose.foundation.lazy.LazyItemScope) first, (androidx.compose.runtime.Composer) second, (Integer) third);
         case 13:
            return ItemComposables.trailingItemContent((androidx.compose.foundation.lazy.LazyItemScope) first, (androidx.compose.runtime.Composer) second, (Integer) third);
         case 14:
            return PreviewComposables.previewContent((g6_2) first, (androidx.compose.runtime.Composer) second, (Integer) third);
         case 15:
            return CookingModeSheets.columnContent((d0_2) first, (androidx.compose.runtime.Composer) second, (Integer) third);
         case 16:
            return ComposableSingletons.entryContent((j_2) first, (androidx.compose.runtime.Composer) second, (Integer) third);
         case 17:
            // This is not a composable call: the three arguments are cast to Integer, String and
            // Boolean.
            return ListSectionsKt.handleSelection((Integer) first, (String) second, (Boolean) third);
         case 18:
            return FoodScreenKt.handleSelection((Integer) first, (String) second, (Boolean) third);
         case 19:
            return MagazineComposables.entryContent((j_2) first, (androidx.compose.runtime.Composer) second, (Integer) third);
         case 20:
            return MagazineListComposables.entryContent((j_2) first, (androidx.compose.runtime.Composer) second, (Integer) third);
         case 21:
            return NewsNavigationSingletons.entryContent((j_2) first, (androidx.compose.runtime.Composer) second, (Integer) third);
         case 22:
            return SubscriptionsScreenSingletons.entryContent((j_2) first, (androidx.compose.runtime.Composer) second, (Integer) third);
         case 23:
            return BottomSheetView.columnContent((d0_2) first, (androidx.compose.runtime.Composer) second, (Integer) third);
         case 24:
            return SearchSelectorComposables.showSelectorScreen((j_2) first, (androidx.compose.runtime.Composer) second, (Integer) third);
         case 25:
            {
               androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) first;
               androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) second;
               ((Integer) third).getClass();
               ComposerImpl composerImpl = (ComposerImpl) composer;
               // The replace group keeps this case's remembered slot in a group of its own, so
               // rememberedValue reads line up across compositions.
               composerImpl.startReplaceGroup(-2126899193);
               // The long is field a of the value consumed from composition local j1_2.a, so this
               // case is read again whenever that local changes.
               long color = ((i1_2) composerImpl.consume(j1_2.a)).a;
               boolean colorChanged = composerImpl.changed(color);
               Object remembered = composerImpl.rememberedValue();
               // Rebuild the draw action only when the color changes.
               if (colorChanged || remembered == Composer.Companion.getEmpty()) {
                  remembered = new ColorDrawLambda(color, 3);
                  composerImpl.updateRememberedValue(remembered);
               }
               kotlin.jvm.functions.Function1 drawAction = (kotlin.jvm.functions.Function1) remembered;
               // The draw action is wrapped by b2.i_2.e on Modifier.Companion and combined with
               // the incoming modifier through f; that modifier is the return value, not Unit.
               androidx.compose.ui.Modifier result = modifier.f(b2.i_2.e(androidx.compose.ui.Modifier.Companion, drawAction));
               composerImpl.endReplaceGroup();
               return result;
            }
         case 26:
            return ToolbarActions.actionRow((k2_2) first, (androidx.compose.runtime.Composer) second, (Integer) third);
         case 27:
            return CardComposables.itemContent((androidx.compose.foundation.lazy.LazyItemScope) first, (androidx.compose.runtime.Composer) second, (Integer) third);
         case 28:
            return CardComposables.boxContent((w_2) first, (androidx.compose.runtime.Composer) second, (Integer) third);
         // Catches index 29 and every other value not listed above.
         default:
            return SheetColumns.columnContent((d0_2) first, (androidx.compose.runtime.Composer) second, (Integer) third);
      }
   }
}

/*
 * Emits a layout node holding, in order, a decrease button surface, a card whose content lambda is
 * built from loading and count, and an increase button surface. clickerButtonsContent records
 * per-argument change state in dirty, resolves defaulted arguments, and then either emits the node
 * with its three children or skips to the group end. When its restart scope is invalidated, the
 * registered lambda calls restartClickerButtons, which goes through restartClickerButtonsBody back
 * into clickerButtonsContent. clickerValueText, reachable through clickerValue, draws a box
 * holding either an element in the theme's progress color while loading or the count as text; the
 * two default callbacks only return Unit.
 */
package app.ui.card;

import app.compose.ui.ButtonSurface;
import app.compose.ui.CardSurface;

import app.ui.clicker.ValueContentLambda;

import app.ui.components3.StyledTextKt;

import app.ui.u4_2;

import app.ui.core.h2_2;
import app.ui.core.j2_2;
import app.ui.core.n2_2;
import app.ui.core.t_2;
import app.ui.core.x_2;

import androidx.compose.runtime.ScopeUpdateScope;
import app.core.j_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;

import kotlin.jvm.functions.Function0;

import ui2.AppTheme;

import app.compose.runtime.o0_2;

import kotlin.Unit;

public abstract class ClickerButtonsKt {
   /**
    * Returns Unit.INSTANCE with no side effect, by way of defaultOnIncreaseBody; defaultOnDecrease
    * below does the same.
    */
   public static Unit defaultOnIncrease() {
      return defaultOnIncreaseBody();
   }

   /**
    * Public forwarder to clickerValueText; all four arguments pass through unchanged.
    */
   public static Unit clickerValue(boolean loading, int count, androidx.compose.runtime.Composer composer, int changed) {
      return clickerValueText(loading, count, composer, changed);
   }

   /**
    * Target of the restart lambda registered in clickerButtonsContent; the last int reaches
    * restartClickerButtonsBody, which does not pass it on.
    */
   public static Unit restartClickerButtons(androidx.compose.ui.Modifier modifier, int count, Function0 onIncrease, Function0 onDecrease, boolean increaseEnabled,
         boolean decreaseEnabled, boolean loading, int changed, int defaults, androidx.compose.runtime.Composer composer, int ignored) {
      return restartClickerButtonsBody(modifier, count, onIncrease, onDecrease, increaseEnabled, decreaseEnabled, loading, changed,
            defaults, composer, ignored);
   }

   public static Unit defaultOnDecrease() {
      return defaultOnDecreaseBody();
   }

   /**
    * changed carries three bits per parameter starting at bit 1 (modifier at 6, count at 0x30,
    * onIncrease at 0x180, and so on up to loading at 0x180000), while defaults has one bit per
    * parameter in declaration order: 1 for modifier, then 4 for onIncrease through 0x40 for
    * loading. Bit 2 of defaults is never tested, so count always comes from the caller.
    */
   public static final void clickerButtonsContent(androidx.compose.ui.Modifier modifier, int count, Function0 onIncrease, Function0 onDecrease, boolean increaseEnabled,
         boolean decreaseEnabled, boolean loading, androidx.compose.runtime.Composer composer, int changed, int defaults) {
      int dirty = changed;
      ComposerImpl composerImpl = (ComposerImpl) composer;
      composerImpl.startRestartGroup(10014001);
      // Record which arguments are defaulted or changed since the last composition.
      int modifierDefault = defaults & 1;
      // If the caller left the slot unsettled, composer.changed picks 4 for a modifier that
      // differs from last time or 2 for an equal one; a defaulted argument gets both bits, 6.
      if (modifierDefault != 0) {
         dirty = changed | 6;
      } else if ((changed & 6) == 0) {
         dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
      }
      // count has no default branch; for example, count going from 3 to 4 sets 32, while staying
      // at 3 sets 16.
      if ((changed & 0x30) == 0) {
         dirty |= composerImpl.changed(count) ? 32 : 16;
      }
      int onIncreaseDefault = defaults & 4;
      Function0 increaseAction;
      if (onIncreaseDefault != 0) {
         dirty |= 0x180;
         increaseAction = onIncrease;
      } else if ((changed & 0x180) == 0) {
         increaseAction = onIncrease;
         dirty |= composerImpl.changedInstance(onIncrease) ? 256 : 128;
      } else {
         increaseAction = onIncrease;
      }
      int onDecreaseDefault = defaults & 8;
      Function0 decreaseAction;
      if (onDecreaseDefault != 0) {
         dirty |= 0xc00;
         decreaseAction = onDecrease;
      } else if ((changed & 0xc00) == 0) {
         decreaseAction = onDecrease;
         dirty |= composerImpl.changedInstance(onDecrease) ? 2048 : 1024;
      } else {
         decreaseAction = onDecrease;
      }
      int increaseEnabledDefault = defaults & 0x10;
      if (increaseEnabledDefault != 0) {
         dirty |= 0x6000;
      } else if ((changed & 0x6000) == 0) {
         dirty |= composerImpl.changed(increaseEnabled) ? 16384 : 8192;
      }
      int decreaseEnabledDefault = defaults & 0x20;
      if (decreaseEnabledDefault != 0) {
         dirty |= 0x30000;
      } else if ((0x30000 & changed) == 0) {
         dirty |= composerImpl.changed(decreaseEnabled) ? 131072 : 65536;
      }
      int loadingDefault = defaults & 0x40;
      if (loadingDefault != 0) {
         dirty |= 0x180000;
      } else if ((0x180000 & changed) == 0) {
         dirty |= composerImpl.changed(loading) ? 1048576 : 524288;
      }
      androidx.compose.ui.Modifier actualModifier;
      // 599186 is 0x92492, the mask minus bit 0, so the body is skipped only when bit 0 of dirty
      // is clear, the low bit of each of the seven slots (2, 16, 128, 1024, 8192, 65536, 524288)
      // is set, as both the unchanged code 2 and the defaulted code 6 do, and the composer is
      // skipping. A single changed argument, such as count giving 32 instead of 16, leaves bit 4
      // clear and forces the body to run.
      if (((dirty & 0x92493) != 599186 || !composerImpl.getSkipping())) {
         androidx.compose.ui.Modifier emptyModifier = androidx.compose.ui.Modifier.Companion;
         if (modifierDefault != 0) {
            actualModifier = emptyModifier;
         } else {
            actualModifier = modifier;
         }
         // Omitted actions become lz.g_2(4) and lz.g_2(5). Each one is built and passed to p0 only
         // when P() returns the Composer.Companion.getEmpty() marker; otherwise the object P() returned is used.
         j1.g_2 emptySlot = Composer.Companion.getEmpty();
         // Each defaulted callback takes its own remembered slot, increase before decrease, so the
         // object built on the first composition is reused on later passes.
         if (onIncreaseDefault != 0) {
            Object remembered = composerImpl.rememberedValue();
            if (remembered == emptySlot) {
               remembered = new lz.g_2(4);
               composerImpl.updateRememberedValue(remembered);
            }
            increaseAction = (Function0) remembered;
         }
         if (onDecreaseDefault != 0) {
            Object remembered = composerImpl.rememberedValue();
            if (remembered == emptySlot) {
               remembered = new lz.g_2(5);
               composerImpl.updateRememberedValue(remembered);
            }
            decreaseAction = (Function0) remembered;
         }
         // Defaulted flags resolve to both buttons enabled and not loading.
         increaseEnabled = increaseEnabledDefault != 0 ? true : increaseEnabled;
         if (decreaseEnabledDefault != 0) {
            decreaseEnabled = true;
         }
         if (loadingDefault != 0) {
            loading = false;
         }
         androidx.compose.ui.Modifier rowModifier = n2_2.q(actualModifier, null, 3);
         j2_2 rowPolicy = h2_2.a(h0.n_2.g(8), androidx.compose.ui.Alignment.Companion.getTop(), composerImpl, 6);
         int keyHash = composerImpl.getCompoundKeyHash();
         CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
         androidx.compose.ui.Modifier materialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, rowModifier);
         androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
         kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
         // createNode runs only while the composer is inserting; on later passes useNode reuses
         // the existing node, and endNode closes it after the three children are emitted.
         composerImpl.startReusableNode();
         if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeFactory);
         } else {
            composerImpl.useNode();
         }
         // The measure policy, locals, key hash and materialized modifier are written into the
         // node through the ComposeUiNode setters before any child is emitted.
         j_2.H(composerImpl, rowPolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
         j_2.H(composerImpl, localMap, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
         j_2.w(composerImpl, keyHash, androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
         j_2.D(composerImpl, x2.g_2.h);
         j_2.H(composerImpl, materialized, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
         // buttonWidth 50 and buttonHeight 40 go through n2_2.n and n2_2.c for each button, the
         // card gets buttonHeight through n2_2.j, and all three receive cornerSize 10.
         float buttonWidth = 50;
         androidx.compose.ui.Modifier decreaseWidthModifier = n2_2.n(emptyModifier, buttonWidth);
         float buttonHeight = 40;
         androidx.compose.ui.Modifier decreaseModifier = kz.a_2.b(n2_2.c(decreaseWidthModifier, buttonHeight), "ClickerDecreaseBtn");
         float cornerSize = 10;
         AppTheme theme = AppTheme.INSTANCE;
         int themeFlags = AppTheme.defaultFlags;
         long buttonColor = theme.getColors(composerImpl, themeFlags).getButtonColor();
         ClickableCardViews icons = ClickableCardViews.INSTANCE;
         // The flags forward change bits to buttonSurface: dirty >> 6 & 0x70 moves the onDecrease
         // slot (bits 10-12) into slot 1 (bits 4-6), matching its second argument, and dirty &
         // 0x70000 keeps decreaseEnabled in slot 5, its sixth argument. The final 72 is bits 3 and
         // 6, the positions of the two null arguments.
         ButtonSurface.buttonSurface(decreaseModifier, decreaseAction, buttonColor, null, cornerSize, decreaseEnabled, null,
               icons.getDecreaseIcon(), composerImpl, dirty >> 6 & 0x70 | 0xc06006 | dirty & 0x70000, 72);
         // The card's shape comes from the theme's cardShape, and its content lambda is
         // constructed from loading and count.
         CardSurface.cardSurface(n2_2.j(emptyModifier, buttonHeight), 0L, null, cornerSize,
               theme.getShapes(composerImpl, themeFlags).cardShape(composerImpl, 0),
               androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composerImpl, 75975686, true, new ValueContentLambda(loading, count, 1)), composerImpl, 199686, 6);
         // Mirrors the decrease button, but dirty >> 3 moves onIncrease (bits 7-9) into slot 1,
         // and dirty << 3 moves increaseEnabled (bits 13-15) into slot 5.
         ButtonSurface.buttonSurface(kz.a_2.b(n2_2.c(n2_2.n(emptyModifier, buttonWidth), buttonHeight), "ClickerIncreaseBtn"),
               increaseAction, theme.getColors(composerImpl, themeFlags).getButtonColor(), null, cornerSize, increaseEnabled, null,
               icons.getIncreaseIcon(), composerImpl, dirty >> 3 & 0x70 | 0xc06006 | dirty << 3 & 0x70000, 72);
         composerImpl.endNode();
      } else {
         // On a skip the node and its children stay as last composed, and the passed modifier is
         // kept for the restart lambda.
         composerImpl.skipToGroupEnd();
         actualModifier = modifier;
      }
      ScopeUpdateScope scope = composerImpl.endRestartGroup();
      // A null scope means no restart lambda is registered for this call.
      if (scope != null) {
         // The re-run captures the resolved values but passes the original changed and defaults,
         // so defaulted parameters are resolved again inside the body.
         androidx.compose.ui.Modifier restartModifier = actualModifier;
         Function0 restartIncrease = increaseAction;
         Function0 restartDecrease = decreaseAction;
         boolean restartIncreaseEnabled = increaseEnabled;
         boolean restartDecreaseEnabled = decreaseEnabled;
         boolean restartLoading = loading;
         // Re-run this composable when its scope is invalidated.
         scope.updateScope((restartComposer, restartFlags) -> restartClickerButtons(restartModifier, count, restartIncrease, restartDecrease,
               restartIncreaseEnabled, restartDecreaseEnabled, restartLoading, changed, defaults, (androidx.compose.runtime.Composer) restartComposer,
               (Integer) restartFlags));
      }
   }

   private static final Unit defaultOnIncreaseBody() {
      return Unit.INSTANCE;
   }

   private static final Unit defaultOnDecreaseBody() {
      return Unit.INSTANCE;
   }

   /**
    * (changed & 3) != 2 makes the body run unless the caller passed 2 in the low bits and the
    * composer is skipping; for example, changed 0 always runs it.
    */
   private static final Unit clickerValueText(boolean loading, int count, androidx.compose.runtime.Composer composer, int changed) {
      androidx.compose.ui.Alignment centerAlignment = androidx.compose.ui.Alignment.Companion.getCenter();
      boolean shouldRun = (changed & 3) != 2;
      int forceFlag = changed & 1;
      ComposerImpl composerImpl = (ComposerImpl) composer;
      if ((shouldRun || !composerImpl.getSkipping())) {
         o0_2 measurePolicy = t_2.d(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
         int keyHash = composerImpl.getCompoundKeyHash();
         CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
         androidx.compose.ui.Modifier.Companion emptyModifier = androidx.compose.ui.Modifier.Companion;
         androidx.compose.ui.Modifier materialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, emptyModifier);
         androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
         kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
         composerImpl.startReusableNode();
         if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeFactory);
         } else {
            composerImpl.useNode();
         }
         j_2.H(composerImpl, measurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
         j_2.H(composerImpl, localMap, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
         j_2.w(composerImpl, keyHash, androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
         j_2.D(composerImpl, x2.g_2.h);
         j_2.H(composerImpl, materialized, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
         x_2 boxScope = x_2.a;
         // The two replace groups use distinct keys, so when loading flips the composer drops one
         // branch's content and inserts the other's.
         if (loading) {
            composerImpl.startReplaceGroup(-1831738971);
            u4_2.b(n2_2.j(boxScope.b(emptyModifier, centerAlignment), 20),
                  AppTheme.INSTANCE.getColors(composerImpl, AppTheme.defaultFlags).getProgressColor(), 0.0F, 0L, 0, composerImpl, 0, 28);
            composerImpl.endReplaceGroup();
         } else {
            composerImpl.startReplaceGroup(-1831426026);
            // Shows count as text; the string given to kz.a_2.b embeds the count, giving
            // ClickerValue7 for count 7.
            StyledTextKt.styledText(kz.a_2.b(boxScope.b(emptyModifier, centerAlignment), "ClickerValue" + count), String.valueOf(count),
                  AppTheme.INSTANCE.getTypography(composerImpl, AppTheme.defaultFlags).getValueStyle(), new t3.k_2(3), 0, 0, 0L, 0,
                  false, null, null, composerImpl, 0, 0, 2032);
            composerImpl.endReplaceGroup();
         }
         composerImpl.endNode();
      } else {
         composerImpl.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   /**
    * changed | 1 sets bit 0, the bit that the skip test in clickerButtonsContent requires to be
    * clear, so a restart always runs the body instead of skipping it.
    */
   private static final Unit restartClickerButtonsBody(androidx.compose.ui.Modifier modifier, int count, Function0 onIncrease, Function0 onDecrease,
         boolean increaseEnabled, boolean decreaseEnabled, boolean loading, int changed, int defaults, androidx.compose.runtime.Composer composer, int ignored) {
      clickerButtonsContent(modifier, count, onIncrease, onDecrease, increaseEnabled, decreaseEnabled, loading, composer,
            androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
      return Unit.INSTANCE;
   }
}

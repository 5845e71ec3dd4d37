/*
 * Draws an error state as a column centered both ways, with an optional image, an optional title,
 * an optional message and an optional button slot. ErrorWithAction and ErrorWithOptionalAction
 * resolve their default arguments and then call the private ErrorContent, which emits the layout
 * node. ErrorWithAction fills the button slot with a SwitchLambda of kind 1, which leads back to
 * ErrorButton; ErrorWithOptionalAction always leaves the slot empty. Every composable here uses
 * the Compose change-flag scheme: each parameter owns a three-bit slot in $changed/$dirty, bit 0
 * forces a rerun, and a set bit in $default means the caller left that argument out.
 */
package app.components;

import app.buttons.OutlinedButtonKt;
import app.combinators.Alignment;
import app.combinators.ComposedModifier;
import app.combinators.HorizontalAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.core.ComposerKt;
import app.core.CompositionContext;
import app.core.RecomposeScope;
import app.coroutines7.Unit;
import app.preview.ErrorWithActionRestart;
import app.ui.components3.StyledTextKt;
import app.ui.core.Arrangement;
import app.ui.core.ColumnLayout;
import app.ui.core.ColumnMeasurePolicy;
import app.ui.core.ModifierPadding;
import app.ui.helpers.LayoutHelpers;
import app.ui.interaction.FoundationComponents;
import app.util2.AppUtils;
import brush.style.TextAlign;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import lambdas.ComposableLambdaFactory;
import res.ContentTypeIds;
import res.DrawableResources;
import androidx.compose.ui.platform.TestTagKt;
import ui.layout.ComposeNodeFactories;
import ui.layout.ComposeNodeFactory;
import ui2.AppTheme;

public abstract class ErrorContentKt {
   /**
    * Called from ErrorContent's recompose block; it forwards the saved arguments, the original
    * flags and the default mask to ErrorContentImpl.
    */
   public static Unit ErrorContentRecompose(Modifier modifier, String title, String message, int imageRes, boolean passImageResId, Function2 secondaryButton, int $changed, int $default, Composer $composer, int $force) {
      return ErrorContentImpl(modifier, title, message, imageRes, passImageResId, secondaryButton, $changed, $default, $composer, $force);
   }

   /**
    * Called from ErrorWithOptionalAction's recompose block with the resolved arguments and the
    * original flag words.
    */
   public static Unit ErrorWithOptionalActionRecompose(Modifier modifier, String title, String message, boolean passImageResId, int imageRes, int $changed, int $default, Composer $composer, int $force) {
      return ErrorWithOptionalActionImpl(modifier, title, message, passImageResId, imageRes, $changed, $default, $composer, $force);
   }

   /**
    * Here the int named onContinue carries the $changed flags and the int named it carries the
    * $default mask, as ErrorWithActionImpl shows.
    */
   public static Unit showErrorWithAction(Modifier modifier, String title, String message, int imageRes, boolean passImageResId, String secondaryButtonText, Function0 primaryButtonText, int onContinue, int it, Composer $composer, int $changed) {
      return ErrorWithActionImpl(modifier, title, message, imageRes, passImageResId, secondaryButtonText, primaryButtonText, onContinue, it, $composer, $changed);
   }

   /**
    * SwitchLambda kind 1 calls this; the label and callback swap order on the way into
    * ErrorButton.
    */
   public static Unit showErrorButton(String buttonText, Function0 onContinue, Composer it, int $changed) {
      return ErrorButton(onContinue, buttonText, it, $changed);
   }

   /**
    * Default bits: 1 modifier, 2 title, 4 message, 8 imageRes, 16 passImageResId, 32
    * secondaryButtonText; primaryButtonText has no default. The click callback and the label are
    * wrapped together into the button lambda that goes to ErrorContent.
    */
   public static final void ErrorWithAction(Modifier modifier, String title, String message, int imageRes, boolean passImageResId, String secondaryButtonText, Function0 primaryButtonText, Composer $composer, int $changed, int $default) {
      ComposerImpl $composer2 = (ComposerImpl) $composer;
      $composer2.startRestartGroup(-1998922592);
      int modifierDefault = $default & 1;
      int $dirty;
      Modifier modifier2;
      // An omitted modifier gets both bits of its slot (6), so it is never compared; a supplied
      // one records 4 when it changed and 2 when it did not.
      if (modifierDefault != 0) {
         $dirty = $changed | 6;
         modifier2 = modifier;
      } else if (($changed & 6) == 0) {
         modifier2 = modifier;
         $dirty = ($composer2.changed(modifier) ? 4 : 2) | $changed;
      } else {
         modifier2 = modifier;
         $dirty = $changed;
      }

      int titleDefault = $default & 2;
      String title2;
      if (titleDefault != 0) {
         $dirty |= 48;
         title2 = title;
      } else if (($changed & 48) == 0) {
         title2 = title;
         $dirty |= $composer2.changed(title) ? 32 : 16;
      } else {
         title2 = title;
      }

      int messageDefault = $default & 4;
      String message2;
      if (messageDefault != 0) {
         $dirty |= 384;
         message2 = message;
      } else if (($changed & 384) == 0) {
         message2 = message;
         $dirty |= $composer2.changed(message) ? 256 : 128;
      } else {
         message2 = message;
      }

      if (($changed & 3072) == 0) {
         int imageFlag;
         // imageRes is compared only when the caller supplied it; an omitted one is recorded as
         // unchanged (1024) because its value is computed further down.
         if (($default & 8) == 0 && $composer2.changed(imageRes)) {
            imageFlag = 2048;
         } else {
            imageFlag = 1024;
         }

         $dirty |= imageFlag;
      }

      int showImageDefault = $default & 16;
      if (showImageDefault != 0) {
         $dirty |= 24576;
      } else if (($changed & 24576) == 0) {
         $dirty |= $composer2.changed(passImageResId) ? 16384 : 8192;
      }

      String buttonText;
      if (($changed & 196608) == 0) {
         int buttonTextFlag;
         if (($default & 32) == 0) {
            buttonText = secondaryButtonText;
            if ($composer2.changed(secondaryButtonText)) {
               buttonTextFlag = 131072;
            } else {
               buttonTextFlag = 65536;
            }
         } else {
            buttonText = secondaryButtonText;
            buttonTextFlag = 65536;
         }

         $dirty |= buttonTextFlag;
      } else {
         buttonText = secondaryButtonText;
      }

      if ((1572864 & $changed) == 0) {
         // changedInstance compares the callback by identity, not by equals.
         $dirty |= $composer2.changedInstance(primaryButtonText) ? 1048576 : 524288;
      }

      // The body is skipped only when bit 0 is clear, all seven unchanged bits are set and the
      // composer allows skipping. 599186 is 2+16+128+1024+8192+65536+524288, the lower bit of each
      // slot. If title was recorded as changed (32), bit 4 is clear, so the test fails and the
      // body runs.
      if (((599187 & $dirty) != 599186 || !$composer2.getSkipping())) {
         $composer2.startDefaults();
         // Bit 0 marks a rerun from the recompose block; while defaults are still valid, the
         // defaults group is skipped and the values passed back in are kept.
         if (($changed & 1) != 0 && !$composer2.getDefaultsInvalid()) {
            $composer2.skipToGroupEnd();
            if (($default & 8) != 0) {
               // -7169 clears bits 10-12, the imageRes slot, so a value that came from the default
               // path is passed on without an unchanged claim; -458753 below does the same for
               // bits 16-18, the button text slot.
               $dirty &= -7169;
            }

            if (($default & 32) != 0) {
               $dirty &= -458753;
            }
         } else {
            if (modifierDefault != 0) {
               modifier2 = Modifier.Companion;
            }

            if (titleDefault != 0) {
               title2 = null;
            }

            if (messageDefault != 0) {
               message2 = null;
            }

            if (($default & 8) != 0) {
               // The default image is one of two drawables, chosen by AppUtils.chooseInt during
               // composition.
               imageRes = AppUtils.chooseInt(DrawableResources.defaultErrorImage, DrawableResources.defaultErrorImageAlt, $composer2, 0);
               $dirty &= -7169;
            }

            if (showImageDefault != 0) {
               passImageResId = true;
            }

            if (($default & 32) != 0) {
               // The default label is read from a string resource during composition.
               buttonText = androidx.compose.ui.res.StringResources_androidKt.stringResource(ContentTypeIds.errorActionButton, $composer2, 0);
               $dirty &= -458753;
            }
         }

         $composer2.endDefaults();
         // Masks 14, 112, 896, 7168 and 57344 pass the first five slots straight through, because
         // ErrorContent lists the same parameters at the same positions; bit 0 is dropped. 196608
         // sets both bits of the button slot, so ErrorContent does not compare the freshly wrapped
         // lambda.
         ErrorContent(modifier2, title2, message2, imageRes, passImageResId, ComposableLambdaFactory.create(-183260591, new SwitchLambda(primaryButtonText, buttonText, 1), $composer2), $composer2, $dirty & 14 | 196608 | $dirty & 112 | $dirty & 896 | $dirty & 7168 | $dirty & 57344, 0);
      } else {
         $composer2.skipToGroupEnd();
      }

      RecomposeScope scope = $composer2.endRestartGroup();
      if (scope != null) {
         // Stores the resolved arguments with the caller's original flag words for the next
         // recomposition.
         scope.block = new ErrorWithActionRestart(modifier2, title2, message2, imageRes, passImageResId, buttonText, primaryButtonText, $changed, $default);
      }

   }

   /**
    * Only bits 0-1 of $changed are tested, so the body runs unless the first slot reports
    * unchanged with no force bit; the second argument never affects skipping.
    */
   private static final Unit ErrorButton(Function0 onClick, String buttonText, Composer $composer, int $changed) {
      boolean shouldRun = ($changed & 3) != 2;
      int force = $changed & 1;
      ComposerImpl $composer2 = (ComposerImpl) $composer;
      if ((shouldRun || !$composer2.getSkipping())) {
         // The button is shown only when both a click action and a text are given.
         if (onClick != null && buttonText != null) {
            // Each branch opens a replace group with its own key, so switching between button and
            // no button replaces that slot's content instead of reusing mismatched state.
            $composer2.startReplaceGroup(-612752601);
            OutlinedButtonKt.outlinedButton(TestTagKt.testTag(Modifier.Companion, "ErrorBtn"), buttonText, null, null, onClick, $composer2, 6, 12);
            $composer2.end(false);
         } else {
            $composer2.startReplaceGroup(-612579311);
            $composer2.end(false);
         }
      } else {
         $composer2.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /**
    * The int named onContinue is the caller's $changed; bit 0 is set before updateChangedFlags so
    * that ErrorWithAction runs its body, and the int named it becomes the $default mask.
    */
   private static final Unit ErrorWithActionImpl(Modifier modifier, String title, String message, int imageRes, boolean passImageResId, String secondaryButtonText, Function0 primaryButtonText, int onContinue, int it, Composer $composer, int $changed) {
      ErrorWithAction(modifier, title, message, imageRes, passImageResId, secondaryButtonText, primaryButtonText, $composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(onContinue | 1), it);
      return Unit.INSTANCE;
   }

   /**
    * Emits a single column node tagged ErrorMain. Bit 32 of $default drops the button, and the
    * other parameters are always compared.
    */
   private static final void ErrorContent(Modifier modifier, String title, String message, int imageRes, boolean passImageResId, Function2 secondaryButton, Composer $composer, int $changed, int $default) {
      int $dirty = $changed;
      ComposerImpl $composer2 = (ComposerImpl) $composer;
      $composer2.startRestartGroup(-1085752153);
      if (($changed & 6) == 0) {
         $dirty = ($composer2.changed(modifier) ? 4 : 2) | $changed;
      }

      if (($changed & 48) == 0) {
         $dirty |= $composer2.changed(title) ? 32 : 16;
      }

      if (($changed & 384) == 0) {
         $dirty |= $composer2.changed(message) ? 256 : 128;
      }

      if (($changed & 3072) == 0) {
         $dirty |= $composer2.changed(imageRes) ? 2048 : 1024;
      }

      if (($changed & 24576) == 0) {
         $dirty |= $composer2.changed(passImageResId) ? 16384 : 8192;
      }

      int buttonDefault = $default & 32;
      Function2 button;
      if (buttonDefault != 0) {
         $dirty |= 196608;
         button = secondaryButton;
      } else if ((196608 & $changed) == 0) {
         button = secondaryButton;
         $dirty |= $composer2.changedInstance(secondaryButton) ? 131072 : 65536;
      } else {
         button = secondaryButton;
      }

      // 74898 is 2+16+128+1024+8192+65536, the unchanged bit of each of the six slots; with bit 0
      // in the mask, the body is skipped only when nothing changed, nothing forces a rerun and the
      // composer allows skipping.
      if ((($dirty & 74899) != 74898 || !$composer2.getSkipping())) {
         if (buttonDefault != 0) {
            // A defaulted button becomes null, and the button check below then emits only an empty
            // group.
            button = null;
         }

         Modifier mainModifier = TestTagKt.testTag(modifier, "ErrorMain");
         HorizontalAlignment alignment = Alignment.centerHorizontally;
         ColumnMeasurePolicy measurePolicy = ColumnLayout.columnMeasurePolicy(Arrangement.center, alignment, $composer2, 54);
         int hashCode = Long.hashCode($composer2.compoundKeyHash);
         CompositionContext localMap = $composer2.getCurrentCompositionLocalMap();
         Modifier materialized = ComposedModifier.materialize($composer2, mainModifier);
         ComposeNodeFactory factory = ComposeNodeFactories.constructor;
         // Standard Compose node pattern: create the node on first insertion or reuse the existing
         // one, then push the measure policy, locals, key hash and modifier onto it; the node
         // stays open while its children are emitted.
         $composer2.startReusableNode();
         if ($composer2.inserting) {
            $composer2.createNode(factory);
         } else {
            $composer2.useNode();
         }

         ComposerKt.setValue($composer2, measurePolicy, ComposeNodeFactories.setMeasurePolicy);
         ComposerKt.setValue($composer2, localMap, ComposeNodeFactories.setCompositionLocalMap);
         ComposerKt.setKeyHash($composer2, hashCode, ComposeNodeFactories.setCompositeKeyHash);
         ComposerKt.runUpdate($composer2, ComposeNodeFactories.updateNode);
         ComposerKt.setValue($composer2, materialized, ComposeNodeFactories.setModifier);
         Modifier.Companion companion = Modifier.Companion;
         // passImageResId alone decides whether the image is drawn; imageRes is read only inside
         // this branch.
         if (passImageResId) {
            $composer2.startReplaceGroup(234047305);
            float horizontal = 16;
            Modifier imageModifier = TestTagKt.testTag(ModifierPadding.padding(companion, horizontal, 0.0F, horizontal, 36, 2), "ErrorImage");
            // $dirty >> 9 & 14 moves the imageRes slot (bits 10-12) down to bits 1-3, the
            // first-argument slot of painterResource.
            FoundationComponents.image(androidx.compose.ui.res.PainterResources_androidKt.painterResource(imageRes, $composer2, $dirty >> 9 & 14), null, imageModifier, null, null, 0.0F, null, $composer2, 440, 120);
            $composer2.end(false);
         } else {
            $composer2.startReplaceGroup(234310929);
            $composer2.end(false);
         }

         if (title != null) {
            $composer2.startReplaceGroup(234361893);
            float horizontal = 16;
            // $dirty & 112 keeps the title slot at bits 4-6, where styledText's text argument
            // sits; 6 marks the locally built modifier as not needing comparison.
            StyledTextKt.styledText(TestTagKt.testTag(ModifierPadding.padding(companion, horizontal, 0.0F, horizontal, 8, 2), "ErrorTitle"), title, AppTheme.INSTANCE.typography($composer2, AppTheme.DEFAULT_FLAGS).headline(), new TextAlign(3), 0, 0, 0L, 0, false, null, null, $composer2, $dirty & 112 | 6, 0, 2032);
            $composer2.end(false);
         } else {
            $composer2.startReplaceGroup(234660113);
            $composer2.end(false);
         }

         if (message == null) {
            $composer2.startReplaceGroup(234692352);
            $composer2.end(false);
         } else {
            $composer2.startReplaceGroup(234692353);
            float horizontal = 16;
            // Unlike the title, the message's change bits are not forwarded, so styledText
            // compares the text itself.
            StyledTextKt.styledText(TestTagKt.testTag(ModifierPadding.padding(companion, horizontal, 0.0F, horizontal, horizontal, 2), "ErrorDescription"), message, AppTheme.INSTANCE.typography($composer2, AppTheme.DEFAULT_FLAGS).body(), new TextAlign(3), 0, 0, 0L, 0, false, null, null, $composer2, 6, 0, 2032);
            $composer2.end(false);
         }

         if (button == null) {
            $composer2.startReplaceGroup(235035336);
            $composer2.end(false);
         } else {
            $composer2.startReplaceGroup(7581785);
            // $dirty >> 15 & 14 moves the button slot (bits 16-18) into bits 1-3 for the lambda
            // call.
            LayoutHelpers.invokeContent($dirty >> 15 & 14, button, $composer2, false);
            $composer2.end(false);
         }

         // Closes the column node opened by startReusableNode; every branch group above has
         // already been ended by this point.
         $composer2.end(true);
      } else {
         $composer2.skipToGroupEnd();
      }

      RecomposeScope scope = $composer2.endRestartGroup();
      if (scope != null) {
         Function2 buttonForScope = button;
         // button is reassigned above, so Java needs the effectively final copy for the lambda to
         // capture it; the block reruns ErrorContent with the original arguments, flags and
         // default mask.
         scope.block = (composer, force) -> ErrorContentRecompose(modifier, title, message, imageRes, passImageResId, buttonForScope, $changed, $default, (Composer) composer, (Integer) force);
      }

   }

   private static final Unit ErrorContentImpl(Modifier modifier, String title, String message, int imageRes, boolean passImageResId, Function2 secondaryButton, int $changed, int $default, Composer $composer, int $force) {
      // $changed | 1 sets the force bit before updateChangedFlags, so the rerun is not skipped on
      // flags alone.
      ErrorContent(modifier, title, message, imageRes, passImageResId, secondaryButton, $composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
      return Unit.INSTANCE;
   }

   /**
    * Shows an error with no button, since ErrorContent is always called with default bit 32.
    * Default bits: 1 modifier, 2 title, 4 message, 8 passImageResId (becomes true), 16 imageRes.
    */
   public static final void ErrorWithOptionalAction(Modifier modifier, String title, String message, boolean passImageResId, int imageRes, Composer $composer, int $changed, int $default) {
      int $dirty = $changed;
      ComposerImpl $composer2 = (ComposerImpl) $composer;
      $composer2.startRestartGroup(-882011483);
      int modifierDefault = $default & 1;
      Modifier modifier2;
      if (modifierDefault != 0) {
         $dirty = $changed | 6;
         modifier2 = modifier;
      } else if (($changed & 6) == 0) {
         modifier2 = modifier;
         $dirty = ($composer2.changed(modifier) ? 4 : 2) | $changed;
      } else {
         modifier2 = modifier;
      }

      int titleDefault = $default & 2;
      String title2;
      if (titleDefault != 0) {
         $dirty |= 48;
         title2 = title;
      } else if (($changed & 48) == 0) {
         title2 = title;
         $dirty |= $composer2.changed(title) ? 32 : 16;
      } else {
         title2 = title;
      }

      int messageDefault = $default & 4;
      String message2;
      if (messageDefault != 0) {
         $dirty |= 384;
         message2 = message;
      } else if (($changed & 384) == 0) {
         message2 = message;
         $dirty |= $composer2.changed(message) ? 256 : 128;
      } else {
         message2 = message;
      }

      int showImageDefault = $default & 8;
      if (showImageDefault != 0) {
         $dirty |= 3072;
      } else if (($changed & 3072) == 0) {
         $dirty |= $composer2.changed(passImageResId) ? 2048 : 1024;
      }

      if (($changed & 24576) == 0) {
         int imageFlag;
         // An omitted imageRes is recorded as unchanged (8192) because it is computed below.
         if (($default & 16) == 0 && $composer2.changed(imageRes)) {
            imageFlag = 16384;
         } else {
            imageFlag = 8192;
         }

         $dirty |= imageFlag;
      }

      // 9362 is 2+16+128+1024+8192, the unchanged bit of all five slots.
      if ((($dirty & 9363) != 9362 || !$composer2.getSkipping())) {
         $composer2.startDefaults();
         if (($changed & 1) != 0 && !$composer2.getDefaultsInvalid()) {
            $composer2.skipToGroupEnd();
            if (($default & 16) != 0) {
               // -57345 clears bits 13-15, the imageRes slot.
               $dirty &= -57345;
            }
         } else {
            if (modifierDefault != 0) {
               modifier2 = Modifier.Companion;
            }

            // message2 ends up null when omitted and keeps the caller's value otherwise.
            String defaultedMessage = null;
            if (titleDefault != 0) {
               title2 = null;
            }

            if (messageDefault == 0) {
               defaultedMessage = message2;
            }

            if (showImageDefault != 0) {
               passImageResId = true;
            }

            if (($default & 16) != 0) {
               imageRes = AppUtils.chooseInt(DrawableResources.defaultErrorImage, DrawableResources.defaultErrorImageAlt, $composer2, 0);
               $dirty &= -57345;
            }

            message2 = defaultedMessage;
         }

         // In the following call, 1022 keeps bits 1-9 (modifier, title, message) and drops bit 0.
         // For example, an imageRes recorded as changed (16384) shifts right by three to 2048, and
         // a passImageResId recorded as unchanged (1024) shifts left by three to 8192.
         $composer2.endDefaults();
         // The image and show-image flags swap places between this signature and ErrorContent's.
         ErrorContent(modifier2, title2, message2, imageRes, passImageResId, null, $composer2, $dirty & 1022 | $dirty >> 3 & 7168 | 57344 & $dirty << 3, 32);
      } else {
         $composer2.skipToGroupEnd();
      }

      // These locals are reassigned during default handling, so the restart lambda needs
      // effectively final copies.
      int imageForScope = imageRes;
      RecomposeScope scope = $composer2.endRestartGroup();
      if (scope != null) {
         Modifier modifierForScope = modifier2;
         String titleForScope = title2;
         String messageForScope = message2;
         boolean showImageForScope = passImageResId;
         scope.block = (composer, force) -> ErrorWithOptionalActionRecompose(modifierForScope, titleForScope, messageForScope, showImageForScope, imageForScope, $changed, $default, (Composer) composer, (Integer) force);
      }

   }

   private static final Unit ErrorWithOptionalActionImpl(Modifier modifier, String title, String message, boolean passImageResId, int imageRes, int $changed, int $default, Composer $composer, int $force) {
      ErrorWithOptionalAction(modifier, title, message, passImageResId, imageRes, $composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
      return Unit.INSTANCE;
   }
}

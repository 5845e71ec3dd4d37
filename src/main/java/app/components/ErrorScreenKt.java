/*
 * Full-size error screen. ErrorScreenContent resolves its defaults and turns the int it receives
 * as imageRes into the title string. It picks the picture itself, then hands the drawing to
 * ErrorContentKt.ErrorWithOptionalAction, so no button appears. ErrorScreen and invokeErrorScreen
 * forward saved arguments with the force bit set.
 */
package app.components;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.core.RecomposeScope;
import app.coroutines7.Unit;
import app.ui.card.ClickerCallback;
import app.ui.core.MaterialTheme;
import app.util2.AppUtils;
import res.ContentTypeIds;
import res.DrawableResources;

public abstract class ErrorScreenKt {
   public static Unit ErrorScreen(Modifier modifier, int imageRes, String message, boolean showRetryButton, int $changed, int $default, Composer $composer, int $force) {
      return invokeErrorScreen(modifier, imageRes, message, showRetryButton, $changed, $default, $composer, $force);
   }

   public static final void ErrorScreenContent(Modifier modifier, int imageRes, String message, boolean showRetryButton, Composer $composer, int $changed, int $default) {
      ComposerImpl $composer2 = (ComposerImpl) $composer;
      $composer2.startRestartGroup(1159185656);
      int modifierDefault = $default & 1;
      int $dirty;
      if (modifierDefault != 0) {
         $dirty = $changed | 6;
      } else if (($changed & 6) == 0) {
         $dirty = ($composer2.changed(modifier) ? 4 : 2) | $changed;
      } else {
         $dirty = $changed;
      }

      if (($changed & 48) == 0) {
         // imageRes is compared only when the caller supplied it; an omitted one counts as
         // unchanged (16) because it is replaced below.
         $dirty |= ($default & 2) == 0 && $composer2.changed(imageRes) ? 32 : 16;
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

      int retryDefault = $default & 8;
      if (retryDefault != 0) {
         $dirty |= 3072;
      } else if (($changed & 3072) == 0) {
         $dirty |= $composer2.changed(showRetryButton) ? 2048 : 1024;
      }

      // 1170 is 2+16+128+1024, the unchanged bit of all four slots.
      if ((($dirty & 1171) != 1170 || !$composer2.getSkipping())) {
         $composer2.startDefaults();
         if (($changed & 1) != 0 && !$composer2.getDefaultsInvalid()) {
            $composer2.skipToGroupEnd();
            if (($default & 2) != 0) {
               $dirty &= -113;
            }
         } else {
            if (modifierDefault != 0) {
               modifier = Modifier.Companion;
            }

            if (($default & 2) != 0) {
               // imageRes holds a string resource id: the default comes from ContentTypeIds and
               // feeds stringResource below, not the picture.
               imageRes = ContentTypeIds.errorScreenButton;
               $dirty &= -113;
            }

            message2 = messageDefault != 0 ? null : message2;
            if (retryDefault != 0) {
               showRetryButton = true;
            }
         }

         $composer2.endDefaults();
         // The picture never depends on imageRes; it is one of two drawables chosen here.
         int image = AppUtils.chooseInt(DrawableResources.errorScreenImage, DrawableResources.errorScreenImageAlt, $composer2, 0);
         // $dirty & 8064 forwards only bits 7-12, the message and showRetryButton slots, which sit
         // at the same positions in the callee; the modifier and title slots go as 0 because both
         // are built here. showRetryButton lands in the passImageResId position, so it decides
         // whether the image is shown.
         ErrorContentKt.ErrorWithOptionalAction(modifier.then(MaterialTheme.fillMax), androidx.compose.ui.res.StringResources_androidKt.stringResource(imageRes, $composer2, 0), message2, showRetryButton, image, $composer2, $dirty & 8064, 0);
      } else {
         $composer2.skipToGroupEnd();
      }

      Modifier modifier2 = modifier;
      RecomposeScope scope = $composer2.endRestartGroup();
      if (scope != null) {
         scope.block = new ClickerCallback(modifier2, imageRes, message2, showRetryButton, $changed, $default);
      }

   }

   private static final Unit invokeErrorScreen(Modifier modifier, int imageRes, String message, boolean showRetryButton, int $changed, int $default, Composer $composer, int $force) {
      ErrorScreenContent(modifier, imageRes, message, showRetryButton, $composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
      return Unit.INSTANCE;
   }
}

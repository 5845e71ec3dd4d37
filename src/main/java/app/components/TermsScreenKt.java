/*
 * Terms-of-service block: a column with a centered title and a centered link text. Clicking the
 * link runs a remembered LinkOpenAction, built from an injected LinkProcessor, the local Context2
 * and a page title string. openTermsOfServiceLink opens a fixed terms address through
 * LinkProcessor.openLink, and onTermsLinkClick exposes it. After each run, the screen stores a
 * DispatchLambda of kind 0 as its recompose block; that lambda calls showTermsOfServiceScreen,
 * which reruns the screen with the force bit set.
 */
package app.components;

import activity.Context2;
import android.net.Uri;
import app.combinators.Alignment;
import app.combinators.ComposedModifier;
import app.combinators.HorizontalAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.core.ComposerKey;
import app.core.ComposerKt;
import app.core.CompositionContext;
import app.core.DefaultKeys;
import app.core.RecomposeScope;
import app.coroutines7.Unit;
import app.dispatch.FragmentUtils;
import app.links.LinkOpenAction;
import app.navigation2.LinkProcessor;
import app.ui.components3.StyledTextKt;
import app.ui.core.Arrangement;
import app.ui.core.ColumnLayout;
import app.ui.core.ColumnMeasurePolicy;
import app.ui.core.MaterialTheme;
import app.ui.core.ModifierPadding;
import app.ui.helpers.LayoutHelpers;
import app.ui.interaction.FoundationComponents;
import kotlin.jvm.functions.Function0;
import inject.CompositionKey;
import locals.AppLocals;
import res.ContentTypeIds;
import androidx.compose.ui.platform.TestTagKt;
import ui.layout.ComposeNodeFactories;
import ui.layout.ComposeNodeFactory;
import ui2.AppTheme;

public abstract class TermsScreenKt {
   /**
    * Public route to openTermsOfServiceLink; title is passed to openLink as the page title.
    */
   public static Unit onTermsLinkClick(LinkProcessor linkProcessor, Context2 context, String title) {
      return openTermsOfServiceLink(linkProcessor, context, title);
   }

   public static Unit showTermsOfServiceScreen(int $changed, int $default, Modifier modifier, Composer $composer, int $force) {
      return termsOfServiceScreenWrapper(modifier, $changed, $default, $composer, $force);
   }

   /**
    * modifier is the only parameter, with default bit 1, and its change slot is bits 1-2 of
    * $changed.
    */
   public static final void TermsOfServiceScreen(Modifier modifier, Composer $composer, int $changed, int $default) {
      ComposerImpl $composer2 = (ComposerImpl) $composer;
      $composer2.startRestartGroup(-1695568582);
      int modifierDefault = $default & 1;
      int $dirty;
      Modifier modifier2;
      if (modifierDefault != 0) {
         $dirty = $changed | 6;
         modifier2 = modifier;
      } else if (($changed & 6) == 0) {
         modifier2 = modifier;
         $dirty = $changed | ($composer2.changed(modifier) ? 4 : 2);
      } else {
         modifier2 = modifier;
         $dirty = $changed;
      }

      // With a single slot, the body is skipped only when the low two bits of $dirty read 2
      // (modifier unchanged, no forced rerun) and the composer allows skipping.
      if ((($dirty & 3) != 2 || !$composer2.getSkipping())) {
         Modifier companion = Modifier.Companion;
         // The default modifier is applied only when the body runs, and modifier2 is what the
         // restart block later receives.
         if (modifierDefault != 0) {
            modifier2 = companion;
         }

         // The LinkProcessor is resolved and remembered; it is looked up again only when the
         // injection scope reports a change or nothing has been remembered yet.
         CompositionKey injectionScope = FragmentUtils.rememberCachedValue($composer2, -1168520582, $composer2, -1633490746);
         boolean invalid = $composer2.changed((Object) null) | $composer2.changed(injectionScope);
         Object cached = $composer2.rememberedValue();
         // empty is the marker for a slot with no remembered value, so the first composition
         // always resolves and stores.
         ComposerKey empty = DefaultKeys.empty;
         Object resolved = invalid || cached == empty ? FragmentUtils.resolveInstance(LinkProcessor.class, injectionScope, null, null, $composer2) : cached;
         if (invalid || cached == empty) {
            $composer2.updateRememberedValue(resolved);
         }
         $composer2.end(false);
         $composer2.end(false);
         LinkProcessor linkProcessor = (LinkProcessor) resolved;
         Context2 context = (Context2) $composer2.consume(AppLocals.localContext());
         String pageTitle = androidx.compose.ui.res.StringResources_androidKt.stringResource(ContentTypeIds.termsPageTitle, $composer2, 0);
         Modifier columnModifier = MaterialTheme.wrapContent(modifier2.then(MaterialTheme.fillMax));
         ColumnMeasurePolicy measurePolicy = ColumnLayout.columnMeasurePolicy(Arrangement.top, Alignment.start, $composer2, 0);
         int hashCode = Long.hashCode($composer2.compoundKeyHash);
         CompositionContext localMap = $composer2.getCurrentCompositionLocalMap();
         Modifier materialized = ComposedModifier.materialize($composer2, columnModifier);
         ComposeNodeFactory factory = ComposeNodeFactories.constructor;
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
         Modifier titleTag = TestTagKt.testTag(companion, "DummyUserAgreementTitle");
         HorizontalAlignment center = Alignment.centerHorizontally;
         Modifier titleModifier = LayoutHelpers.alignHorizontally(center, titleTag);
         String titleText = androidx.compose.ui.res.StringResources_androidKt.stringResource(ContentTypeIds.userAgreementTitle, $composer2, 0);
         AppTheme theme = AppTheme.INSTANCE;
         int themeFlags = AppTheme.DEFAULT_FLAGS;
         long titleColor = theme.colors($composer2, themeFlags).primaryText();
         StyledTextKt.styledText(titleModifier, titleText, theme.typography($composer2, themeFlags).subhead(), null, 0, 0, titleColor, 0, false, null, null, $composer2, 0, 0, 1976);
         Modifier linkModifier = ModifierPadding.padding(LayoutHelpers.alignHorizontally(center, TestTagKt.testTag(companion, "DummyUserAgreementLink")), 0.0F, 4, 0.0F, 0.0F, 13);
         // The click action is rebuilt only when the processor, the context identity or the page
         // title changes; otherwise the remembered instance goes to clickable.
         boolean linkInvalid = $composer2.changed(linkProcessor) | $composer2.changedInstance(context) | $composer2.changed(pageTitle);
         Object onClick = $composer2.rememberedValue();
         if (linkInvalid || onClick == empty) {
            onClick = new LinkOpenAction(linkProcessor, context, pageTitle, 2);
            $composer2.updateRememberedValue(onClick);
         }

         Modifier clickableLink = FoundationComponents.clickable(linkModifier, null, null, false, null, (Function0) onClick, 28);
         String linkText = androidx.compose.ui.res.StringResources_androidKt.stringResource(ContentTypeIds.userAgreementLink, $composer2, 0);
         long linkColor = theme.colors($composer2, themeFlags).accent();
         StyledTextKt.styledText(clickableLink, linkText, theme.typography($composer2, themeFlags).subhead(), null, 0, 0, linkColor, 0, false, null, null, $composer2, 0, 0, 1976);
         // Closes the column node opened by startReusableNode.
         $composer2.end(true);
      } else {
         $composer2.skipToGroupEnd();
      }

      RecomposeScope recomposeScope = $composer2.endRestartGroup();
      if (recomposeScope != null) {
         // Kind 0 makes DispatchLambda call showTermsOfServiceScreen with modifier2, $changed and
         // $default, which reruns this screen.
         recomposeScope.block = new DispatchLambda(modifier2, $changed, $default, 0);
      }

   }

   private static final Unit openTermsOfServiceLink(LinkProcessor linkProcessor, Context2 context, String title) {
      // The address is fixed and parsed again on every call; only the title varies.
      LinkProcessor.openLink(linkProcessor, context, Uri.parse("https://app.example/about/tos"), null, title, false, 20, null);
      return Unit.INSTANCE;
   }

   private static final Unit termsOfServiceScreenWrapper(Modifier modifier, int $changed, int $default, Composer $composer, int $force) {
      // $changed | 1 sets the force bit before updateChangedFlags, so the rerun from the restart
      // block runs the body instead of skipping on flags.
      TermsOfServiceScreen(modifier, $composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
      return Unit.INSTANCE;
   }

}

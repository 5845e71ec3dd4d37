/*
 * Builds the search prompt: a surface padded 16 on each side whose content is a top-aligned
 * column. The column holds a headline title, a hint in secondary text color, and a full-width
 * clickable box with the search button label. searchPrompt resolves defaulted arguments and dirty
 * bits, then passes a ContentLambda in mode 0 to the surface; that lambda calls
 * searchPromptContent, which emits the column. Restart entry points re-enter searchPrompt with bit
 * 0 set in the changed flags, and the plain callback helpers return Unit after running or ignoring
 * a callback.
 */
package app.comments3;

import layout.SizeModifiers;

import text.TextStyle;

import app.core.RecomposeScope;
import app.core.CompositionContext;

public abstract class SearchComposables {
    public static app.coroutines7.Unit emptyCallback() {
        return emptyCallbackBody();
    }

    public static app.coroutines7.Unit invokeCallback(functions.ClickCallback callback) {
        return invokeCallbackBody(callback);
    }

    public static app.coroutines7.Unit searchPromptContent(androidx.compose.ui.Modifier modifier, functions.ClickCallback onClick,
            androidx.compose.runtime.Composer composer, int changed) {
        return searchPromptContentBody(modifier, onClick, composer, changed);
    }

    public static app.coroutines7.Unit searchPromptRestart(functions.ClickCallback onClick, androidx.compose.ui.Modifier modifier, int changed,
            int defaults, androidx.compose.runtime.Composer composer, int changedArg) {
        return searchPromptRestartBody(modifier, onClick, changed, defaults, composer, changedArg);
    }

    public static final void searchPrompt(androidx.compose.ui.Modifier modifier, functions.ClickCallback onClick,
            androidx.compose.runtime.Composer composer, int changed, int defaults) {
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        composerImpl.startRestartGroup(-243010226);
        // Bit 0 of defaults covers the modifier and bit 1 the click callback; each defaulted
        // parameter has its two dirty bits forced on (6 or 0x30).
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = changed | (composerImpl.changed(modifier) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int onClickDefault = defaults & 2;
        if (onClickDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(onClick) ? 32 : 16;
        }
        functions.ClickCallback actualOnClick;
        androidx.compose.ui.Modifier actualModifier;
        // Mask 0x13 keeps bit 0 and the low bit of each parameter pair, so the group skips only
        // when both parameters are known unchanged (2 + 16 = 18) and bit 0 is clear. Example: an
        // unchanged modifier with a changed callback gives dirty 2 + 32 = 34, and 34 & 0x13 is 2,
        // so the body runs.
        if (((dirty & 0x13) != 18 || !composerImpl.getSkipping())) {
            actualModifier = modifierDefault != 0 ? app.combinators.EmptyModifier.INSTANCE : modifier;
            if (onClickDefault != 0) {
                // A defaulted callback is created once and kept in the slot table, so later passes
                // reuse the same instance instead of allocating a new one.
                Object remembered = composerImpl.rememberedValue();
                if (remembered == app.core.DefaultKeys.EMPTY) {
                    remembered = new callbacks.DefaultLambda(24);
                    composerImpl.updateRememberedValue(remembered);
                }
                actualOnClick = (functions.ClickCallback) remembered;
            } else {
                actualOnClick = onClick;
            }
            float horizontalPadding;
            // The surface gets its own horizontally padded empty modifier. The caller's modifier
            // travels inside the content lambda and ends up on the search button.
            surfaces.SurfaceKt.surface(layout.Paddings.paddingMasked(app.combinators.EmptyModifier.INSTANCE, horizontalPadding = 16, 0.0F, horizontalPadding, 0.0F, 10), 0L, null, 0.0F, null,
                    lambdas.ComposableLambdas.composableLambda(-1430443961, new ContentLambda(0, actualOnClick, actualModifier), composerImpl),
                    composerImpl, 196608, 30);
        } else {
            composerImpl.skipToGroupEnd();
            // On the skip path the raw arguments are kept, so the restart block captures what the
            // caller passed rather than resolved defaults.
            actualModifier = modifier;
            actualOnClick = onClick;
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart block captures the resolved modifier and callback along with the
            // caller's original changed and defaults ints.
            scope.block = new app.compose.lambdas.DispatchLambda(actualModifier, actualOnClick, changed, defaults, 10);
        }
    }

    private static final app.coroutines7.Unit emptyCallbackBody() {
        return app.coroutines7.Unit.INSTANCE;
    }

    private static final app.coroutines7.Unit searchPromptContentBody(androidx.compose.ui.Modifier modifier, functions.ClickCallback onClick,
            androidx.compose.runtime.Composer composer, int changed) {
        // This is the same skip rule as in the outer composable: with bit 0 clear and bit 1 set,
        // the body may be skipped if the composer is skipping.
        boolean shouldRun = (changed & 3) != 2;
        int forceFlag = changed & 1;
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        if ((shouldRun || !composerImpl.getSkipping())) {
            float padding = 16;
            app.combinators.EmptyModifier emptyModifier = app.combinators.EmptyModifier.INSTANCE;
            // The column uses a fresh modifier padded 16 on all sides; the modifier parameter is
            // applied later, to the button only.
            androidx.compose.ui.Modifier paddedModifier = layout.Paddings.padding(emptyModifier, padding, padding, padding, padding);
            layout.ColumnPolicy columnPolicy = layout.ColumnPolicies.columnPolicy(layout.Arrangements.TOP, app.combinators.Alignment.START, composerImpl, 0);
            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionContext localMap = composerImpl.currentLocalMap();
            androidx.compose.ui.Modifier materialized = app.combinators.BoxLayout.materialize(composerImpl, paddedModifier);
            nodes.UiNode.Companion.getClass();
            nodes.NodeConstructor constructor = nodes.UiNodeSetters.CONSTRUCTOR;
            // Column node: created on first insertion and reused afterwards. It is closed by the
            // second of the two end(true) calls at the bottom.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            nodes.NodeSetter setMeasurePolicy = nodes.UiNodeSetters.SET_MEASURE_POLICY;
            app.core.ComposerKt.set(composerImpl, columnPolicy, setMeasurePolicy);
            nodes.NodeSetter setLocalMap = nodes.UiNodeSetters.SET_LOCAL_MAP;
            app.core.ComposerKt.set(composerImpl, localMap, setLocalMap);
            Integer keyHashValue = keyHash;
            nodes.NodeSetter setKeyHash = nodes.UiNodeSetters.SET_KEY_HASH;
            app.core.ComposerKt.setKeyHash(composerImpl, keyHashValue, setKeyHash);
            nodes.NodeInitializer initializer = nodes.UiNodeSetters.INITIALIZER;
            app.core.ComposerKt.runInitializer(composerImpl, initializer);
            nodes.NodeSetter setModifier = nodes.UiNodeSetters.SET_MODIFIER;
            app.core.ComposerKt.set(composerImpl, materialized, setModifier);
            ui2.AppTheme appTheme = ui2.AppTheme.INSTANCE;
            int themeKey = ui2.AppTheme.KEY;
            TextStyle titleStyle = appTheme.typography(composerImpl, themeKey).headline();
            String title = androidx.compose.ui.res.StringResources_androidKt.stringResource(strings.CommentStrings.SEARCH_TITLE, composerImpl, 0);
            // Each set bit of the padding mask lines up with a zero argument: 7 covers the first
            // three, leaving only the fourth value, 12. The hint below uses 24 the same way.
            texts.TextKt.text(layout.Paddings.paddingMasked(emptyModifier, 0.0F, 0.0F, 0.0F, 12, 7), title, titleStyle, null, 0, 0, 0L, 0, false, null, null, composerImpl, 6, 0,
                    2040);
            String hint = androidx.compose.ui.res.StringResources_androidKt.stringResource(strings.CommentStrings.EMPTY_MESSAGE, composerImpl, 0);
            androidx.compose.ui.Modifier hintModifier = layout.Paddings.paddingMasked(emptyModifier, 0.0F, 0.0F, 0.0F, 24, 7);
            long hintColor = appTheme.colors(composerImpl, themeKey).secondaryText();
            texts.TextKt.text(hintModifier, hint, appTheme.typography(composerImpl, themeKey).body(), null, 0, 0, hintColor, 0, false, null, null, composerImpl, 6, 0, 1976);
            // The caller's modifier is extended to fill the width and given the theme's button
            // background and shape before the click handling and padding are added.
            androidx.compose.ui.Modifier buttonBackground = foundation.Backgrounds.background(modifier.then(SizeModifiers.FILL_WIDTH),
                    appTheme.colors(composerImpl, themeKey).buttonBackground(), appTheme.shapes(composerImpl, themeKey).button());
            // The slot reads here happen in a fixed order, interaction source first and click
            // wrapper second. That order must stay the same for the slot table to line up on
            // recomposition.
            Object rememberedSource = composerImpl.rememberedValue();
            app.core.EmptyValue empty = app.core.DefaultKeys.EMPTY;
            interaction.InteractionSource interactionSource = (interaction.InteractionSource) (rememberedSource == empty
                    ? helpers.ComposeHelpers.rememberInteractionSource(composerImpl) : rememberedSource);
            boolean onClickChanged = composerImpl.changed(onClick);
            Object rememberedClick = composerImpl.rememberedValue();
            // The wrapper is rebuilt from the current onClick whenever the composer reports a
            // change or the slot is empty; otherwise the remembered one is reused.
            if (onClickChanged || rememberedClick == empty) {
                rememberedClick = new dispatch.CallbackLambda(onClick, 16);
                composerImpl.updateRememberedValue(rememberedClick);
            }
            androidx.compose.ui.Modifier buttonModifier = layout.Paddings.paddingAll(
                    foundation.Backgrounds.clickable(buttonBackground, interactionSource, null, false, null, (functions.ClickCallback) rememberedClick, 28),
                    appTheme.spacing(composerImpl, themeKey).medium());
            app.compose.runtime.MeasurePolicy boxPolicy = layout.BoxPolicies.boxPolicy(app.combinators.Alignment.CENTER, false);
            int boxKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionContext boxLocalMap = composerImpl.currentLocalMap();
            androidx.compose.ui.Modifier boxMaterialized = app.combinators.BoxLayout.materialize(composerImpl, buttonModifier);
            // Box node nested inside the column, centered, carrying the clickable modifier; the
            // first end(true) below closes it.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            app.core.ComposerKt.set(composerImpl, boxPolicy, setMeasurePolicy);
            app.core.ComposerKt.set(composerImpl, boxLocalMap, setLocalMap);
            helpers.ComposeHelpers.applyKeyHash(boxKeyHash, composerImpl, setKeyHash, composerImpl, initializer);
            app.core.ComposerKt.set(composerImpl, boxMaterialized, setModifier);
            androidx.compose.ui.Modifier buttonTextModifier = testing.TestTags.testTag(emptyModifier, "SearchButtonText");
            String buttonText = androidx.compose.ui.res.StringResources_androidKt.stringResource(strings.CommentStrings.SEARCH_BUTTON, composerImpl, 0);
            long buttonTextColor = appTheme.colors(composerImpl, themeKey).secondaryText();
            texts.TextKt.text(buttonTextModifier, buttonText, appTheme.typography(composerImpl, themeKey).body(), null, 1, 0, buttonTextColor, 2, false, null, null,
                    composerImpl, 12607494, 0, 1832);
            // Two ends are needed because two nodes were started: the box closes first, then the
            // column.
            composerImpl.end(true);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return app.coroutines7.Unit.INSTANCE;
    }

    /**
     * Runs the callback for its side effect, discards its result and answers Unit.
     */
    private static final app.coroutines7.Unit invokeCallbackBody(functions.ClickCallback callback) {
        callback.invoke();
        return app.coroutines7.Unit.INSTANCE;
    }

    private static final app.coroutines7.Unit searchPromptRestartBody(androidx.compose.ui.Modifier modifier, functions.ClickCallback onClick, int changed,
            int defaults, androidx.compose.runtime.Composer composer, int changedArg) {
        // Re-enters searchPrompt with bit 0 ORed into the stored changed flags before they are
        // updated; defaults passes through unchanged.
        searchPrompt(modifier, onClick, composer, app.core.ComposerKt.updateChangedFlags(changed | 1), defaults);
        return app.coroutines7.Unit.INSTANCE;
    }
}

/*
 * Provides composable content for an image-and-caption card. imageScreen lays out a column holding
 * a full-width placeholder image box, a 12-unit spacer and a caption, and previewScreen renders
 * BoxScreens.drawBox with no modifier. Two ComposableLambdaImpl instances are built once at class
 * load, each around an IndexedFunction2 variant, and getImageContent hands the first to
 * BoxScreens. Nodes are emitted directly through ComposerImpl, so each startNode must be matched
 * by an endNode in nesting order.
 */
package app.recipe.random;

import app.combinators.Alignment;
import app.combinators.ComposedModifiers;
import androidx.compose.ui.Modifier;
import app.compose.helpers.LayoutHelpers;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import app.compose.runtime.MeasurePolicy;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.core.ComposerKt;
import app.core.CompositionContext;
import app.coroutines7.Unit;
import kotlin.jvm.functions.Function2;
import app.recipe.text.RecipeStrings;
import androidx.compose.ui.platform.TestTagKt;
import ui2.AppTheme;
import app.ui.components3.StyledTextKt;
import app.ui.core.Arrangements;
import app.ui.core.BoxAlignScope;
import app.ui.core.BoxComposables;
import app.ui.core.ColumnLayout;
import app.ui.core.ColumnMeasureState;
import app.ui.core.ModifierPadding;
import app.ui.core.SizeModifiers;
import app.ui.icons.ImagePlaceholder;
import app.ui.interaction.BackgroundModifiers;
import app.ui.shape.ShapeDefaults;
import app.ui.text.TextStyle;
import main.ui.IndexedFunction2;
import ui.layout.ComposeNodeFactories;
import ui.layout.ComposeNodeFactory;
import ui.layout.ComposeNodeHolder;
import ui.layout.ComposeNodeSetter;
import ui.layout.ComposeNodeUpdater;

public final class ImageScreens {
    /**
     * Single shared instance; BoxScreens reaches getImageContent through it.
     */
    public static final ImageScreens INSTANCE = new ImageScreens();
    private static Function2 imageContent;
    private static Function2 textContent;

    static {
        // Each lambda is built once here with a fixed key, so every caller of getImageContent gets
        // the same object.
        IndexedFunction2 imageFunction = new IndexedFunction2(8);
        imageContent = new ComposableLambdaImpl(1031082309, false, imageFunction);

        IndexedFunction2 textFunction = new IndexedFunction2(9);
        textContent = new ComposableLambdaImpl(-1964233829, false, textFunction);
    }

    /**
     * Public entry point that runs imageScreen and returns Unit.
     */
    public static Unit renderImage(Composer composer, int changed) {
        return imageScreen(composer, changed);
    }

    public static Unit renderPreview(Composer composer, int changed) {
        return previewScreen(composer, changed);
    }

    private static final Unit imageScreen(Composer composer, int changed) {
        // Work runs unless the low two bits read 2 and the composer is skipping. For example,
        // changed 2 while skipping goes to skipToGroupEnd, while changed 0 or 3 always emits.
        boolean shouldRun = (changed & 3) != 2;
        int forceFlag = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if ((shouldRun || !composerImpl.getSkipping())) {
            // Column node: image placeholder box, spacer and caption text
            ColumnMeasureState columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.TOP, Alignment.START, composerImpl, 0);
            // Hash of the current composition position. It is applied with setIfChanged, so the
            // node is touched only when the value differs.
            int columnHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionContext columnLocals = composerImpl.currentCompositionContext();
            Modifier.Companion companion = Modifier.Companion;
            // The modifier is materialized against the composer before the node is opened.
            Modifier columnModifier = ComposedModifiers.materialize(composerImpl, companion);
            ComposeNodeHolder.COMPANION.getClass();
            ComposeNodeFactory nodeFactory = ComposeNodeFactories.CONSTRUCTOR;
            // On first composition (inserting) a node is created from the factory; on later passes
            // the existing node at this position is reused.
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter setMeasurePolicy = ComposeNodeFactories.SET_MEASURE_POLICY;
            // Setters run in a fixed order: measure policy, composition locals, key hash, updater,
            // then modifier. The same setter objects are reused for the nested box.
            ComposerKt.set(composerImpl, columnPolicy, setMeasurePolicy);
            ComposeNodeSetter setLocals = ComposeNodeFactories.SET_LOCALS;
            ComposerKt.set(composerImpl, columnLocals, setLocals);
            Integer columnHashKey = columnHash;
            ComposeNodeSetter setKeyHash = ComposeNodeFactories.SET_KEY_HASH;
            ComposerKt.setIfChanged(composerImpl, columnHashKey, setKeyHash);
            ComposeNodeUpdater updateNode = ComposeNodeFactories.UPDATE_NODE;
            ComposerKt.applyUpdater(composerImpl, updateNode);
            ComposeNodeSetter setModifier = ComposeNodeFactories.SET_MODIFIER;
            ComposerKt.set(composerImpl, columnModifier, setModifier);
            AppTheme theme = AppTheme.INSTANCE;
            int themeFlags = AppTheme.FLAGS;
            // Image area: placeholder colour with a rectangle shape, height 193, full width,
            // tagged "MaterialImage".
            Modifier imageModifier = TestTagKt.testTag(SizeModifiers.height(BackgroundModifiers.background(companion, theme.colors(composerImpl, themeFlags).placeholder(), ShapeDefaults.RECTANGLE), 193).then(SizeModifiers.FILL_MAX_WIDTH), "MaterialImage");
            // The box aligns children top-start by default; the placeholder below overrides this
            // with its own centre alignment.
            MeasurePolicy boxPolicy = BoxComposables.boxMeasurePolicy(Alignment.TOP_START, false);
            int boxHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionContext boxLocals = composerImpl.currentCompositionContext();
            Modifier boxModifier = ComposedModifiers.materialize(composerImpl, imageModifier);
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposerKt.set(composerImpl, boxPolicy, setMeasurePolicy);
            ComposerKt.set(composerImpl, boxLocals, setLocals);
            // Receives the same key-hash setter and updater that the column applied with separate
            // calls.
            LayoutHelpers.setHashAndUpdate(boxHash, composerImpl, setKeyHash, composerImpl, updateNode);
            ComposerKt.set(composerImpl, boxModifier, setModifier);
            // The placeholder icon is centred inside the image box through the box scope's align.
            ImagePlaceholder.render(BoxAlignScope.INSTANCE.align(companion, Alignment.CENTER), composerImpl, 0, 0);
            // Closes the image box first, so the spacer and caption become children of the column
            // rather than of the box.
            composerImpl.endNode(true);
            // 12-unit vertical gap between image and caption.
            ModifierPadding.spacer(composerImpl, SizeModifiers.height(companion, 12));
            TextStyle captionStyle = theme.typography(composerImpl, themeFlags).body();
            float spacing = 16;
            // Caption text comes from the MATERIAL_CAPTION string resource in the theme's body
            // style. It is padded by spacing (16) and tagged "MaterialText".
            StyledTextKt.styledText(TestTagKt.testTag(ModifierPadding.padding(companion, spacing, 0.0F, 2), "MaterialText"), androidx.compose.ui.res.StringResources_androidKt.stringResource(RecipeStrings.MATERIAL_CAPTION, composerImpl, 0),
                    captionStyle, null, 0, 0, 0L, 0, false, null, null, composerImpl, 6, 0, 2040);
            // Receives the same spacing value of 16 used for the caption padding.
            LayoutHelpers.spacerAndEndNode(companion, spacing, composerImpl, true);
        } else {
            // Nothing changed, so the whole group is skipped and the earlier nodes stay as they
            // were.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit previewScreen(Composer composer, int changed) {
        // Same skip test as imageScreen: changed 2 while skipping does nothing.
        boolean shouldRun = (changed & 3) != 2;
        int forceFlag = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if ((shouldRun || !composerImpl.getSkipping())) {
            // defaults 1 makes drawBox replace the null modifier with Modifier.Companion, so the
            // preview never dereferences null.
            BoxScreens.drawBox(null, composerImpl, 0, 1);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the lambda built in the static block; BoxScreens uses it as the surface content.
     */
    public final Function2 getImageContent() {
        return imageContent;
    }
}

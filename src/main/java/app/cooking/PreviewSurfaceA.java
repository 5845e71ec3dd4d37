/*
 * Holds two composable preview bodies built once when the class initializes, and exposes the
 * second through a getter. Two public static bridge methods forward to private renderers. Each
 * renderer draws its content, or skips to the end of its group when Compose reports unchanged
 * input and the composer is skipping. One renderer shows a theme-tinted icon of size 24; the other
 * feeds a preparation holding two placeholder steps into the steps block.
 */
package app.cooking;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.coroutines7.Unit;
import app.edge.CookingListItem;
import app.recipe.details.Preparation;
import app.ui.core.SizeModifiers;
import app.ui.interaction.Images;
import app.ui.lazy.LazyListStates;
import collect.ListFactory;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import drawables.Drawables;
import kotlin.jvm.functions.Function2;
import graphics.ColorFilterParams;
import immutable.ImmutableList;
import lambdas.ComposerLambda;
import markup.Markup.MarkupText;
import painter.PainterSource;
import ui2.AppTheme;

public final class PreviewSurfaceA {
    public static final PreviewSurfaceA INSTANCE = new PreviewSurfaceA();
    private static Function2 surfaceLambda;
    private static Function2 surfaceLambdaAlt;

    static {
        // Both lambdas are created during class initialization, so each read of these fields
        // returns the same instance rather than a new one per composition.
        ComposerLambda contentA = new ComposerLambda(6);
        surfaceLambda = new ComposableLambdaImpl(1746160063, false, contentA);
        ComposerLambda contentB = new ComposerLambda(7);
        surfaceLambdaAlt = new ComposableLambdaImpl(-601024313, false, contentB);
    }

    public static Unit PreviewSurfaceA$lambda$0(Composer composer, int changed) {
        return renderSurfaceA(composer, changed);
    }

    public static Unit previewSurfaceLambda$lambda$3(Composer composer, int changed) {
        return renderSurfaceB(composer, changed);
    }

    private static final Unit renderSurfaceA(Composer composer, int changed) {
        // A low-bit pattern of 2 means the caller reports no changed input: changed = 2 gives 2 &
        // 3 = 2, so rendering depends on whether the composer is skipping, while changed = 3 gives
        // 3 and always renders.
        boolean shouldRender = (changed & 3) != 2;
        int forceFlag = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if ((shouldRender || !composerImpl.getSkipping())) {
            Modifier modifier = SizeModifiers.wrapContentSize(SizeModifiers.size(Modifier.Companion, 24), null, 3);
            PainterSource painter = androidx.compose.ui.res.PainterResources_androidKt.painterResource(Drawables.INSTANCE.imageIcon(), composerImpl, 0);
            // The tint is read from the current theme colours each time this renders.
            long it = AppTheme.INSTANCE.colors(composerImpl, AppTheme.defaultFlags).imageTint();
            Images.image(painter, null, modifier, null, null, 0.0f, new ColorFilterParams(it, 5), composerImpl, 440, 56);
        } else {
            // Advances the composer past this group's previously emitted content instead of
            // re-running it.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit renderSurfaceB(Composer composer, int changed) {
        boolean shouldRender = (changed & 3) != 2;
        int forceFlag = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if ((shouldRender || !composerImpl.getSkipping())) {
            // Two separate placeholder items with empty markup text give the steps block a
            // non-empty list to lay out.
            MarkupText markupText = new MarkupText(0, null, null, null, null, "", 31, null);
            CookingListItem item = new CookingListItem(1, null, markupText, null, false);
            CookingListItem[] cookingListItemArr = new CookingListItem[2];
            cookingListItemArr[0] = item;
            MarkupText markupText1 = new MarkupText(0, null, null, null, null, "", 31, null);
            cookingListItemArr[1] = new CookingListItem(1, null, markupText1, null, false);
            ImmutableList mapIndexed = ListFactory.immutableListOf(cookingListItemArr);
            Preparation preparation = new Preparation(null, 0, 0, null, null, null, null, null, mapIndexed, null, null, null, 3839, null);
            // The list state is remembered, so it survives recomposition of this preview.
            CookingModeKt.stepsBlock(null, preparation, -1, null, null, LazyListStates.remember(0, composerImpl, 3), composerImpl, 384, 25);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getSurfaceLambdaAlt() {
        return surfaceLambdaAlt;
    }
}

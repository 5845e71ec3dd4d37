/*
 * Exposes a composable that shows only the loader, both as a Function2 built once in the static
 * initializer and as a static content entry point.
 */
package app.videocover;

import app.composition.ComposableLambdaHolder;
import kotlin.jvm.functions.Function2;
import app.lambdas.IndexedLambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import loader.LoaderComposables;
import kotlin.Unit;

public final class VideoToolbarPreview {
    private static Function2 contentComposable;

    public final Function2 getContentComposable() {
        return contentComposable;
    }

    public static Unit content(Composer composer, int $composer) {
        return drawContent(composer, $composer);
    }

    private static final Unit drawContent(Composer composer, int $composer) {
        int $dirty = $composer;
        // Flags whose low two bits are 2 may skip: a value of 2 with a skipping composer goes to
        // skipToGroupEnd, while 0 or 1 always draw the loader.
        boolean it = ($dirty & 3) != 2;
        int force = $dirty & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        // Draws the loader unless the composer lets this group be skipped
        if ((it || !impl.getSkipping())) {
            LoaderComposables.loader(null, impl, 0, 1);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static {
        // This holder is built before INSTANCE because static blocks and static fields run in
        // source order.
        IndexedLambda contentBody = new IndexedLambda(9);
        contentComposable = new ComposableLambdaHolder(contentBody, false, -1305655229);
    }

    public static final VideoToolbarPreview INSTANCE = new VideoToolbarPreview();
}

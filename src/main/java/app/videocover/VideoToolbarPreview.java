package app.videocover;

import app.composition.ComposableLambdaHolder;
import app.functions.BinaryFunction;
import app.lambdas.IndexedLambda;
import app.core.p_2;
import app.core.u_2;
import loader.LoaderComposables;
import app.coroutines7.e0_2;

public final class VideoToolbarPreview {
    private static BinaryFunction contentComposable;

    public final BinaryFunction getContentComposable() {
        return contentComposable;
    }

    public static e0_2 content(p_2 composer, int $composer) {
        return drawContent(composer, $composer);
    }

    private static final e0_2 drawContent(p_2 composer, int $composer) {
        int $dirty = $composer;
        boolean it = ($dirty & 3) != 2;
        int force = $dirty & 1;
        u_2 impl = (u_2) composer;
        // Draws the loader unless the composer lets this group be skipped
        if (impl.U(force, it)) {
            LoaderComposables.loader(null, impl, 0, 1);
        } else {
            impl.X();
        }
        return e0_2.a;
    }

    static {
        IndexedLambda contentBody = new IndexedLambda(9);
        contentComposable = new ComposableLambdaHolder(contentBody, false, -1305655229);
    }

    public static final VideoToolbarPreview INSTANCE = new VideoToolbarPreview();
}

/*
 * Restart lambda for two image-related composables. When Compose calls it again with a composer
 * and changed flags, it replays the captured index and the two flag ints. Kind 0 re-enters
 * RenderUtils.renderLayout through renderImageWithKey, while kind 1 calls
 * RatingImageKt.ratingImage.
 */
package app.ui.menu;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import rating.ui.RatingImageKt;

import t5.p_2;

/**
 * Restart lambda holding either a modifier (kind 0) or a Function1 rating callback (kind 1) in content.
 * The cast on invoke follows kind.
 */
public final class ImageLambda implements Function2 {
    public final int kind;
    public final Object content;
    public final int index;
    public final int changedFlags;
    public final int changedMask;

    public ImageLambda(p_2 modifier, int index, int changedFlags, int changedMask) {
        this.kind = 0;
        this.content = modifier;
        this.index = index;
        this.changedFlags = changedFlags;
        this.changedMask = changedMask;
    }

    /**
     * The overloads differ only in the order of their first two parameters: a p_2 then an int
     * selects kind 0, and an int then a Function1 selects kind 1.
     */
    public ImageLambda(int index, Function1 onRating, int changedFlags, int changedMask) {
        this.kind = 1;
        this.index = index;
        this.content = onRating;
        this.changedFlags = changedFlags;
        this.changedMask = changedMask;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        switch (kind) {
            default: {
                return RatingImageKt.ratingImage(this.index, (Function1) this.content, this.changedFlags, this.changedMask, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            }
            // Kind 0 leaves the switch and re-renders the layout below with the stored modifier.
            case 0:
        }
        return RenderUtils.renderImageWithKey((p_2) this.content, this.index, this.changedFlags, this.changedMask, (androidx.compose.runtime.Composer) composer, (Integer) changed);
    }
}

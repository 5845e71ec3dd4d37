/*
 * Holds one captured object, a Modifier and two ints. When invoked with a Composer and a boxed
 * int, it passes them all to videoSurface for kind 0 or to ClipsScreen for any other kind. Each
 * branch casts the captured object to its own type, so that type depends on kind.
 */
package app.article.ui;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class BiFunctionCapture implements Function2 {
    public final int kind;
    /**
     * Must be a ClipPlayerState when kind is 0 and a ProgressBarState for any other kind. A
     * mismatch shows up as a ClassCastException only when invoke runs, not at construction.
     */
    public final Object captured;
    public final Modifier table;
    public final int start;
    public final int count;

    public BiFunctionCapture(Object captured, Modifier table, int start, int count, int kind) {
        this.kind = kind;
        this.captured = captured;
        this.table = table;
        this.start = start;
        this.count = count;
    }

    @Override
    public final Object invoke(Object input, Object other) {
        switch (kind) {
            case 0: {
                ClipPlayerState playerState = (ClipPlayerState) this.captured;
                Composer composer = (Composer) input;
                // Unboxing other throws NullPointerException if it is null; the default branch
                // does the same.
                int intValue = (Integer) other;
                return ClipItemKt.videoSurface(playerState, table, start, count, composer, intValue);
            }
            default: {
                ProgressBarState progress = (ProgressBarState) this.captured;
                Composer composer = (Composer) input;
                int intValue = (Integer) other;
                return ClipsLayoutKt.ClipsScreen(progress, table, start, count, composer, intValue);
            }
        }
    }
}

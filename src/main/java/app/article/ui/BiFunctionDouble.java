/*
 * Captures a double and two ints. When invoked with a Composer and a boxed int, it hands them to
 * ScoreDisplayAt for kind 0 or to RatingComposables.ratingValue for any other kind.
 */
package app.article.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.comment.ui2.RatingComposables;

public final class BiFunctionDouble implements Function2 {
    public final int kind;
    public final double ratio;
    public final int start;
    public final int count;

    /**
     * The parameter order differs from the field order: start, count and kind come first and the
     * double comes last, so callers pass the ratio as the fourth argument.
     */
    public BiFunctionDouble(int start, int count, int kind, double ratio) {
        this.kind = kind;
        this.ratio = ratio;
        this.start = start;
        this.count = count;
    }

    @Override
    public final Object invoke(Object input, Object other) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) input;
                int intValue = (Integer) other;
                return ArticleCardKt.ScoreDisplayAt(ratio, start, count, composer, intValue);
            default:
                Composer composer1 = (Composer) input;
                int intValue1 = (Integer) other;
                return RatingComposables.ratingValue(ratio, start, count, composer1, intValue1);
        }
    }
}

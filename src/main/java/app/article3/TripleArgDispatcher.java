/*
 * Packs the inputs of an article view so that a two-argument call can render either articleContent
 * or articleScreenEntry. Both receive the same stored values in the same order, with the Composer
 * and int appended. The constructor that runs fixes variant. The two constructors differ only in
 * where first sits among the parameters, which is what keeps them apart as overloads.
 */
package app.article3;

import app.article2.ArticleState;
import androidx.compose.runtime.Composer;
import app.markup.config.HeaderPositionsTracker;
import app.ui.interaction.ScrollableState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class TripleArgDispatcher implements Function2 {
    // selects the call made by invoke
    public final int variant;
    public final ArticleState context;
    public final boolean flag;
    public final ScrollableState builder;
    public final HeaderPositionsTracker owner;
    public final Function1 first;
    public final Function1 second;
    public final int sizeA;
    public final int sizeB;

    public TripleArgDispatcher(ArticleState context, boolean flag, ScrollableState builder, HeaderPositionsTracker owner,
            Function1 first, Function1 second, int sizeA, int sizeB) {
        super();
        // Putting builder before first in the parameter list selects articleScreenEntry.
        this.variant = 1;
        this.context = context;
        this.flag = flag;
        this.builder = builder;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.sizeA = sizeA;
        this.sizeB = sizeB;
    }

    public TripleArgDispatcher(ArticleState context, boolean flag, Function1 first, ScrollableState builder,
            HeaderPositionsTracker owner, Function1 second, int sizeA, int sizeB) {
        super();
        // Taking first third, before builder, selects articleContent.
        this.variant = 0;
        this.context = context;
        this.flag = flag;
        this.first = first;
        this.builder = builder;
        this.owner = owner;
        this.second = second;
        this.sizeA = sizeA;
        this.sizeB = sizeB;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (variant) {
            case 0: {
                // In both branches p1 must be a Composer and p2 a non-null Integer.
                Composer c = (Composer) p1;
                int token = ((Integer) p2).intValue();
                return ArticleViewKt.articleContent(this.context, this.flag, this.builder, this.owner, this.first, this.second,
                        this.sizeA, this.sizeB, c, token);
            }
            // Reached for variant 1, which only the first constructor sets.
            default: {
                Composer c = (Composer) p1;
                int token = ((Integer) p2).intValue();
                return ArticleScreenKt.articleScreenEntry(this.context, this.flag, this.builder, this.owner, this.first,
                        this.second, this.sizeA, this.sizeB, c, token);
            }
        }
    }
}

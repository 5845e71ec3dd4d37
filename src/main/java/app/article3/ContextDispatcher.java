/*
 * Captures a large set of article preview inputs so that a two-argument function call can render
 * one of two previews. Each constructor stores every argument in a final field and fixes variant,
 * so the choice of preview and the runtime type of token are settled once, at construction. invoke
 * reads p1 as the Composer and p2 as an int, then forwards all stored fields in a fixed order
 * followed by those two values. Apart from token, both target calls take the same inputs in the
 * same order; previewArticleBody receives token fourth, right after option.
 */
package app.article3;

import app.article2.ArticleState;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.materials4.MaterialType;
import app.tooltip.TooltipState;
import app.ui.interaction.ScrollableState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ContextDispatcher implements Function2 {
    // selects the call made by invoke and the type of token
    public final int variant;
    public final ArticleState context;
    public final Function1 source;
    public final MaterialType option;
    /**
     * Holds a TooltipState when variant is 0 and a Modifier when it is 1. The constructor that ran
     * fixes which one.
     */
    public final Object token;
    public final Function1 lookup;
    public final Function0 stepA;
    public final Function0 stepB;
    public final Function0 stepC;
    public final Function0 stepD;
    public final Function2 callback;
    public final Function0 stepE;
    public final Function0 stepF;
    public final Function1 resolver;
    public final Function1 resolverTwo;
    public final ScrollableState layout;
    /**
     * The three trailing ints are forwarded unchanged and in this order, just before the Composer
     * and int, so swapping them at construction changes what the callee receives.
     */
    public final int widthA;
    public final int widthB;
    public final int widthC;

    /**
     * Taking a TooltipState fixes variant 0, which renders previewArticleBody.
     */
    public ContextDispatcher(ArticleState context, Function1 source, MaterialType option, TooltipState token,
            Function1 lookup, Function0 stepA, Function0 stepB, Function0 stepC, Function0 stepD,
            Function2 callback, Function0 stepE, Function0 stepF, Function1 resolver,
            Function1 resolverTwo, ScrollableState layout, int widthA, int widthB, int widthC) {
        super();
        // The variant is hard-coded rather than taken as a parameter, so a caller cannot pair a
        // TooltipState token with variant 1.
        this.variant = 0;
        this.context = context;
        this.source = source;
        this.option = option;
        this.token = token;
        this.lookup = lookup;
        this.stepA = stepA;
        this.stepB = stepB;
        this.stepC = stepC;
        this.stepD = stepD;
        this.callback = callback;
        this.stepE = stepE;
        this.stepF = stepF;
        this.resolver = resolver;
        this.resolverTwo = resolverTwo;
        this.layout = layout;
        this.widthA = widthA;
        this.widthB = widthB;
        this.widthC = widthC;
    }

    /**
     * Taking a Modifier as the first parameter fixes variant 1, which renders
     * previewArticleContent with it as the leading argument.
     */
    public ContextDispatcher(Modifier token, ArticleState context, Function1 source, MaterialType option,
            Function1 lookup, Function0 stepA, Function0 stepB, Function0 stepC, Function0 stepD,
            Function2 callback, Function0 stepE, Function0 stepF, Function1 resolver,
            Function1 resolverTwo, ScrollableState layout, int widthA, int widthB, int widthC) {
        super();
        // Any variant other than 0 reaches the default branch of invoke, and this constructor is
        // the only one that sets 1.
        this.variant = 1;
        this.token = token;
        this.context = context;
        this.source = source;
        this.option = option;
        this.lookup = lookup;
        this.stepA = stepA;
        this.stepB = stepB;
        this.stepC = stepC;
        this.stepD = stepD;
        this.callback = callback;
        this.stepE = stepE;
        this.stepF = stepF;
        this.resolver = resolver;
        this.resolverTwo = resolverTwo;
        this.layout = layout;
        this.widthA = widthA;
        this.widthB = widthB;
        this.widthC = widthC;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (variant) {
            case 0: {
                // This cast holds only because the first constructor alone sets variant 0 and
                // always stores a TooltipState.
                TooltipState handle = (TooltipState) this.token;
                // p1 must be a Composer and p2 a non-null Integer; otherwise the cast or the
                // unboxing throws before the preview call runs.
                Composer c = (Composer) p1;
                int token = ((Integer) p2).intValue();
                // The argument order must match the parameter list of previewArticleBody exactly,
                // with the widths, the Composer and the token last.
                return ArticlePreviewKt.previewArticleBody(this.context, this.source, this.option, handle, this.lookup,
                        this.stepA, this.stepB, this.stepC, this.stepD, this.callback, this.stepE, this.stepF,
                        this.resolver, this.resolverTwo, this.layout, this.widthA, this.widthB, this.widthC, c, token);
            }
            default: {
                // The cast succeeds because variant reaches this branch only through the second
                // constructor, which stores a Modifier.
                Modifier cover = (Modifier) this.token;
                Composer c = (Composer) p1;
                int token = ((Integer) p2).intValue();
                return ArticlePreviewKt.previewArticleContent(cover, this.context, this.source, this.option, this.lookup,
                        this.stepA, this.stepB, this.stepC, this.stepD, this.callback, this.stepE, this.stepF, this.resolver,
                        this.resolverTwo, this.layout, this.widthA, this.widthB, this.widthC, c, token);
            }
        }
    }
}

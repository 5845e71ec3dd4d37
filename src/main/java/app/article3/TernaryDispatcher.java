/*
 * Adapts a three-argument function call to one of four targets. Three of them are ArticleScreenKt
 * event functions that take the three arguments with the stored source. The fourth is
 * articleTocContent, which takes a LayoutScope plus the Composer and int.
 */
package app.article3;

import app.article.model.Material;
import app.coroutines7.BaseFunction;
import androidx.compose.runtime.Composer;
import layout.LayoutScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;

/**
 * Source is stored as BaseFunction and cast per variant: Function1 for 0 to 2, and
 * Function0 otherwise.
 */
public final class TernaryDispatcher implements Function3 {
    // selects the call made by invoke and the function type of source
    public final int variant;
    public final BaseFunction source;

    public TernaryDispatcher(BaseFunction source, int variant) {
        super();
        this.variant = variant;
        this.source = source;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        switch (variant) {
            case 0:
                // A wrong runtime type for p1, p2 or p3 throws ClassCastException before the event
                // call runs.
                return ArticleScreenKt.toggleEventForward((Function1) this.source, (Integer) p1, (Boolean) p2, (Boolean) p3);
            case 1:
                return ArticleScreenKt.authorMaterialEvent((Function1) this.source, (Material.Author) p1, (Integer) p2, (String) p3);
            case 2:
                return ArticleScreenKt.authorMaterialRelay((Function1) this.source, (Material.Author) p1, (Integer) p2, (String) p3);
            // Any variant other than 0, 1 or 2, such as 3 or -1, lands here. In this branch p1 is
            // the LayoutScope, p2 the Composer and p3 the int.
            default: {
                Composer c = (Composer) p2;
                int token = ((Integer) p3).intValue();
                return ArticleViewKt.articleTocContent((Function0) this.source, (LayoutScope) p1, c, token);
            }
        }
    }
}

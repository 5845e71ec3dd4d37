/*
 * Forwards one argument and the stored source to one of fourteen event functions chosen by
 * variant. The argument is cast or unboxed to the type that function needs, and the function's
 * result is returned.
 */
package app.article3;

import app.article.MaterialTag;
import app.materials3.PermissionResult;
import app.materials4.MaterialType;
import app.readmore.ReadMoreMaterial;
import kotlin.jvm.functions.Function1;

public final class UnaryDispatcher implements Function1 {
    // selects the call made by invoke
    public final int variant;
    public final Function1 source;

    public UnaryDispatcher(Function1 source, int variant) {
        super();
        this.variant = variant;
        this.source = source;
    }

    @Override
    public Object invoke(Object p) {
        // The cast is checked only here, so a value of the wrong type for the stored variant, say
        // a String with variant 5, throws ClassCastException at invoke.
        switch (variant) {
            case 0:
                return ArticleViewKt.sendLinkClickEvent(this.source, (ReadMoreMaterial) p);
            case 1:
                return ArticleViewKt.handlePermissionResultAlt(this.source, (PermissionResult) p);
            case 2:
                return ArticleScreenKt.authorEvent(this.source, (MaterialType) p);
            case 3:
                // The String-taking calls, such as this one, receive p before source; the others
                // take source first.
                return ArticleScreenKt.textEventNoCopyAction((String) p, this.source);
            case 4:
                return ArticleScreenKt.textAction((String) p, this.source);
            case 5:
                return ArticleScreenKt.idEventSender(this.source, ((Integer) p).intValue());
            case 6:
                return ArticleScreenKt.indexEvent(this.source, ((Integer) p).intValue());
            case 7:
                return ArticleScreenKt.commentCountAction(this.source, ((Integer) p).intValue());
            case 8:
                return ArticleScreenKt.itemSelectedEvent(this.source, (MaterialTag) p);
            case 9:
                return ArticleScreenKt.shareTextAction((String) p, this.source);
            case 10:
                return ArticleScreenKt.textEventForward((String) p, this.source);
            case 11:
                // Variant 11 is the only one that expects a Float.
                return ArticleScreenKt.progressEvent(this.source, ((Float) p).floatValue());
            case 12:
                return ArticleScreenKt.commentClickEvent(this.source, (MaterialType) p);
            // Any variant not listed, such as 13 or -1, unboxes p as an Integer for
            // indexEventSender.
            default:
                return ArticleScreenKt.indexEventSender(this.source, ((Integer) p).intValue());
        }
    }
}

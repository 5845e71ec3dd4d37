/*
 * Binds a source function and one extra value into a no-argument call that sends an event built
 * from them. variant selects one of six targets. It also fixes what extra must hold: an
 * ArticleState for variants 0 to 4 and a UserProfile for any other.
 */
package app.article3;

import app.article2.ArticleState;
import app.author.UserProfile;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TypedNullaryDispatcher implements Function0 {
    // selects the call made by invoke
    public final int variant;
    public final Function1 source;
    public final Object extra;

    /**
     * Typing the parameter as ArticleState lets the compiler check extra for the ArticleState
     * variants.
     */
    public TypedNullaryDispatcher(ArticleState state, Function1 source, int variant) {
        super();
        this.variant = variant;
        this.source = source;
        this.extra = state;
    }

    /**
     * extra is not checked here; its type is tested only by the cast when invoke runs.
     */
    public TypedNullaryDispatcher(Function1 source, Object extra, int variant) {
        super();
        this.variant = variant;
        this.source = source;
        this.extra = extra;
    }

    @Override
    public Object invoke() {
        switch (variant) {
            case 0: {
                ArticleState state = (ArticleState) extra;
                return ArticleViewKt.sendCurrentPageEvent(this.source, state);
            }
            case 1: {
                ArticleState state = (ArticleState) extra;
                return ArticleViewKt.sendScrollStateEvent(this.source, state);
            }
            case 2: {
                ArticleState state = (ArticleState) extra;
                return ArticleScreenKt.shareIfPresentSender(this.source, state);
            }
            case 3: {
                ArticleState state = (ArticleState) extra;
                return ArticleScreenKt.articleIdSender(this.source, state);
            }
            case 4: {
                ArticleState state = (ArticleState) extra;
                return ArticlePreviewKt.emitArticleText(this.source, state);
            }
            // Any variant outside 0 to 4, such as 5 or -1, expects a UserProfile in extra.
            default: {
                UserProfile profile = (UserProfile) extra;
                return ArticlePreviewKt.emitItemId(this.source, profile);
            }
        }
    }
}

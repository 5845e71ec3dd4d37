/*
 * Binds one SupportShareSender and, on each invoke, passes it to one of six static functions
 * selected by kind, returning that function's result unchanged.
 */
package app.comments3;

import app.profile2.ProfileScreenKt;
import app.recipe.ui.AppBarKt;
import app.settings2.SupportShareSender;
import app.ugc.UgcBottomSheet;
import app.videocover.VideoCoverViewKt;
import kotlin.jvm.functions.Function0;
import news.ui.NewsViewKt;

public final class NullaryAdapter implements Function0 {
    public final int kind;
    public final SupportShareSender source;

    /**
     * Takes source before kind. kind is not range-checked.
     */
    public NullaryAdapter(SupportShareSender source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CommentItemKt.commentsScope(source);
            case 1:
                return ProfileScreenKt.provideBackHandler(source);
            case 2:
                return VideoCoverViewKt.buildPlayerConfig(source);
            case 3:
                return UgcBottomSheet.sendSupportEmail(source);
            case 4:
                return NewsViewKt.provideAnalytics(source);
            // Kind 5 and every value outside 0 to 4, negatives included, reach provideAppBarModel.
            default:
                return AppBarKt.provideAppBarModel(source);
        }
    }
}

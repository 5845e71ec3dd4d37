/*
 * Holds two strings and, when Compose invokes it, shows them through one of three composables
 * chosen by the selector: a summary row, a direct call to pb.g_2.A, or a search title and subtitle
 * entry. Routes 0 and the default pass the runtime Composer and change int on to their targets.
 * Route 1 makes its own skip check.
 */
package app.detail.ui;

import androidx.compose.ui.tooling.PreviewActivity;

import androidx.compose.runtime.ComposerImpl;

import app.search.ui2.SearchMaterialsComposablesKt;

import kotlin.Unit;

public final class TitleLambda implements kotlin.jvm.functions.Function2 {
    // Selects which composable this lambda invokes.
    public final int index;
    public final String title;
    public final String subtitle;

    /**
     * The only constructor takes the selector explicitly; values other than 0 and 1 reach the
     * default route.
     */
    public TitleLambda(String s, String s_, int index) {
        this.index = index;
        this.title = s;
        this.subtitle = s_;
    }

    @Override
    public final Object invoke(Object obj, Object obj_) {
        switch (index) {
            case 0:
                {
                    String summaryText = title;
                    String headerLabel = subtitle;
                    androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
                    int $changed = (Integer) obj_;
                    // The title is passed as the first string and the subtitle as the second.
                    return AmountCardKt.SummaryRow(summaryText, headerLabel, $composer, $changed);
                }
            case 1:
                {
                    androidx.compose.runtime.Composer $composer2 = (androidx.compose.runtime.Composer) obj;
                    int $changed2 = (Integer) obj_;
                    int previewValue = PreviewActivity.d;
                    ComposerImpl composerImpl = (ComposerImpl) $composer2;
                    // A runs only when U returns true; otherwise X() runs. Either way Unit.INSTANCE is
                    // returned.
                    if ((($changed2 & 3) != 2 || !composerImpl.getSkipping())) {
                        pb.g_2.A(title, subtitle, composerImpl);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    String title = this.title;
                    String subtitle = this.subtitle;
                    androidx.compose.runtime.Composer $composer3 = (androidx.compose.runtime.Composer) obj;
                    int $changed3 = (Integer) obj_;
                    // This local shadows the field of the same name; the same two strings go to
                    // the search entry.
                    return SearchMaterialsComposablesKt.showTitleAndSubtitleEntry(title, subtitle, $composer3, $changed3);
                }
        }
    }

}

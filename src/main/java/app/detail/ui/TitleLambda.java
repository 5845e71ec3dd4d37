package app.detail.ui;

import androidx.compose.ui.tooling.PreviewActivity;

import app.core.u_2;

import app.search.ui2.SearchMaterialsComposablesKt;

import app.coroutines7.e0_2;

/**
 * index 0 calls SummaryRow, 1 calls pb.g_2.A directly, and anything else calls
 * showTitleAndSubtitleEntry; all receive title before subtitle.
 */
public final class TitleLambda implements mp.f_2 {
    // Selects which composable this lambda invokes.
    public final int index;
    public final String title;
    public final String subtitle;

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
                    j1.p_2 $composer = (j1.p_2) obj;
                    int $changed = (Integer) obj_;
                    return AmountCardKt.SummaryRow(summaryText, headerLabel, $composer, $changed);
                }
            case 1:
                {
                    j1.p_2 $composer2 = (j1.p_2) obj;
                    int $changed2 = (Integer) obj_;
                    int previewValue = PreviewActivity.d;
                    u_2 composerImpl = (u_2) $composer2;
                    // A runs only when U returns true; otherwise X() runs. Either way e0_2.a is
                    // returned.
                    if (composerImpl.U($changed2 & 1, ($changed2 & 3) != 2)) {
                        pb.g_2.A(title, subtitle, composerImpl);
                    } else {
                        composerImpl.X();
                    }
                    return e0_2.a;
                }
            default:
                {
                    String title = this.title;
                    String subtitle = this.subtitle;
                    j1.p_2 $composer3 = (j1.p_2) obj;
                    int $changed3 = (Integer) obj_;
                    return SearchMaterialsComposablesKt.showTitleAndSubtitleEntry(title, subtitle, $composer3, $changed3);
                }
        }
    }

}

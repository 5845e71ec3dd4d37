/*
 * Builds a FeedbackDialogPresenter from eleven injected providers each time get is called, so
 * every call yields a new presenter. Providers typed c_2 are read through their stored field a,
 * and the rest through get(). The SDK client comes from b_2.a applied to sdkProvider. Each value
 * is cast to the type the presenter constructor expects, and a provider holding a different type
 * fails there with a ClassCastException.
 */
package feedback;

import app.lifecycle2.FeedbackDialogPresenter;
import feedback.shared.sdk.api.network.entities.CampaignInfo;
import app.di4.b_2;
import app.di4.c_2;
import app.di4.d_2;
import vo.a_2;

public final class CampaignScreenProvider implements d_2 {

    public final c_2 stateProvider;
    public final c_2 campaignInfoProvider;
    public final c_2 formProvider;
    public final a_2 copyrightProvider;
    public final a_2 settingsProvider;
    public final a_2 themeProvider;
    public final a_2 userProvider;
    public final c_2 sessionProvider;
    public final a_2 sdkProvider;
    public final c_2 clientProvider;
    public final a_2 analyticsProvider;

    /**
     * Arguments are stored as they come; swapping two arguments of the same type still compiles,
     * but get would then read the wrong value.
     */
    public CampaignScreenProvider(c_2 stateProvider, c_2 campaignInfoProvider, c_2 formProvider, d_2 copyrightProvider, d_2 settingsProvider, c_2 themeProvider, d_2 userProvider, c_2 sessionProvider, d_2 sdkProvider, c_2 clientProvider, d_2 analyticsProvider) {
        this.stateProvider = stateProvider;
        this.campaignInfoProvider = campaignInfoProvider;
        this.formProvider = formProvider;
        this.copyrightProvider = copyrightProvider;
        this.settingsProvider = settingsProvider;
        this.themeProvider = themeProvider;
        this.userProvider = userProvider;
        this.sessionProvider = sessionProvider;
        this.sdkProvider = sdkProvider;
        this.clientProvider = clientProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final Object get() {
        FeedbackActivityHelper activityHelper = (FeedbackActivityHelper) this.stateProvider.a;
        CampaignInfo campaignInfo = (CampaignInfo) this.campaignInfoProvider.a;
        FeedbackConfig feedbackConfig = (FeedbackConfig) this.formProvider.a;
        CopyrightHolder copyrightHolder = (CopyrightHolder) this.copyrightProvider.get();
        PageActions pageActions = (PageActions) this.settingsProvider.get();
        ThemeState theme = (ThemeState) this.themeProvider.get();
        Cover user = (Cover) this.userProvider.get();
        AdapterDispatcher adapterDispatcher = (AdapterDispatcher) this.sessionProvider.a;
        // Unlike the other providers, sdkProvider is passed whole to b_2.a rather than unwrapped
        // here.
        gm.a_2 client = b_2.a(this.sdkProvider);
        FeedbackComponent clientAdapter = (FeedbackComponent) this.clientProvider.a;
        PendingResultRegistry pendingResultRegistry = (PendingResultRegistry) this.analyticsProvider.get();
        // Argument order must match the presenter constructor; the eleven values are passed in the
        // same order they were resolved above.
        FeedbackDialogPresenter presenter = new FeedbackDialogPresenter(activityHelper, campaignInfo, feedbackConfig, copyrightHolder, pageActions, theme, user, adapterDispatcher, client, clientAdapter, pendingResultRegistry);

        return presenter;
    }
}

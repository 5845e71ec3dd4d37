/*
 * Builds the feedback feature's object graph once, in the constructor, from the app component, the
 * core component, a submit module, a feedback module and a DAO. Each provider is made from ones
 * created earlier, so the order of statements is the dependency order: items and fields, then
 * screens and state, then the campaign provider, then the actions. The event bus is created
 * unfilled and handed to factories, and only at the end does it receive a provider built from
 * them, which lets those factories depend on it. The public fields expose the finished providers
 * and holders.
 */
package feedback;

import app.layout.TaggedHolder;
import core.CoreComponent;
import defaults.DefaultFactory;
import factory.MultiFactory;
import playback.tracks.TrackGroupSelection;
import state.PlaybackState2;
import submit.SubmitModule;

public final class FeedbackComponent {

    public final hm.c_2 screenshotLocal;

    public final hm.c_2 cancelLocal;

    public final hm.c_2 closeLocal;

    public final hm.c_2 itemsLocal;

    public final hm.d_2 itemProvider;

    public final hm.d_2 fieldProvider;

    public final hm.a_2 eventBus;

    public final hm.d_2 screenProvider;

    public final hm.d_2 submitProvider;

    public final hm.d_2 stateProvider;

    public final hm.d_2 presenterProvider;

    public final hm.d_2 actionProvider;

    public final SdkComponent appComponent;

    public FeedbackComponent(
            SdkComponent paramApp,
            CoreComponent paramInflater,
            SubmitModule paramSubmitModule,
            FeedbackModule paramFeedbackModule,
            FeedbackDao paramFeedbackDao) {

        appComponent = paramApp;

        hm.c_2 fbItemsHolder = hm.c_2.a(paramFeedbackDao);

        // appTheme is read again below as dbHandler and dbCleaner, and all three are the same
        // object.
        hm.c_2 appTheme = (hm.c_2) paramInflater.appTheme;
        hm.d_2 inflaterFactory = (hm.d_2) paramInflater.inflaterProvider;
        hm.d_2 gson = (hm.d_2) paramInflater.gsonProvider;
        hm.d_2 timeboxInjector = (hm.d_2) paramInflater.timeboxProvider;
        hm.d_2 holderInjector = paramApp.holderProvider;
        hm.d_2 imagePathInjector = paramApp.imagePathProvider;

        MultiFactory notifyProvider
                = new MultiFactory(appTheme, inflaterFactory, fbItemsHolder, gson, timeboxInjector, holderInjector, imagePathInjector, 1);

        itemProvider = hm.b_2.b(new hm.e_2(notifyProvider, 0));

        itemsLocal = hm.c_2.a(paramFeedbackModule);

        FoldersFilter filter = new FoldersFilter(paramApp.activityHelper, 0);
        fieldProvider = hm.b_2.b(new hm.e_2(filter, 0));

        hm.d_2 defaultProvider = hm.b_2.b(new hm.e_2(DefaultFactory.INSTANCE, 0));
        CompositeFactory folderScope = new CompositeFactory(fieldProvider, defaultProvider, paramApp.activityHelper);
        screenProvider = hm.b_2.b(new hm.e_2(folderScope, 0));

        // Created with nothing inside. The state factory receives it before its field b is filled
        // near the end of the constructor.
        eventBus = new hm.a_2();

        hm.a_2 serviceConfig = new hm.a_2(paramSubmitModule, eventBus);
        stateProvider = hm.b_2.b(new hm.e_2(serviceConfig, 0));

        // Wraps this component itself. Fields assigned later in the constructor, such as
        // presenterProvider, are still null when this holder is made.
        hm.c_2 fieldModelHolder = hm.c_2.a(this);

        hm.c_2 networkCache = paramApp.activityHelper;
        hm.c_2 dbHandler = (hm.c_2) paramInflater.appTheme;
        hm.c_2 audioRef = (hm.c_2) paramInflater.config;
        hm.d_2 ctrlTrigger = paramApp.triggerProvider;

        // The campaign provider takes the item, items, screen and state providers built above,
        // plus the app settings and dispatcher, so all of them must exist before this call.
        CampaignScreenProvider campaignService = new CampaignScreenProvider(
                networkCache,
                dbHandler, audioRef, ctrlTrigger,
                itemProvider, itemsLocal,
                screenProvider,
                paramApp.settings,
                stateProvider, fieldModelHolder, paramApp.dispatcherProvider
        );

        submitProvider = hm.b_2.b(new hm.e_2(campaignService, 0));

        // The two AppFeedbackAction instances differ in their second and last arguments: one
        // receives the submit provider, the other the app settings.
        AppFeedbackAction apaction = new AppFeedbackAction(paramApp.activityHelper, submitProvider, 3);
        presenterProvider = hm.b_2.b(new hm.e_2(apaction, 0));

        AppFeedbackAction settingsAction = new AppFeedbackAction(paramApp.activityHelper, paramApp.settings, 2);
        actionProvider = hm.b_2.b(new hm.e_2(settingsAction, 0));

        CompositeFactory actionVote = new CompositeFactory(paramApp.activityHelper, submitProvider, actionProvider);
        hm.d_2 feedbackActionCreator = hm.b_2.b(new hm.e_2(actionVote, 0));

        hm.a_2 delegate = this.eventBus;
        hm.c_2 dbCleaner = (hm.c_2) paramInflater.appTheme;
        CompositeFactory dbCleaner2 = new CompositeFactory(paramSubmitModule, dbCleaner, presenterProvider, feedbackActionCreator);
        hm.d_2 cleanerProvider = hm.b_2.b(new hm.e_2(dbCleaner2, 0));

        // The event bus was created as a delegate so the factories above could depend on it.
        hm.e_2 feedbackProvider = new hm.e_2(cleanerProvider, 0);
        // Field b may be set only once. A second assignment on the same bus throws
        // IllegalStateException, so this step must run exactly once per component.
        if (delegate.b == null) {
            delegate.b = feedbackProvider;
        } else {
            throw new IllegalStateException();
        }

        hm.c_2 httpMiddleware = paramApp.activityHelper;
        hm.c_2 baseUrlProvider = (hm.c_2) paramInflater.config;

        // TaggedHolder receives the event bus after it has been filled, together with the field
        // and action providers.
        TaggedHolder tagged = new
                TaggedHolder(httpMiddleware, baseUrlProvider, eventBus, fieldProvider, actionProvider, 12);

        UploadHolder taggedHolder = new UploadHolder(tagged);
        closeLocal = hm.c_2.a(taggedHolder);

        // The cancel and screenshot holders draw only on the activity helper and the core config,
        // not on the event bus.
        PlaybackState2
                plState = new PlaybackState2(17, paramApp.activityHelper, (hm.c_2) paramInflater.config);
        CancelHolder cancel = new CancelHolder(plState);
        cancelLocal = hm.c_2.a(cancel);

        TrackGroupSelection selection = new TrackGroupSelection(paramApp.activityHelper, (hm.c_2) paramInflater.config, false);
        ScreenshotPresenter sciPresenter = new ScreenshotPresenter(selection);
        screenshotLocal = hm.c_2.a(sciPresenter);
    }


}

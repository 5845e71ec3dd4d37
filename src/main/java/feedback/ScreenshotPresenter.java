/*
 * Turns a screenshot action into a FeedbackMessageDialog, reading the activity helper and the
 * config from the holders in its TrackGroupSelection.
 */
package feedback;

import app.graphics.DispatchLambda;
import playback.tracks.TrackGroupSelection;

public final class ScreenshotPresenter {

    public final TrackGroupSelection model;

    public ScreenshotPresenter(TrackGroupSelection model) {
        this.model = model;
    }

    /**
     * Reads first as the FeedbackActivityHelper and second as the FeedbackConfig, then builds the
     * dialog with the action and the event. The dialog object is not kept.
     */
    public final void handleAction(ScreenshotAction action, DispatchLambda event) {
        TrackGroupSelection trackGroupSelection = this.model;
        hm.c_2 holderFirst = (hm.c_2) trackGroupSelection.first;
        Object actionHolderFirst = holderFirst.a;
        FeedbackActivityHelper activityFirst = (FeedbackActivityHelper) actionHolderFirst;
        hm.c_2 configHolder = (hm.c_2) trackGroupSelection.second;
        Object configHolderFirst = configHolder.a;
        FeedbackConfig feedbackConfig = (FeedbackConfig) configHolderFirst;

        new FeedbackMessageDialog(activityFirst, feedbackConfig, action, event);
    }

}

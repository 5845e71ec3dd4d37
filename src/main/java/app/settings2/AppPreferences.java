/*
 * Contract for persisted app flags and identifiers: onboarding and feed-onboarding state, tracking
 * and client ids stored from typed id values, and soft-update display counts keyed by string.
 */
package app.settings2;

import app.ids.AppMetricaId;
import app.ids.MyTrackerInstanceId;
import app.ids.ServiceClientId;

public interface AppPreferences {
    boolean isOnboardingCompleted();

    void markOnboardingStarted();

    boolean isReturningUser();

    boolean isEndlessFeedOnboardingShown();

    void setEndlessFeedOnboardingShown();

    void saveMyTrackerInstanceId(MyTrackerInstanceId value);

    String mobileTrackingId();

    void saveAppMetricaId(AppMetricaId value);

    String firebaseId();

    void saveServiceClientId(ServiceClientId value);

    String clientId();

    /**
     * The count is kept separately for each key, so different update prompts can be limited on
     * their own.
     */
    int softUpdateShownCount(String key);

    void setSoftUpdateShownCount(String key, int value);

}

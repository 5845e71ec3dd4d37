/*
 * Declares the app's stored identifiers and flags. String ids have paired setters and getters.
 * Argument-free setters only mark a flag and are paired with an is- or check-style reader. There
 * are also per-index, per-version and per-tooltip-key entries, and a save for dev-menu settings.
 */
package app.preferences;

import app.devmenu.DevMenuDTO;

/**
 * Preference storage contract. Many members share one shape, so which key each setter or getter
 * touches is decided by the implementation (PreferencesStorage); check it before swapping one call
 * for another.
 */
public interface PreferenceStore {

    void saveDevMenuSettings(DevMenuDTO value);

    void setSid(String value);

    String getSid();

    void setClientId(String clientId);

    String getClientId();

    void setMtid(String mtid);

    String getMtid();

    void setFid(String fid);

    String getFid();

    String getStoriesUserId();

    void setStoriesUserId(String id);

    void hideRandomRecipeHint();

    boolean isRandomRecipeHintVisible();

    void setFcmTokenSent(boolean sent);

    boolean isFcmTokenSent();

    void setShoppingListNotification();

    boolean isShoppingListNotificationEnabled();

    boolean checkAndMarkFirstOpen();

    void setOnboardingShowed();

    boolean isOnboardingShowed();

    void setEndlessFeedOnBoardingShown();

    boolean isEndlessFeedOnBoardingShown();

    void setNotificationsPermissionShowed();

    boolean isNotificationsPermissionShowed();

    void setNotificationsPermissionForTimerShowed();

    boolean isNotificationsPermissionForTimerShowed();

    void setRootAccessChecked();

    boolean isRootAccessChecked();

    String getSelectedTheme();

    void setSelectedTheme(String theme);

    boolean isMainBadgeEwShown();

    void hideMainBadgeEw();

    boolean isSpecButtonEnabled(int index);

    void setSpecButtonShown(int index);

    /**
     * The show count is kept per version string, so each version has its own count.
     */
    void setSoftUpdateNotificationShowTimes(String version, int times);

    int getSoftUpdateNotificationShowTimes(String version);

    void setFridgeNotifClosed();

    boolean isFridgeNotifClosed();

    void setOnBoardingStore(boolean value);

    boolean isOnBoardingStore();

    /**
     * Tooltip flags are keyed by the given string, so each key is marked and checked separately.
     */
    boolean isTooltipShown(String tooltipKey);

    void setTooltipShown(String tooltipKey);
}

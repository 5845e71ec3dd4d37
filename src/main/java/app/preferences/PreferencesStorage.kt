/*
 * Keeps the app's assorted flags, identifiers and dev-menu settings in one private
 * SharedPreferences file, each under a fixed key or a prefix plus a caller-supplied suffix. Every
 * setter opens an editor, puts its values and calls apply, so the in-memory value changes at once
 * and the disk write happens in the background. Getters read that same in-memory state and fall
 * back to a per-key default. Many flags are one-way: their setter only writes one value and the
 * getter's default is the opposite, so they read as unset until first marked.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences
import app.devmenu.DevMenuDTO
import app.identifiers.clientIdOf
import app.identifiers.fidOf
import app.identifiers.mtidOf

class PreferencesStorage internal constructor(context: Context) : PreferenceStore {

    companion object {
        private const val SID_KEY = "food_ru_sid_new_key"
        private const val CLIENT_ID_KEY = "clientid"
        private const val FID_KEY = "fid"
        private const val MTID_KEY = "mtid"
        private const val RANDOM_RECIPE_HINT_VISIBILITY = "random_recipe_hint_visibility"
        private const val IS_FCM_TOKEN_SENT_KEY = "is_fcm_token_sent"
        private const val NOTIFICATION_SHOPPING_LIST_KEY = "notification_shopping_list"
        private const val ONBOARDING_SHOWED_KEY = "onboarding_showed"
        private const val NOTIFICATIONS_PERMISSION_SHOWED_KEY =
            "notifications_permission_showed_key"
        private const val NOTIFICATIONS_PERMISSION_FOR_TIMER_SHOWED_KEY =
            "notifications_permission_for_timer_showed_key"
        private const val DEV_MENU_ENVIRONMENT_KEY = "dev_menu_environment_key"
        private const val DEV_MENU_CHECKOUT_ENVIRONMENT_KEY = "dev_menu_checkout_environment_key"
        private const val DEV_MENU_LOG_ANALYTICS_KEY = "dev_menu_enabled_log_analytics_key"
        private const val DEV_MENU_RELEASE_AD_KEY = "dev_menu_enabled_release_ad"
        private const val DEV_MENU_PPROD_KEY = "dev_menu_enabled_preprod"
        private const val DEV_MENU_VKOMPOSE_HIGHLIGHT = "dev_menu_enabled_vkompose_highlight"
        private const val DEV_MENU_VKOMPOSE_LOGGER = "dev_menu_enabled_vkompose_logger"
        private const val DEV_MENU_VKOMPOSE_TAGS = "dev_menu_enabled_vkompose_tags"
        private const val FIRST_OPEN_KEY = "first_open"
        private const val ROOT_ACCESS_CHECKED_KEY = "root_access_checked"
        private const val ENDLESS_FEED_ON_BOARDING_SHOWED = "endless_feed_on_boarding_showed"
        private const val SELECTED_THEME = "selected_theme"
        private const val STORIES_USER_ID = "stories_user_id"
        private const val MAIN_BADGE_EW_KEY = "main_badge_ew_show"
        private const val SPEC_BUTTON_PREFIX = "spec_button_"
        private const val SOFT_UPDATE_NOTIFICATION_SHOW_TIMES_PREFIX =
            "soft_update_notification_show_times_"
        private const val FRIDGE_NOTIF_CLOSE_KEY = "fridge_notif_close"
        private const val ON_BOARDING_STORE = "on_boarding_store"
    }

    /**
     * Opened eagerly in the constructor, and a different file from the one that holds the age
     * confirmation flag, so keys here cannot clash with it.
     */
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        "food_ru_app_preferences",
        Context.MODE_PRIVATE,
    )

    /**
     * All eight dev-menu values go into one editor and one apply, so they are stored together;
     * checkoutEnvironment is kept as its toString text rather than as the object.
     */
    override fun saveDevMenuSettings(value: DevMenuDTO) {
        with(sharedPreferences.edit()) {
            putInt(DEV_MENU_ENVIRONMENT_KEY, value.environment)
            putString(DEV_MENU_CHECKOUT_ENVIRONMENT_KEY, value.checkoutEnvironment.toString())
            putBoolean(DEV_MENU_LOG_ANALYTICS_KEY, value.logAnalyticsEnabled)
            putBoolean(DEV_MENU_RELEASE_AD_KEY, value.releaseAdsEnabled)
            putBoolean(DEV_MENU_PPROD_KEY, value.preprodEnvironmentEnabled)
            putBoolean(DEV_MENU_VKOMPOSE_HIGHLIGHT, value.vkomposeHighlight)
            putBoolean(DEV_MENU_VKOMPOSE_LOGGER, value.vkomposeLogger)
            putBoolean(DEV_MENU_VKOMPOSE_TAGS, value.vkomposeTags)
            apply()
        }
    }

    override fun setSid(value: String) {
        with(sharedPreferences.edit()) {
            putString(SID_KEY, value)
            apply()
        }
    }

    /**
     * Returns null until setSid has been called, unlike the identifier getters below, which fall
     * back to an empty string.
     */
    override fun getSid(): String? = sharedPreferences.getString(SID_KEY, null)

    override fun setClientId(clientId: String) {
        with(sharedPreferences.edit()) {
            putString(CLIENT_ID_KEY, clientId)
            apply()
        }
    }

    /**
     * A missing entry becomes an empty string before clientIdOf is applied, so clientIdOf always
     * gets a non-null value; getMtid and getFid follow the same pattern.
     */
    override fun getClientId(): String = clientIdOf(sharedPreferences.getString(CLIENT_ID_KEY, "") ?: "")

    override fun setMtid(mtid: String) {
        with(sharedPreferences.edit()) {
            putString(MTID_KEY, mtid)
            apply()
        }
    }

    override fun getMtid(): String = mtidOf(sharedPreferences.getString(MTID_KEY, "") ?: "")

    override fun setFid(fid: String) {
        with(sharedPreferences.edit()) {
            putString(FID_KEY, fid)
            apply()
        }
    }

    override fun getFid(): String = fidOf(sharedPreferences.getString(FID_KEY, "") ?: "")

    /**
     * Null until setStoriesUserId has run.
     */
    override fun getStoriesUserId(): String? = sharedPreferences.getString(STORIES_USER_ID, null)

    override fun setStoriesUserId(id: String) {
        with(sharedPreferences.edit()) {
            putString(STORIES_USER_ID, id)
            apply()
        }
    }

    override fun hideRandomRecipeHint() {
        with(sharedPreferences.edit()) {
            putBoolean(RANDOM_RECIPE_HINT_VISIBILITY, false)
            apply()
        }
    }

    /**
     * Defaults to true, so the hint counts as visible until hideRandomRecipeHint writes false;
     * nothing here turns it back on.
     */
    override fun isRandomRecipeHintVisible(): Boolean =
        sharedPreferences.getBoolean(RANDOM_RECIPE_HINT_VISIBILITY, true)

    /**
     * Unlike most flags here, this one can be cleared again by passing false.
     */
    override fun setFcmTokenSent(sent: Boolean) {
        with(sharedPreferences.edit()) {
            putBoolean(IS_FCM_TOKEN_SENT_KEY, sent)
            apply()
        }
    }

    override fun isFcmTokenSent(): Boolean {
        return sharedPreferences.getBoolean(IS_FCM_TOKEN_SENT_KEY, false)
    }

    /**
     * Only ever writes true; nothing in this class turns this notification flag off.
     */
    override fun setShoppingListNotification() {
        with(sharedPreferences.edit()) {
            putBoolean(NOTIFICATION_SHOPPING_LIST_KEY, true)
            apply()
        }
    }

    override fun isShoppingListNotificationEnabled(): Boolean {
        return sharedPreferences.getBoolean(NOTIFICATION_SHOPPING_LIST_KEY, false)
    }

    /**
     * Returns true only on the first call after the entry is absent: that call reads the default
     * true, writes false and returns true, and later calls read the stored false. Because apply
     * updates memory at once, a call made right after still sees false even before the disk write
     * finishes.
     */
    override fun checkAndMarkFirstOpen(): Boolean {
        val firstOpen = sharedPreferences.getBoolean(FIRST_OPEN_KEY, true)
        if (firstOpen) {
            with(sharedPreferences.edit()) {
                putBoolean(FIRST_OPEN_KEY, false)
                apply()
            }
            return true
        }

        return false
    }

    override fun setOnboardingShowed() {
        with(sharedPreferences.edit()) {
            putBoolean(ONBOARDING_SHOWED_KEY, true)
            apply()
        }
    }

    override fun isOnboardingShowed(): Boolean {
        return sharedPreferences.getBoolean(ONBOARDING_SHOWED_KEY, false)
    }

    override fun setEndlessFeedOnBoardingShown() {
        with(sharedPreferences.edit()) {
            putBoolean(ENDLESS_FEED_ON_BOARDING_SHOWED, true)
            apply()
        }
    }

    override fun isEndlessFeedOnBoardingShown(): Boolean {
        return sharedPreferences.getBoolean(ENDLESS_FEED_ON_BOARDING_SHOWED, false)
    }

    /**
     * Tracked separately from the timer prompt flag below, so marking one does not mark the other.
     */
    override fun setNotificationsPermissionShowed() {
        with(sharedPreferences.edit()) {
            putBoolean(NOTIFICATIONS_PERMISSION_SHOWED_KEY, true)
            apply()
        }
    }

    override fun isNotificationsPermissionShowed(): Boolean {
        return sharedPreferences.getBoolean(NOTIFICATIONS_PERMISSION_SHOWED_KEY, false)
    }

    override fun setNotificationsPermissionForTimerShowed() {
        with(sharedPreferences.edit()) {
            putBoolean(NOTIFICATIONS_PERMISSION_FOR_TIMER_SHOWED_KEY, true)
            apply()
        }
    }

    override fun isNotificationsPermissionForTimerShowed(): Boolean {
        return sharedPreferences.getBoolean(NOTIFICATIONS_PERMISSION_FOR_TIMER_SHOWED_KEY, false)
    }

    override fun setRootAccessChecked() {
        with(sharedPreferences.edit()) {
            putBoolean(ROOT_ACCESS_CHECKED_KEY, true)
            apply()
        }
    }

    override fun isRootAccessChecked(): Boolean = sharedPreferences.getBoolean(ROOT_ACCESS_CHECKED_KEY, false)

    /**
     * Stored as free text; an absent entry yields the string SYSTEM, and nothing here limits the
     * value to known theme names.
     */
    override fun getSelectedTheme(): String = sharedPreferences.getString(SELECTED_THEME, "SYSTEM") ?: "SYSTEM"

    override fun setSelectedTheme(theme: String) {
        with(sharedPreferences.edit()) {
            putString(SELECTED_THEME, theme)
            apply()
        }
    }

    /**
     * Defaults to true, so the badge counts as shown until hideMainBadgeEw stores false.
     */
    override fun isMainBadgeEwShown(): Boolean {
        return sharedPreferences.getBoolean(MAIN_BADGE_EW_KEY, true)
    }

    override fun hideMainBadgeEw() {
        with(sharedPreferences.edit()) {
            putBoolean(MAIN_BADGE_EW_KEY, false)
            apply()
        }
    }

    /**
     * Each index gets its own key made from the prefix, e.g. index 3 uses spec_button_3, the same
     * key setSpecButtonShown writes; an index never set reads false.
     */
    override fun isSpecButtonEnabled(index: Int): Boolean {
        return sharedPreferences.getBoolean("$SPEC_BUTTON_PREFIX$index", false)
    }

    override fun setSpecButtonShown(index: Int) {
        with(sharedPreferences.edit()) {
            putBoolean("$SPEC_BUTTON_PREFIX$index", true)
            apply()
        }
    }

    /**
     * Counts are kept per version string, under the prefix followed by that string; the caller
     * passes the full count, which replaces the stored number rather than adding to it.
     */
    override fun setSoftUpdateNotificationShowTimes(version: String, times: Int) {
        with(sharedPreferences.edit()) {
            putInt("$SOFT_UPDATE_NOTIFICATION_SHOW_TIMES_PREFIX$version", times)
            apply()
        }
    }

    /**
     * A version with no entry returns 0, so each new version string starts counting from zero.
     */
    override fun getSoftUpdateNotificationShowTimes(version: String): Int {
        return sharedPreferences.getInt("$SOFT_UPDATE_NOTIFICATION_SHOW_TIMES_PREFIX$version", 0)
    }

    override fun setFridgeNotifClosed() {
        with(sharedPreferences.edit()) {
            putBoolean(FRIDGE_NOTIF_CLOSE_KEY, true)
            apply()
        }
    }

    override fun isFridgeNotifClosed(): Boolean {
        return sharedPreferences.getBoolean(FRIDGE_NOTIF_CLOSE_KEY, false)
    }

    override fun setOnBoardingStore(value: Boolean) {
        with(sharedPreferences.edit()) {
            putBoolean(ON_BOARDING_STORE, value)
            apply()
        }
    }

    /**
     * Unlike the other onboarding flags, this one defaults to true and can be set either way, so
     * it reads true until false is stored.
     */
    override fun isOnBoardingStore(): Boolean {
        return sharedPreferences.getBoolean(ON_BOARDING_STORE, true)
    }

    /**
     * The caller's string is the whole key, with no prefix, so it shares one namespace with every
     * fixed key above; tooltip keys must differ from those, or they would read or overwrite that
     * entry.
     */
    override fun isTooltipShown(tooltipKey: String): Boolean {
        return sharedPreferences.getBoolean(tooltipKey, false)
    }

    /**
     * Only writes true; this class offers no way to un-mark a tooltip once shown.
     */
    override fun setTooltipShown(tooltipKey: String) {
        with(sharedPreferences.edit()) {
            putBoolean(tooltipKey, true)
            apply()
        }
    }

}

/*
 * Implements AppPreferences on top of a PreferenceStore, passing onboarding, soft-update and
 * first-open flags straight through. Three identifiers are cached in volatile fields. Each getter
 * returns the cached value, or reads the store once and keeps the result. Each save method sets
 * the cache before it writes the store.
 */
package app.settings2

import app.ids.AppMetricaId
import app.ids.MyTrackerInstanceId
import app.ids.ServiceClientId
import app.preferences.PreferenceStore

class IdentityPreferences(
	private val preferences: PreferenceStore,
) : AppPreferences {

	/**
	 * Volatile, so a value cached on one thread is seen by readers on other threads; null means
	 * the store has not been read yet.
	 */
	@Volatile
	private var fid: String? = null

	@Volatile
	private var mtid: String? = null

	@Volatile
	private var clientId: String? = null

	override fun isOnboardingCompleted(): Boolean {
		return preferences.isOnboardingShowed()
	}

	override fun saveMyTrackerInstanceId(value: MyTrackerInstanceId) {
		// The cache is set before the store write, so mobileTrackingId returns the new value right away.
		this.mtid = value.value
		preferences.setMtid(value.value)
	}

	override fun mobileTrackingId(): String {
		// Until a value is cached, concurrent callers may each read the store, and each one then
		// caches what it read.
		return mtid ?: preferences.getMtid().also { mtid = it }
	}

	override fun isEndlessFeedOnboardingShown(): Boolean {
		return preferences.isEndlessFeedOnBoardingShown()
	}

	override fun softUpdateShownCount(version: String): Int {
		return preferences.getSoftUpdateNotificationShowTimes(version)
	}

	override fun isReturningUser(): Boolean {
		// The store's answer is negated: a true result from checkAndMarkFirstOpen means this is
		// the first open, so this method returns false.
		return !preferences.checkAndMarkFirstOpen()
	}

	override fun markOnboardingStarted() {
		preferences.setOnboardingShowed()
	}

	override fun setEndlessFeedOnboardingShown() {
		preferences.setEndlessFeedOnBoardingShown()
	}

	override fun saveAppMetricaId(value: AppMetricaId) {
		this.fid = value.value
		preferences.setFid(value.value)
	}

	override fun firebaseId(): String {
		return fid ?: preferences.getFid().also { fid = it }
	}

	override fun saveServiceClientId(value: ServiceClientId) {
		this.clientId = value.value
		preferences.setClientId(value.value)
	}

	override fun clientId(): String {
		return clientId ?: preferences.getClientId().also { clientId = it }
	}

	override fun setSoftUpdateShownCount(version: String, value: Int) {
		preferences.setSoftUpdateNotificationShowTimes(version, value)
	}
}

package app.settings2

import app.preferences.PreferenceStore

/**
 * Wraps PreferenceStore. Once fid, mtid and clientId are read or written, they stay in memory.
 * Every other call goes straight to the store.
 */
class IdentityPreferences(
	private val preferences: PreferenceStore,
) : ShareActions {

	/**
	 * Volatile, so a value cached on one thread is visible to other threads without locking.
	 */
	@Volatile
	private var fid: String? = null

	@Volatile
	private var mtid: String? = null

	@Volatile
	private var clientId: String? = null

	override fun isConsentGiven(): Boolean {
		return preferences.isConsentGiven()
	}

	override fun setMtid(mtid: String) {
		// The cache is set before the store write, so getMtid returns the new value right away.
		this.mtid = mtid
		preferences.setMtid(mtid)
	}

	override fun getMtid(): String {
		// The first call reads the store and caches the result. Later calls skip the store.
		return mtid ?: preferences.getMtid().also { mtid = it }
	}

	override fun isSyncPending(): Boolean {
		return preferences.isSyncPending()
	}

	override fun getVersionCode(version: String): Int {
		return preferences.getVersionCode(version)
	}

	override fun isFirstRun(): Boolean {
		return preferences.isFirstRun()
	}

	override fun markSynced() {
		preferences.markSynced()
	}

	override fun resetState() {
		preferences.resetState()
	}

	override fun isOptedOut(): Boolean {
		return preferences.isOptedOut()
	}

	override fun unregister() {
		preferences.unregister()
	}

	override fun clearAll() {
		preferences.clearAll()
	}

	override fun isRegistered(): Boolean {
		return preferences.isRegistered()
	}

	override fun setFid(fid: String) {
		this.fid = fid
		preferences.setFid(fid)
	}

	override fun getFid(): String {
		return fid ?: preferences.getFid().also { fid = it }
	}

	override fun setClientId(clientId: String) {
		this.clientId = clientId
		preferences.setClientId(clientId)
	}

	override fun getClientId(): String {
		return clientId ?: preferences.getClientId().also { clientId = it }
	}

	override fun setVersionCode(version: String, value: Int) {
		preferences.setVersionCode(version, value)
	}
}

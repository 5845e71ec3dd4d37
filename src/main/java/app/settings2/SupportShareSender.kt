/*
 * Hands a support request to the openSendEmail Context extension. The store IDs and mail address
 * are fixed at construction, and each call adds its own optional fields.
 */
package app.settings2

import android.app.PendingIntent
import android.content.Context
import app.core3.openSendEmail
import app.support.SupportSubject

class SupportShareSender(
	private val context: Context,
	private val supportAppStoreId: String,
	private val appStoreId: Int?,
	private val supportMail: String,
) {

	fun send(
		subject: SupportSubject = SupportSubject.DEFAULT_SUBJECT,
		inject: String? = null,
		mod: String? = null,
		icon: PendingIntent? = null,
		item: Int? = null,
		search: String? = null,
		opn: Int? = null,
		color: Int? = null,
	) {
		// When mod is non-null it is passed in place of supportMail; all other arguments go
		// through as given.
		context.openSendEmail(
			subject,
			mod ?: supportMail,
			supportAppStoreId,
			appStoreId,
			inject,
			icon,
			item,
			search,
			opn,
			color,
		)
	}
}

/*
 * Forwards every log call to Firebase Analytics as a user property, with the name as key and data
 * as value.
 */
package app.analytics7

import android.content.Context
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

class FirebaseAnalyticsTracker(
    context: Context
): Logger2 {

    override fun log(
        name: String,
        data: String?,
    ) {
        Firebase.analytics.setUserProperty(name, data)
    }
}

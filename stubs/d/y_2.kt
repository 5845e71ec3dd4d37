// Stand-in for the push SDK's obfuscated "update push token" task d.y_2 (no registry serves the SDK): with no SDK the new token is sent nowhere.
package d

import android.content.Context

class y_2(val context: Context, val token: String) : () -> Unit {
    override fun invoke() {
    }
}

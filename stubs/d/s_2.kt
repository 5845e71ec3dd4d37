// Stand-in for the push SDK's obfuscated "push received" task d.s_2 (no registry serves the SDK): with no SDK there is nobody to report the push's uniqueKey to.
package d

import android.content.Context

class s_2(val context: Context, val uniqueKey: String) : () -> Unit {
    override fun invoke() {
    }
}

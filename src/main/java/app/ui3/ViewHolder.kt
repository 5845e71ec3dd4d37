/*
 * Wraps one View in a holder that exposes it as a public Java field.
 */
package app.ui3

import android.view.View

class ViewHolder(@JvmField val view: View)

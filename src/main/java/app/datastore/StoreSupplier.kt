/*
 * Builds a store object chosen by kind on each call: 0 gives AppUtils.preferencesFile, 1 gives
 * private SharedPreferences, and any other value goes to l4_2.m.
 */
package app.datastore

import android.content.Context

import com.google.android.gms.internal.measurement.l4_2

import app.util3.AppUtils

public class StoreSupplier(private val context: Context, private val storeName: String, private val kind: Int) : () -> Any {
    public override fun invoke(): Any {
        return when (this.kind) {
            0 -> AppUtils.preferencesFile(context, storeName = storeName)
            1 -> context.getSharedPreferences(storeName, Context.MODE_PRIVATE)
            else -> l4_2.m(
                context,
                storeName
            )
        }
    }
}

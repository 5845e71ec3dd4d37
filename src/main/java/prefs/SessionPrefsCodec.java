/*
 * Codec with no members of its own; its behaviour comes entirely from k5_2.
 */
package prefs;

import com.google.android.gms.internal.measurement.k5_2;

public final class SessionPrefsCodec extends k5_2 {
}

/*
 * Records a moment as both wall-clock microseconds and elapsed-since-boot microseconds, and can be
 * written to a Parcel. Differences and ages use only the elapsed value. The wall value is stored
 * and parceled but takes no part in any computation here.
 */
package app.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

/**
 * A wrapper for a timestamp that uses both elapsed realtime and wallclock time to provide
 * mostly-monotonically increasing time.
 *
 */
public final class Timestamp implements Parcelable {

    public long wallTimeMicros;
    public long elapsedMicros;

    /**
     * Fields are read back wall first, then elapsed, which matches the order writeToParcel uses.
     * Changing either order alone would swap the two fields.
     */
    public static final Parcelable.Creator<Timestamp> CREATOR = new Parcelable.Creator<Timestamp>() { public Timestamp createFromParcel(Parcel in) { return new Timestamp(in.readLong(), in.readLong()); } public Timestamp[] newArray(int size) { return new Timestamp[size]; } };

    public Timestamp() {
        this(nowWallMicros(), nowElapsedMicros());
    }

    public Timestamp(long wallTimeMicros, long elapsedMicros) {
        this.wallTimeMicros = wallTimeMicros;
        this.elapsedMicros = elapsedMicros;
    }

    public static long nowElapsedMicros() {
        // Nanoseconds are truncated to microseconds, so 1,234,567 ns becomes 1,234 µs.
        return TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos());
    }

    public static long nowWallMicros() {
        // The clock only has millisecond precision, so this value is always a multiple of 1,000.
        return TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
    }

    /**
     * The result is positive when the argument is later. For example, this at 1,000 µs and the
     * argument at 4,500 µs gives 3,500.
     */
    public final long diffMicros(Timestamp timestamp) {
        return timestamp.elapsedMicros - this.elapsedMicros;
    }

    public final void refresh() {
        this.wallTimeMicros = nowWallMicros();
        this.elapsedMicros = nowElapsedMicros();
    }

    public final long ageMicros() {
        // This builds a fresh timestamp only to read its elapsed part.
        return new Timestamp().elapsedMicros - this.elapsedMicros;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(wallTimeMicros);
        dest.writeLong(elapsedMicros);
    }

}

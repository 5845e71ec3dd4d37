/*
 * Supplies Clock's wall time from the system clock through java.time.Instant, shared as the
 * INSTANCE singleton.
 */
package ru.x5.media.analytics.utils;

import java.time.Instant;

public final class SystemClock implements Clock {
    public static final int $stable = 0;
    public static final SystemClock INSTANCE = new SystemClock();

    @Override // ru.x5.media.analytics.utils.Clock
    public long currentTimeMillis() {
        // Converts the current instant to epoch milliseconds, saturating on overflow
        Instant now = Instant.now();
        int nanosecondAdjustment = now.getNano();
        long epochSeconds = now.getEpochSecond();
        // Starting at 1000 lets epochSeconds == 1 skip the multiplication; 0 maps to 0 and other
        // values are multiplied.
        long result = 1000L;
        if (epochSeconds >= 0L) {
            if (epochSeconds != 1L) {
                if (epochSeconds != 0L) {
                    result = epochSeconds * 1000L;
                    // Dividing back detects multiplication overflow, which saturates instead of
                    // throwing.
                    if (result / 1000L != epochSeconds) {
                        return Long.MAX_VALUE;
                    }
                } else {
                    result = 0L;
                }
            }
            // Integer division truncates, so 999,999,999 ns adds 999 ms.
            long nanosMillis = nanosecondAdjustment / 1000000;
            long sum = result + nanosMillis;
            // The addition overflowed only when both operands share a sign and the sum's sign
            // differs.
            if ((result ^ sum) >= 0L || (nanosMillis ^ result) < 0L) {
                return sum;
            }
            return Long.MAX_VALUE;
        }
        // Negative seconds borrow one second, e.g. s=-2 with 500,000,000 ns gives -1000 + (500 -
        // 1000) = -1500 ms.
        long nextSeconds = epochSeconds + 1L;
        if (nextSeconds != 1L) {
            if (nextSeconds != 0L) {
                result = nextSeconds * 1000L;
                if (result / 1000L != nextSeconds) {
                    return Long.MIN_VALUE;
                }
            } else {
                result = 0L;
            }
        }
        long nanosMillis = nanosecondAdjustment / 1000000 - 1000;
        long sum = result + nanosMillis;
        if ((result ^ sum) >= 0L || (nanosMillis ^ result) < 0L) {
            return sum;
        }
        return Long.MIN_VALUE;
    }
}

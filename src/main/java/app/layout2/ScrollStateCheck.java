/*
 * Answers a yes-or-no question about a ScrollMetrics position, reading the current values on each
 * call. Mode 0 is true while value is below maxValue. Any other mode is true while value is above
 * zero.
 */
package app.layout2;

import kotlin.jvm.functions.Function0;

public final class ScrollStateCheck implements Function0 {
    public final int mode;
    public final ScrollMetrics metrics;

    public ScrollStateCheck(ScrollMetrics metrics, int mode) {
        this.mode = mode;
        this.metrics = metrics;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                final ScrollMetrics metrics = this.metrics;
                return metrics.value.getFloatValue() < metrics.maxValue.getFloatValue();
            }
            default:
                return this.metrics.value.getFloatValue() > 0.0F;
        }
    }
}

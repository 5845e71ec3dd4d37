/*
 * Holds two shared ComposableBlock specs and an offset calculation that only reads its int
 * arguments and returns an int.
 */
package app.compose;

import app.dispatch.ArityDispatcher;

import app.runtime.ComposableBlock;

public abstract class Scrolling {

    public static final ComposableBlock fastSpec = new ComposableBlock(
            new ContentLambda(), false, -1571120048);

    public static final ComposableBlock slowSpec = new ComposableBlock(
            new ArityDispatcher(16), false, -1455401925);

    /**
     * When delta is at least available, the result is 0 if fromStart, otherwise available minus
     * delta. Below that, with fromStart false, delta within consumed gives consumed minus delta:
     * consumed 50, delta 20 and available 100 return 30.
     */
    public static final int clampOffset(int consumed, int delta, int available, boolean fromStart) {
        if (delta >= available) {
            return fromStart ? 0 : available - delta;
        }
        if (!fromStart ? delta <= consumed : available - delta > consumed) {
            if (!fromStart) {
                return consumed - delta;
            }
        } else {
            // With fromStart true, consumed 90, delta 20 and available 100: 80 does not exceed 90
            // and 20 does not exceed 90, so the result is 70. With consumed 50, 80 exceeds 50 and
            // consumed is returned.
            if (fromStart ? delta > consumed : available - delta <= consumed) {
                return fromStart ? available - delta : 0;
            }
            if (fromStart) {
                return consumed - delta;
            }
        }
        return consumed;
    }
}

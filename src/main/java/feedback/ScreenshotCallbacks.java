/*
 * Value holder for four screenshot callbacks: take, dismiss, global positioning and flash
 * completion. equals, hashCode and toString cover all four fields in the same order, so two
 * holders match only when each callback equals its counterpart.
 */
package feedback;

import layout.SwitchLambda;

public final class ScreenshotCallbacks {
    public final CallbackLambda takeClick;
    public final CallbackLambda dismissClick;
    public final SwitchLambda onGloballyPositioned;
    public final CallbackLambda flashDone;

    public ScreenshotCallbacks(CallbackLambda takeClick, CallbackLambda dismissClick, SwitchLambda onGloballyPositioned, CallbackLambda flashDone) {
        this.takeClick = takeClick;
        this.dismissClick = dismissClick;
        this.onGloballyPositioned = onGloballyPositioned;
        this.flashDone = flashDone;
    }



    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScreenshotCallbacks)) {
            return false;
        }
        ScreenshotCallbacks screenshotcallbacks = (ScreenshotCallbacks)obj;
        // Each field is dereferenced, so a holder built with a null callback throws a
        // NullPointerException here.
        return (this.takeClick.equals(screenshotcallbacks.takeClick) && this.dismissClick.equals(screenshotcallbacks.dismissClick))
                && this.onGloballyPositioned.equals(screenshotcallbacks.onGloballyPositioned) && this.flashDone.equals(screenshotcallbacks.flashDone);
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier fold over the four hashes in field order, so equal holders give equal
        // hashes.
        return
                (((this.takeClick.hashCode() * 31 + this.dismissClick.hashCode()) * 31 + this.onGloballyPositioned.hashCode()) * 31 + this.flashDone.hashCode());
    }

    @Override
    public final String toString() {
        // The printed name is ScreenshotTakeCallbacks, not the class name.
        return "ScreenshotTakeCallbacks(takeClick=" + this.takeClick +
                ", dismissClick=" + this.dismissClick + ", onGloballyPositioned=" + this.onGloballyPositioned +
                ", flashDone=" + this.flashDone + ")";
    }
}

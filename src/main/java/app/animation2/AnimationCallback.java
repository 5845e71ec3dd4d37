/*
 * One callback object belongs to each ViewAnimatorSet and is handed to every animator that set
 * starts, so the ends of all its animators land on the same counter. The constructor that is used
 * fixes kind, and each method switches on it. The fields value and fired mean different things for
 * each kind. a() only matters for kind 1, where it blocks the final visibility change.
 */
package app.animation2;

import p.z2;

import x4.w0_2;

/**
 * Animation listener used in two ways: kind 0 relays start and end to a {@link ViewAnimatorSet},
 * kind 1 shows a view on start and applies the stored visibility on end unless it was stopped.
 */
public final class AnimationCallback extends nr.l {
    public final int kind;
    public final Object owner;
    /**
     * Kind 0: whether the start has already been relayed in the current run. Kind 1: set by a(),
     * so the end does not apply the stored visibility.
     */
    public boolean fired;
    /**
     * Kind 0: how many animators have ended in the current run. Kind 1: the visibility value
     * applied at the end.
     */
    public int value;

    public AnimationCallback(ViewAnimatorSet viewAnimatorSet) {
        this.kind = 0;
        this.owner = viewAnimatorSet;
        this.fired = false;
        this.value = 0;
    }

    @Override
    public void a() {
        switch (this.kind) {
            case 1:
                this.fired = true;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationEnd() {
        switch (this.kind) {
            case 0:
                int i = this.value + 1;
                this.value = i;
                ViewAnimatorSet viewAnimatorSet = (ViewAnimatorSet) this.owner;
                // With three animators, the first two ends only raise the count to 1 and 2. The
                // third end reaches 3, reports the end once and resets.
                if (i == viewAnimatorSet.animators.size()) {
                    w0_2 listener = viewAnimatorSet.listener;
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                    // Resetting the counter, the flag and running lets the same set be started
                    // again from scratch.
                    this.value = 0;
                    this.fired = false;
                    viewAnimatorSet.running = false;
                    return;
                }
                return;
            default:
                if (!this.fired) {
                    ((z2) this.owner).a.setVisibility(this.value);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAnimationStart() {
        switch (this.kind) {
            case 0:
                // Every animator reports its own start, so the flag limits the listener to one
                // start per run.
                if (!this.fired) {
                    this.fired = true;
                    w0_2 listener = ((ViewAnimatorSet) this.owner).listener;
                    if (listener != null) {
                        listener.onAnimationStart();
                        return;
                    }
                    return;
                }
                return;
            default:
                ((z2) this.owner).a.setVisibility(0);
                return;
        }
    }

    public AnimationCallback(z2 z2Var, int i) {
        this.kind = 1;
        this.owner = z2Var;
        this.value = i;
        this.fired = false;
    }
}

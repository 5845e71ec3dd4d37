/*
 * Builds, on each invoke call, a new Android Animator for one transition of the player controls,
 * picked by the kind code fixed at construction; kinds 0 to 14 have their own branch and any other
 * value takes the default. Every fade animator, view group and binding view comes from the shared
 * ControlsAnimations controller, which is also handed to each BaseEvent and
 * ControlsAnimatorListener attached here. Most branches pair fading one view or group in with
 * fading another out inside an AnimatorSet played together, so both run on one timeline. Nothing
 * is started here; the caller receives the animator, typed as Object, and must run it.
 */
package app.animation3;

import android.animation.Animator;
import android.animation.AnimatorSet;

import kotlin.collections.builders.ListBuilder;

import kotlin.jvm.functions.Function0;


public final class AnimatorSupplier implements Function0 {
    /**
     * Branch selector for invoke, read on every call; it is final, so one supplier yields the same
     * transition each time.
     */
    public final int kind;
    /**
     * Supplies the fade factories and views, and is passed into every listener built here so they
     * all act on the same controller.
     */
    public final ControlsAnimations controller;

    public AnimatorSupplier(ControlsAnimations controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override // app.callbacks.Function0
    public final Object invoke() {
        ControlsAnimations controller = this.controller;
        switch (this.kind) {
            // The full group fades in while the extra frame fades out; listeners 22 and 21 ride on
            // the group animator and 23 on the frame animator, so each fires with its own child
            // rather than with the set.
            case 0: {
                Animator fadeInFullAnimator = controller.fadeInGroupAnimator(controller.fullGroup);
                fadeInFullAnimator.addListener(new BaseEvent(controller, 22));
                fadeInFullAnimator.addListener(new BaseEvent(controller, 21));
                Animator fadeOutExtraAnimator = controller.fadeOutAnimator(controller.binding.extraFrame);
                fadeOutExtraAnimator.addListener(new BaseEvent(controller, 23));
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(fadeInFullAnimator, fadeOutExtraAnimator);
                return animatorSet;
            }
            // The seek preview fades in while the compact group fades out; case 8 is the reverse.
            case 1: {
                // ListBuilder gathers the children, and build() yields the list that playTogether
                // accepts as a collection.
                ListBuilder<Animator> animators = new ListBuilder<>();
                Animator fadeInSeekPreviewAnimator = controller.fadeInAnimator(controller.binding.seekPreview);
                fadeInSeekPreviewAnimator.addListener(new ControlsAnimatorListener(controller, 0));
                animators.add(fadeInSeekPreviewAnimator);
                animators.add(controller.fadeOutGroupAnimator(controller.compactGroup));
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animators.build());
                return animatorSet;
            }
            // The time text and seek time view fade in together as the compact group fades out;
            // case 7 undoes this.
            case 2: {
                ListBuilder<Animator> animators = new ListBuilder<>();
                Animator fadeInTimeAnimator = controller.fadeInAnimator(controller.binding.timeText);
                fadeInTimeAnimator.addListener(new BaseEvent(controller, 28));
                animators.add(fadeInTimeAnimator);
                Animator fadeInSeekTimeAnimator = controller.fadeInAnimator(controller.binding.seekTimeView);
                fadeInSeekTimeAnimator.addListener(new ControlsAnimatorListener(controller, 1));
                animators.add(fadeInSeekTimeAnimator);
                animators.add(controller.fadeOutGroupAnimator(controller.compactGroup));
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animators.build());
                return animatorSet;
            }
            // The full seek preview fades out and the all group fades in, the reverse of case 5.
            case 3: {
                ListBuilder<Animator> animators = new ListBuilder<>();
                Animator fadeOutSeekPreviewAnimator = controller.fadeOutAnimator(controller.binding.fullSeekPreview);
                fadeOutSeekPreviewAnimator.addListener(new BaseEvent(controller, 11));
                animators.add(fadeOutSeekPreviewAnimator);
                animators.add(controller.fadeInGroupAnimator(controller.allGroup));
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animators.build());
                // Attached to the set rather than to a child, so it observes the combined run,
                // whose end comes only after every child animator has ended.
                animatorSet.addListener(new BaseEvent(controller, 12));
                return animatorSet;
            }
            // Same fade-out as case 3, but with listener 10 and without bringing the all group
            // back.
            case 4: {
                ListBuilder<Animator> animators = new ListBuilder<>();
                Animator fadeOutSeekPreviewAnimator = controller.fadeOutAnimator(controller.binding.fullSeekPreview);
                fadeOutSeekPreviewAnimator.addListener(new BaseEvent(controller, 10));
                animators.add(fadeOutSeekPreviewAnimator);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animators.build());
                return animatorSet;
            }
            // The full seek preview fades in while the all group fades out; case 6 fades the
            // preview in alone and leaves the group as it is.
            case 5: {
                ListBuilder<Animator> animators = new ListBuilder<>();
                Animator fadeInSeekPreviewAnimator = controller.fadeInAnimator(controller.binding.fullSeekPreview);
                fadeInSeekPreviewAnimator.addListener(new BaseEvent(controller, 26));
                animators.add(fadeInSeekPreviewAnimator);
                animators.add(controller.fadeOutGroupAnimator(controller.allGroup));
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animators.build());
                return animatorSet;
            }
            case 6: {
                ListBuilder<Animator> animators = new ListBuilder<>();
                Animator fadeInSeekPreviewAnimator = controller.fadeInAnimator(controller.binding.fullSeekPreview);
                fadeInSeekPreviewAnimator.addListener(new BaseEvent(controller, 25));
                animators.add(fadeInSeekPreviewAnimator);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animators.build());
                return animatorSet;
            }
            // Fades the time text and seek time view out and the compact group back in, with
            // set-level listener 16 alongside the two per-child ones.
            case 7: {
                ListBuilder<Animator> animators = new ListBuilder<>();
                Animator fadeOutTimeAnimator = controller.fadeOutAnimator(controller.binding.timeText);
                fadeOutTimeAnimator.addListener(new BaseEvent(controller, 14));
                animators.add(fadeOutTimeAnimator);
                Animator fadeOutSeekTimeAnimator = controller.fadeOutAnimator(controller.binding.seekTimeView);
                fadeOutSeekTimeAnimator.addListener(new BaseEvent(controller, 15));
                animators.add(fadeOutSeekTimeAnimator);
                animators.add(controller.fadeInGroupAnimator(controller.compactGroup));
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animators.build());
                animatorSet.addListener(new BaseEvent(controller, 16));
                return animatorSet;
            }
            // Reverse of case 1: the seek preview goes out and the compact group comes in, with
            // set listener 20 seeing the whole run.
            case 8: {
                ListBuilder<Animator> animators = new ListBuilder<>();
                Animator fadeOutSeekPreviewAnimator = controller.fadeOutAnimator(controller.binding.seekPreview);
                fadeOutSeekPreviewAnimator.addListener(new BaseEvent(controller, 19));
                animators.add(fadeOutSeekPreviewAnimator);
                animators.add(controller.fadeInGroupAnimator(controller.compactGroup));
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animators.build());
                animatorSet.addListener(new BaseEvent(controller, 20));
                return animatorSet;
            }
            // A single time-text fade is still wrapped in a set, matching what most other branches
            // return; case 10 is the fade-in counterpart.
            case 9: {
                AnimatorSet animatorSet = new AnimatorSet();
                Animator fadeOutTimeAnimator = controller.fadeOutAnimator(controller.binding.timeText);
                fadeOutTimeAnimator.addListener(new BaseEvent(controller, 13));
                animatorSet.playTogether(fadeOutTimeAnimator);
                return animatorSet;
            }
            case 10: {
                AnimatorSet animatorSet = new AnimatorSet();
                Animator fadeInTimeAnimator = controller.fadeInAnimator(controller.binding.timeText);
                fadeInTimeAnimator.addListener(new BaseEvent(controller, 27));
                animatorSet.playTogether(fadeInTimeAnimator);
                return animatorSet;
            }
            // The child list is built by controller.createAnimations. This branch passes true and
            // case 12 passes false; here the two differ only in that flag and in the set listener,
            // 18 versus 17.
            case 11: {
                ListBuilder<Animator> animations = controller.createAnimations(true);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animations);
                animatorSet.addListener(new BaseEvent(controller, 18));
                return animatorSet;
            }
            case 12: {
                ListBuilder<Animator> animations = controller.createAnimations(false);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animations);
                animatorSet.addListener(new BaseEvent(controller, 17));
                return animatorSet;
            }
            // Unlike the other branches, cases 13 and 14 return the overlay frame's fade animator
            // itself, with no enclosing set.
            case 13: {
                Animator showOverlayAnimator = controller.fadeInAnimator(controller.binding.overlayFrame);
                showOverlayAnimator.addListener(new BaseEvent(controller, 24));
                return showOverlayAnimator;
            }
            case 14: {
                Animator hideOverlayAnimator = controller.fadeOutAnimator(controller.binding.overlayFrame);
                hideOverlayAnimator.addListener(new BaseEvent(controller, 9));
                return hideOverlayAnimator;
            }
            // Any kind outside 0 to 14 lands here. This mirrors case 0: the full group fades out
            // with listeners 7 and 6, and the extra frame fades in with listener 8.
            default: {
                Animator fadeOutFullAnimator = controller.fadeOutGroupAnimator(controller.fullGroup);
                fadeOutFullAnimator.addListener(new BaseEvent(controller, 7));
                fadeOutFullAnimator.addListener(new BaseEvent(controller, 6));
                Animator fadeInExtraAnimator = controller.fadeInAnimator(controller.binding.extraFrame);
                fadeInExtraAnimator.addListener(new BaseEvent(controller, 8));
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(fadeOutFullAnimator, fadeInExtraAnimator);
                return animatorSet;
            }
        }
    }
}

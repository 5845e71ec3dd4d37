/*
 * Exposes four ChangeAvatarStore state transitions as one one-argument function, with the tag
 * fixed at construction choosing which transition runs. invoke casts its argument to
 * ChangeAvatarScreenState and returns whatever the chosen store method returns.
 */
package app.profile.avatar;

import kotlin.jvm.functions.Function1;

/**
 * Applies one of the screen state updates, chosen by the tag.
 */
public final class ActionDispatcher implements Function1 {
    public final int tag;

    public ActionDispatcher(int tag) {
        this.tag = tag;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        int tag = this.tag;
        // Any argument that is not a ChangeAvatarScreenState fails here with ClassCastException
        // before any branch runs.
        ChangeAvatarScreenState changeAvatarScreenState = (ChangeAvatarScreenState) obj;
        switch (tag) {
            case 0:
                return ChangeAvatarStore.SetNewAvatarCoroutine.applyNewAvatar(changeAvatarScreenState);
            case 1:
                return ChangeAvatarStore.applyLoading(changeAvatarScreenState);
            case 2:
                return ChangeAvatarStore.applyLoaded(changeAvatarScreenState);
            // Every tag other than 0, 1 or 2, including negative tags, applies the failed-state
            // update.
            default:
                return ChangeAvatarStore.applyFailed(changeAvatarScreenState);
        }
    }
}

/*
 * Turns a ChangeCoverScreenState into its next state by handing it to one of four CoverEditStore
 * updates.
 */
package app.changecover;

import kotlin.jvm.functions.Function1;

// One class for several state updates of the change-cover screen; kind picks the update.
public final class SelectorFunction implements Function1 {
    public final int kind;

    public SelectorFunction(int n2) {
        this.kind = n2;
    }

    @Override
    public final Object invoke(Object object) {
        int n2 = this.kind;
        // Any argument that is not a ChangeCoverScreenState fails here with ClassCastException.
        ChangeCoverScreenState changeCoverScreenState = (ChangeCoverScreenState)object;
        // kind 0 falls through its empty case to markCoverChanged, 1 calls clearError and 2 calls
        // markSaved. Every other value, negatives included, calls setLoading.
        switch (n2) {
            default: {
                return CoverEditStore.setLoading(changeCoverScreenState);
            }
            case 2: {
                return CoverEditStore.markSaved(changeCoverScreenState);
            }
            case 1: {
                return CoverEditStore.clearError(changeCoverScreenState);
            }
            case 0: 
        }
        return CoverEditStore.SetNewCoverJob.markCoverChanged(changeCoverScreenState);
    }
}

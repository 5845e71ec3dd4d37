/*
 * A zero-argument supplier that forwards its stored Function1 and UserProfile to one of four
 * static calls picked by caseId; any value other than 0 to 2 selects ItemList.onSelect.
 */
package app.dispatch3;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import app.author.UserProfile;

import app.cards2.ItemList;

public final class SwitchedSupplier implements Function0 {
    public final Function1 source;
    public final UserProfile context;
    public final int caseId;

    public SwitchedSupplier(Function1 source, UserProfile context, int caseId) {
        this.caseId = caseId;
        this.source = source;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // caseId is fixed at construction, so every invoke on one instance takes the same branch.
        switch (caseId) {
            case 0:
                return Cover.createCover(source, context);
            case 1:
                return main.ui.AuthorProfileKt.notifyUserSelected(source, context);
            case 2:
                return ItemList.onToggle(source, context);
            default:
                return ItemList.onSelect(source, context);
        }
    }
}

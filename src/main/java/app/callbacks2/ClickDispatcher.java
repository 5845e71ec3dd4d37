/*
 * Routes a view click to one of several handlers chosen by kind, passing the stored target and
 * argument plus the clicked view.
 */
package app.callbacks2;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import app.recycler.ListItem;
import app.recycler.TrackAdapter;
import comment.rating.FunctionAdapter;

import ru.x5.media.ad.AdModel;
import ru.x5.media.presentation.utils.AdUi;

import yads.g72;
import yads.pb_2;
import yads.r90_2;
import yads.u90_2;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    /**
     * The types of target and arg depend on kind: 0 expects g72 and CheckBox, 1 n0_2 and u90_2, 2
     * pb_2 and r90_2, 3 Dialog and View, 4 View and AdModel, and any other value TrackAdapter and
     * ListItem; a mismatch shows up as a ClassCastException only when the view is clicked.
     */
    public final Object target;
    public final Object arg;

    public ClickDispatcher(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                g72.a((g72) target, (CheckBox) arg, view);
                break;
            case 1:
                yads.n0_2.a((yads.n0_2) target, (u90_2) arg, view);
                break;
            case 2:
                pb_2.a((pb_2) target, (r90_2) arg, view);
                break;
            case 3:
                AdUi.hideOnOutsideClick((Dialog) target, (View) arg, view);
                break;
            case 4:
                AdModel.showDisclosureSheet((View) target, (AdModel) arg, view);
                break;
            default:
                TrackAdapter adapter = (TrackAdapter) target;
                ListItem listItem = (ListItem) arg;
                // The listener is read at click time, so one set after construction is used; when
                // it is null the click is ignored.
                FunctionAdapter functionAdapter = adapter.clickListener;
                if (functionAdapter != null) {
                    functionAdapter.invoke(listItem);
                    break;
                }
                break;
        }
    }
}

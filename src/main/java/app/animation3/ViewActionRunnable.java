/*
 * Runs one view action picked by the action number: reset the animation state, hide the view and
 * restore its alpha, or show the soft keyboard for the view in one of two ways.
 */
package app.animation3;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.util3.AppUtils2;

public final class ViewActionRunnable implements Runnable {
    public final int action;
    public final View view;

    public ViewActionRunnable(View view, int i) {
        this.action = i;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                View view = this.view;
                AppUtils2.resetViewAnimation(view, view.getAlpha(), view.getTranslationY());
                return;
            case 1:
                View view2 = this.view;
                // Serves as the fade-out end action in ControlsActionRunnable: the view goes GONE
                // and alpha returns to 1, so the next show is not invisible.
                view2.setVisibility(8);
                AppUtils2.resetViewAnimation(view2, 1.0f, view2.getTranslationY());
                return;
            case 2:
                View view3 = this.view;
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT. The default branch passes 0, meaning
                // no flags, and looks the manager up by the "input_method" service name.
                view3.getContext().getSystemService(InputMethodManager.class).showSoftInput(view3, 1);
                return;
            default:
                View view4 = this.view;
                InputMethodManager inputMethodManager = (InputMethodManager) view4.getContext().getSystemService("input_method");
                inputMethodManager.showSoftInput(view4, 0);
                return;
        }
    }
}

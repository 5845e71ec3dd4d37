/*
 * Wraps one click callback and a stored flag int as a composable lambda. invoke casts its
 * arguments to a composer and an unboxed int, then hands all four values to the button or item
 * body that mode picks.
 */
package app.comments3;

public final class CallbackContentLambda implements functions.BinaryFunction {
    public final int mode;
    public final functions.ClickCallback callback;
    public final int changed;

    /**
     * Parameter order differs from field order: the first int is the stored changed flags and the
     * second is the mode selector.
     */
    public CallbackContentLambda(int changed, int mode, functions.ClickCallback callback) {
        this.mode = mode;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int mode = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        // Unboxing throws NullPointerException on a null argument and ClassCastException on a
        // non-Integer, before any branch runs.
        int intValue = (Integer) changedObject;
        switch (mode) {
            case 0:
                return CommentItemKt.renderItem(callback, changed, composer, intValue);
            case 1:
                return dialogs.DialogContent.dismissButton(callback, changed, composer, intValue);
            case 2:
                return sheets.SheetContent.closeButton(callback, changed, composer, intValue);
            case 3:
                return panels.PanelActions.primaryAction(callback, changed, composer, intValue);
            case 4:
                return panels.PanelActions.secondaryAction(callback, changed, composer, intValue);
            case 5:
                return panels.PanelActions.closeAction(callback, changed, composer, intValue);
            case 6:
                return toolbars.ToolbarContent.backButton(callback, changed, composer, intValue);
            case 7:
                return toolbars.ToolbarContent.actionButton(callback, changed, composer, intValue);
            case 8:
                return errors.ErrorContent.retryButton(callback, changed, composer, intValue);
            case 9:
                return filters.FilterContent.resetButton(callback, changed, composer, intValue);
            case 10:
                return tabs.TabContent.tabButton(callback, changed, composer, intValue);
            case 11:
                return widgets.WidgetActions.actionButton(callback, changed, composer, intValue);
            // Modes 0 to 11 map one to one to the cases above; 12 and every other value, negatives
            // included, render the form submit button.
            default:
                return forms.FormContent.submitButton(callback, changed, composer, intValue);
        }
    }
}

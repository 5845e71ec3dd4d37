/*
 * Declares three callbacks, each receiving the PhotoField it concerns.
 */
package app.ingredients.ui;

import app.recipe.form.PhotoField;

public interface ScreenActions {
    void onPrimaryAction(PhotoField field);

    void onSecondaryAction(PhotoField field);

    void onDismiss(PhotoField field);
}

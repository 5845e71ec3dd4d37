/*
 * Five callbacks, close, dismiss, open, save and share, each handed a CookingModeParams value.
 */
package app.analytics2;

import app.analytics.model.CookingModeParams;

public interface ReactionListener {
    void onClose(CookingModeParams author);

    void onDismiss(CookingModeParams author);

    void onOpen(CookingModeParams author);

    void onSave(CookingModeParams author);

    void onShare(CookingModeParams author);
}

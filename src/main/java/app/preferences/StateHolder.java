package app.preferences;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Age confirmation: a read-only flow of it, the stored flag and the call that confirms it.
 */
public interface StateHolder {
    StateFlow<Boolean> observeAgeConfirmation();

    boolean isAgeConfirmed();

    void confirmAge();
}

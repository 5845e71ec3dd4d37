/*
 * Defines the actions sent to the magazine list's MVI handling; the only one here, Load, is a
 * shared singleton with no data.
 */
package ru.fendatra.feature_journal.mvi;

import app.ui4.MviAction;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public abstract class MagazineListAction implements MviAction {

    @StabilityInferred(parameters = 1)
    public static final class Load extends MagazineListAction {
        public static final Load INSTANCE = new Load();

        private Load() {
            super(0);
        }
    }

    private MagazineListAction() {
    }

    /**
     * The argument is ignored and the call delegates to the private constructor; Load passes 0.
     */
    public MagazineListAction(int i) {
        this();
    }
}

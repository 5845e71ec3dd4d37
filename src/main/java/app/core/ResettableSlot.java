/*
 * A slot whose clear drops its dispatcher target and whose fail rethrows the given error
 * unchanged, whether checked or not, instead of recording it.
 */
package app.core;

import app.state.SlotBase;
import app.compose.runtime.TaskDispatcher;

public final class ResettableSlot extends SlotBase {
    public TaskDispatcher target;

    @Override
    public final void clear() {
        this.target = null;
    }

    @Override
    public final void fail(Throwable error) {
        // The throw-and-catch routes the error through rethrow, letting checked exceptions escape
        // without a throws clause.
        try {
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it as a checked exception.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

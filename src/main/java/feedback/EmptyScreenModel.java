/*
 * Null-object ScreenModel: it has no parent, returns the fixed list yo.z_2.b, is always empty and
 * uses screen id 2.
 */
package feedback;

import java.util.List;

public final class EmptyScreenModel implements ScreenModel {

    @Override
    public final FieldModel parent() {
        return null;
    }

    @Override
    public final List items() {
        return yo.z_2.b;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final int screenId() {
        return 2;
    }

}
